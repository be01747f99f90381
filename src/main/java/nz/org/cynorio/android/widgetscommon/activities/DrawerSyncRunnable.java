/*
 * Runnable that syncs the activity's drawer toggle indicator with the drawer's current state.
 */
package nz.org.cynorio.android.widgetscommon.activities;

public final class DrawerSyncRunnable implements Runnable {
   final PopupBaseActivity activity;

   public DrawerSyncRunnable(PopupBaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      this.activity.drawerToggle.syncState();
   }
}
