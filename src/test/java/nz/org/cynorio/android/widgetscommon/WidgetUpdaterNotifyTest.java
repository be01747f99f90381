/*
 * Sets up M_TODAYORDERS with notification on and a threshold of 0, then passes the result of each
 * setTagValue write to WidgetUpdater.shouldNotify. Writing $0.00 must not notify, and then writing
 * $0.50 must, so a zero threshold does not turn an unmoved value into a notification.
 */
package nz.org.cynorio.android.widgetscommon;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nz.org.cynorio.android.widgetscommon.breeders.AccountRepository;
import nz.org.cynorio.android.widgetscommon.breeders.AccountStore;
import nz.org.cynorio.android.widgetscommon.breeders.ListItemSetting;

/** A "Changed" tag notifies only when its value moved, even with a threshold of 0. */
@RunWith(RobolectricTestRunner.class)
public class WidgetUpdaterNotifyTest {

    @Test
    public void unchangedValueOfAChangedTagDoesNotNotify() {
        Application context = RuntimeEnvironment.getApplication();
        long accountId = AccountRepository.getInstance(context).addAccount("Shop", "seller@example.com", "", "MERCHANT").getAccountId();
        AccountStore store = AccountStore.getInstance(context);
        ListItemSetting today = store.getSetting(accountId, "M_TODAYORDERS");
        today.record.notifyEnabled = true;
        // With a threshold of 0 any movement is enough, which leaves the unchanged-value case as
        // the only thing that can block the notification.
        today.record.notifyAmount = 0f;
        WidgetUpdater updater = WidgetUpdaterSingleton.getInstance(context);

        assertFalse(updater.shouldNotify(context, today, store.setTagValue(accountId, "M_TODAYORDERS", "Today Total", "", "$0.00")));

        // The $0.50 value is compared against the $0.00 written just before, so these two calls
        // must stay in this order.
        assertTrue(updater.shouldNotify(context, today, store.setTagValue(accountId, "M_TODAYORDERS", "Today Total", "", "$0.50")));
    }
}
