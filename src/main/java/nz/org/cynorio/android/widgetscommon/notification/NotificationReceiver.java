package nz.org.cynorio.android.widgetscommon.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.widgetscommon.settings.NotificationSettings;

/**
 * Posts the notification NotifyRunnable asks for with SHOW_NOTIFICATION: the title is the string
 * id it is sent, the text the tag's last notify message, and a tap opens the main screen on the
 * account and tag. Nothing is posted while muted or in the quiet time.
 */
public final class NotificationReceiver extends BroadcastReceiver {

    public static final String NOTIFICATION_STR_TITLE = "nz.org.cynorio.android.widgetscommon.notification.NOTIFICATION_STR_TITLE";
    public static final String LAST_NOTIFY_MESSAGE = "nz.org.cynorio.android.widgetscommon.notification.LAST_NOTIFY_MESSAGE";
    static final String EXTRA_ACCOUNT_ID = "nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID";
    static final String EXTRA_TAG = "nz.org.cynorio.android.widgetscommon.fragments.TAG";
    /**
     * Named as a string, so renaming that activity class is not caught at compile time.
     */
    static final String MAIN_ACTIVITY = "nz.org.cynorio.android.merchantwidget.activities.PopupActivity_";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Checked first, so an alert during mute or quiet time is dropped, not deferred.
        if (NotificationSettings.isMuted(context) || NotificationSettings.isQuietTime(context)) {
            return;
        }
        // -1 when the extra is missing; the tap still opens the main screen with that id.
        long accountId = intent.getLongExtra(EXTRA_ACCOUNT_ID, -1);
        int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        String tag = intent.getStringExtra(EXTRA_TAG);
        String message = intent.getStringExtra(LAST_NOTIFY_MESSAGE);
        // One notification per account and tag: a later alert of the same tag replaces it.
        int notificationId = (accountId + ":" + tag).hashCode();

        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a receiver's context.
        Intent open = new Intent().setClassName(context, MAIN_ACTIVITY)
                .putExtra(EXTRA_ACCOUNT_ID, accountId)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                .putExtra(EXTRA_TAG, tag)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The notification id is the request code, so each account and tag keeps its own
        // PendingIntent; FLAG_UPDATE_CURRENT puts the latest alert's extras in it.
        PendingIntent tap = PendingIntent.getActivity(context, notificationId, open, PendingIntent.FLAG_UPDATE_CURRENT);

        // Senders must set NOTIFICATION_STR_TITLE to a string resource id; the default of 0 names
        // no resource.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_action_notification)
                .setContentTitle(context.getString(intent.getIntExtra(NOTIFICATION_STR_TITLE, 0)))
                .setContentText(message)
                .setContentIntent(tap)
                .setAutoCancel(true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notificationId, builder.build());
    }
}
