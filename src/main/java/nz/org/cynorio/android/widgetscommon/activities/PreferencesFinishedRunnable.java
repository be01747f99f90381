/*
 * Runnable that broadcasts PREFERENCES_FINISHED with the activity's account id, read at the moment
 * it runs.
 */
package nz.org.cynorio.android.widgetscommon.activities;

import android.content.Intent;

public final class PreferencesFinishedRunnable implements Runnable {
   final PopupBaseActivity activity;

   public PreferencesFinishedRunnable(PopupBaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      Intent in = new Intent("nz.org.cynorio.android.merchantwidget.PREFERENCES_FINISHED");
      in.putExtra("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID", this.activity.accountId);
      // Uses the global sendBroadcast, unlike the local broadcast in broadcastAccountChange.
      this.activity.sendBroadcast(in);
   }
}
