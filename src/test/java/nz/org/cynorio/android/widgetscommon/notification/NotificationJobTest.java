package nz.org.cynorio.android.widgetscommon.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.raizlabs.android.dbflow.structure.AsyncModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import nz.org.cynorio.android.merchantwidget.authenticate.AccountAuthenticator;
import nz.org.cynorio.android.merchantwidget.scrape.ScrapeComponent;
import nz.org.cynorio.android.standins.MerchantSiteStandIn;
import nz.org.cynorio.android.widgetscommon.AppSettings;
import nz.org.cynorio.android.widgetscommon.AppUpdateDispatcher;
import nz.org.cynorio.android.widgetscommon.breeders.AccountRepository;
import nz.org.cynorio.android.widgetscommon.breeders.AccountStore;
import nz.org.cynorio.android.widgetscommon.breeders.ListItemSetting;

/** An update that takes a tag past its target raises the tag's notification. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobTest {
    private static final String USER = "merchant@example.com";

    private MerchantSiteStandIn site;

    @After
    public void stopSite() {
        if (site != null) {
            site.stop();
        }
    }

    @Test
    public void chargedPastItsTargetPostsOneNotificationWithTheTagsMessage() throws IOException, InterruptedException {
        Application context = RuntimeEnvironment.getApplication();
        File data = File.createTempFile("merchant-site", ".properties");
        data.deleteOnExit();
        OutputStream out = new FileOutputStream(data);
        // Three orders have the status Charged, which gives the count of 3 that the stored message
        // is later expected to end with.
        out.write(("user=" + USER + "\n"
                + "order.1.id=GPA.1\norder.1.date=2024-01-09 10:15\norder.1.status=Charged\norder.1.total=2.99\n"
                + "order.2.id=GPA.2\norder.2.date=2024-01-10 11:00\norder.2.status=Charged\norder.2.total=2.99\n"
                + "order.3.id=GPA.3\norder.3.date=2024-01-11 12:30\norder.3.status=Charged\norder.3.total=5.49\n")
                .getBytes(StandardCharsets.UTF_8));
        out.close();
        site = MerchantSiteStandIn.start(0, data);
        AppSettings.getInstance(context).putString(ScrapeComponent.SITE_URL_SETTING, site.getBaseUrl());
        long accountId = AccountRepository.getInstance(context).addAccount("Shop", USER, "", "MERCHANT").getAccountId();
        Account google = new Account(USER, AccountAuthenticator.ACCOUNT_TYPE);
        AccountManager manager = AccountManager.get(context);
        shadowOf(manager).addAccount(google);
        // A token is stored under the authenticator's account type and token type, so the update
        // finds one ready for this user.
        manager.setAuthToken(google, AccountAuthenticator.TOKEN_TYPE, USER + ":signed-in");
        // the user turns on the notification of "Charged" (target 2, Greater)
        ListItemSetting charged = AccountStore.getInstance(context).getSetting(accountId, "M_NUMCHARGED");
        charged.record.notifyEnabled = true;
        // The changed record is saved so the setting is persisted before the update starts and
        // reads it.
        charged.save();

        AppUpdateDispatcher.getInstance(context).sendUpdateNow(accountId);

        ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        // A 20-second limit makes a failing update end the test instead of hanging it.
        long end = System.currentTimeMillis() + 20000;
        // The loop stops as soon as any notification appears. Idling runs the work queued on the
        // main looper, and the short sleep gives background threads time to progress.
        while (notifications.size() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Waits for queued asynchronous model saves, so the tag data read below already holds the
        // message the update stored.
        AsyncModel.waitForQueue();
        assertEquals(1, notifications.size());
        Notification notification = notifications.getAllNotifications().get(0);
        String message = AccountStore.getTagData(accountId, "M_NUMCHARGED").record.lastNotifyMessage;
        // The message is passed as the assertion text, so a failure shows what was actually
        // stored.
        assertTrue(message, message.endsWith(" is high: 3"));
        assertEquals("Balance high", shadowOf(notification).getContentTitle().toString());
        // The posted text must equal the stored message exactly, not merely have the same ending.
        assertEquals(message, shadowOf(notification).getContentText().toString());
        // getSavedIntent returns the intent wrapped inside the notification's PendingIntent, which
        // is the one a tap would start.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("nz.org.cynorio.android.merchantwidget.activities.PopupActivity_", tap.getComponent().getClassName());
        // The tap must carry both the account id and the tag, so the popup opens on the tag that
        // raised the notification.
        assertEquals(accountId, tap.getLongExtra("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID", -1));
        assertEquals("M_NUMCHARGED", tap.getStringExtra("nz.org.cynorio.android.widgetscommon.fragments.TAG"));
    }
}
