/*
 * Handles clicks on the navigation drawer. Three fixed option ids open purchase, settings or the
 * about screen, and any other id is treated as an account to switch to.
 */
package nz.org.cynorio.android.widgetscommon.activities;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.widgetscommon.settings.SettingGroupListActivity_;
import nz.org.cynorio.android.widgetscommon.views.DrawerItemListener;

final class DrawerItemClickListener implements DrawerItemListener {
   final PopupBaseActivity activity;

   DrawerItemClickListener(PopupBaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onItemClicked(long id) {
      // The drawer closes on every click, before the chosen action runs.
      this.activity.drawerLayout.closeDrawers();
      // The id is cast to int only for matching. The default branch keeps the full long value.
      switch((int)id) {
      case R.id.optionPurchase:
         this.activity.startPurchase();
         return;
      case R.id.optionSettings:
         // The current account and widget ids are passed so that settings open for the same
         // context.
         SettingGroupListActivity_.intent(this.activity).setAccountId(this.activity.accountId).setAppWidgetId(this.activity.widgetId).startForResult(23149);
         return;
      case R.id.optionAbout:
         this.activity.showAboutLibraries();
         return;
      default:
         // For example, id 42 sets accountId to 42, and broadcastAccountChange then reloads
         // selectedAccount and notifies the fragments.
         this.activity.accountId = Long.valueOf(id);
         this.activity.broadcastAccountChange();
      }
   }
}
