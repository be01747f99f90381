package nz.org.cynorio.android.merchantwidget.workers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import nz.org.cynorio.android.widgetscommon.AppUpdateDispatcher;
import nz.org.cynorio.android.widgetscommon.UpdateDispatcher;
import nz.org.cynorio.android.widgetscommon.UpdateFlags;

/**
 * Starts account updates: UPDATE_NOW updates the account it names on a worker thread, unless an
 * update of that account is running; ALARM_TIME (the update-interval alarm) sets the next alarm
 * and asks for an update of every account.
 */
public final class UpdateReceiver extends BroadcastReceiver {
    public static final String UPDATE_NOW = "nz.org.cynorio.android.merchantwidget.UPDATE_NOW";
    public static final String ALARM_TIME = "nz.org.cynorio.android.merchantwidget.ALARM_TIME";

    @Override
    public void onReceive(Context context, Intent intent) {
        AppUpdateDispatcher dispatcher = AppUpdateDispatcher.getInstance(context);
        if (ALARM_TIME.equals(intent.getAction())) {
            // The next alarm is set before the update, so the schedule continues whatever the
            // update does.
            UpdateDispatcher.scheduleAlarm();
            // -1 asks for every account.
            dispatcher.sendUpdateNow(-1L);
        } else if (UPDATE_NOW.equals(intent.getAction())) {
            // A missing extra gives -1, which the check below rejects.
            long accountId = intent.getLongExtra("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID", -1L);
            if (accountId >= 0 && !UpdateFlags.isUpdating(accountId)) {
                // Set before the thread starts, so a second UPDATE_NOW arriving meanwhile is
                // ignored. AccountUpdateRunnable clears the flag when it ends.
                UpdateFlags.setUpdating(accountId, true);
                // goAsync keeps the broadcast open until the runnable calls finish.
                new Thread(new AccountUpdateRunnable(context.getApplicationContext(), accountId, goAsync())).start();
            }
        }
    }
}
