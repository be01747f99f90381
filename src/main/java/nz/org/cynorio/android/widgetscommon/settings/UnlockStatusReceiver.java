/*
 * Receives unlock-status broadcasts and stores the new status on the activity. It tells the user
 * when the status changes to unlocked, and whenever it is locked. Broadcasts closer together than
 * 1.5 seconds are dropped. The message comes from a string extra, or else from a string resource
 * id. The self-reset message gets a confirm dialog whose OK starts a new unlock; every other
 * message gets a plain alert.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.widgetscommon.AlertDialogs;

final class UnlockStatusReceiver extends BroadcastReceiver {
    final SettingGroupListActivity_ activity;

    UnlockStatusReceiver(SettingGroupListActivity_ settingGroupListActivity_) {
        this.activity = settingGroupListActivity_;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Ignore broadcasts arriving within 1.5 seconds of the previous one
        if (SystemClock.elapsedRealtime() - activity.lastUnlockTime > 1500) {
            boolean unlockStatus = intent.getBooleanExtra("nz.org.cynorio.android.widgetscommon.EXTRA_UNLOCK_STATUS", false);
            int unlockMessage = intent.getIntExtra("nz.org.cynorio.android.widgetscommon.EXTRA_UNLOCK_MESSAGE", 0);
            String unlockMessageString = intent.getStringExtra("nz.org.cynorio.android.widgetscommon.EXTRA_UNLOCK_MESSAGE_STR");

            // Read before the update below, because the dialog decision needs the old status.
            boolean alreadyUnlocked = activity.unlockStatus.isUnlocked();

            activity.unlockStatus.setUnlocked(unlockStatus == true);

            // For example, true while already unlocked shows nothing, true while locked shows the
            // message, and false always shows it.
            if ((unlockStatus && !alreadyUnlocked) || !unlockStatus) {
                // A non-empty string extra takes precedence over the resource id.
                if (TextUtils.isEmpty(unlockMessageString)) {
                    unlockMessageString = activity.getString(unlockMessage);
                }
                if (unlockMessage == R.string.unlock_self_reset) {

                    AlertDialogs.showConfirmDialog(activity, activity.getString(R.string.app_name),
                             unlockMessageString, new UnlockDialogOkListener(activity, activity),
                             new EmptyDialogClickListener(activity));

                } else {
                    AlertDialogs.showAlert(activity, activity.getString(R.string.app_name),
                            unlockMessageString, null);
                }
            }
        }
        // Updated even for dropped broadcasts. After one broadcast is handled, broadcasts at +1.0
        // s and +2.0 s are therefore both dropped, each being only 1000 ms after the one before.
        activity.lastUnlockTime = SystemClock.elapsedRealtime();
    }
}
