/*
 * Each test writes one default-preferences setting, then broadcasts SHOW_NOTIFICATION with an
 * account id, tag, title resource and message. It idles the main looper so the receiver runs, and
 * then counts the notifications posted. With mute on, or with the current time inside the quiet
 * window, the count must stay zero.
 */
package nz.org.cynorio.android.widgetscommon.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nz.org.cynorio.android.merchantwidget.R;

/** SHOW_NOTIFICATION posts nothing while muted or inside the quiet time. */
@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {

    private Application context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void mutedPostsNothing() {
        // commit() writes synchronously, so the value is already stored when the receiver reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("mute", true).commit();

        showNotification();

        assertEquals(0, posted());
    }

    @Test
    public void quietTimePostsNothing() {
        // The 24-hour pattern with Locale.US gives strings such as "14:05" regardless of the
        // device locale.
        SimpleDateFormat hours = new SimpleDateFormat("HH:mm", Locale.US);
        long now = System.currentTimeMillis();
        // The window runs from one hour before now to one hour after it; at 14:20, for example, it
        // stores 13:20 as the start and 15:20 as the end, which puts the broadcast inside it.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("quiet_time_enabled", true)
                .putString("quiet_time_starts", hours.format(new Date(now - 3600000L)))
                .putString("quiet_time_ends", hours.format(new Date(now + 3600000L))).commit();

        showNotification();

        assertEquals(0, posted());
    }

    private void showNotification() {
        Intent intent = new Intent("nz.org.cynorio.android.merchantwidget.SHOW_NOTIFICATION");
        // Passed as a long (1L), not an int, so the extra has a long type.
        intent.putExtra("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID", 1L);
        intent.putExtra("nz.org.cynorio.android.widgetscommon.fragments.TAG", "M_NUMCHARGED");
        // The title goes in as a string resource id, while the message goes in as ready-made text.
        intent.putExtra(NotificationReceiver.NOTIFICATION_STR_TITLE, R.string.balance_high_title);
        intent.putExtra(NotificationReceiver.LAST_NOTIFY_MESSAGE, "Charged is high: 3");
        context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int posted() {
        // The shadow's size is the number of notifications currently posted.
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).size();
    }
}
