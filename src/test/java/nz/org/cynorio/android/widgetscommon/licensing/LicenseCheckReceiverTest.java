/*
 * Adds one merchant account, broadcasts the licence-check action and drains the main looper, then
 * gathers every LICENSE_CHECKED broadcast that was sent. Exactly one must be there, carrying the
 * new account's id, and afterwards the licence manager must report the app as neither licensed nor
 * premium.
 */
package nz.org.cynorio.android.widgetscommon.licensing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nz.org.cynorio.android.widgetscommon.breeders.AccountRepository;

/** DO_LICENSE_CHECK runs a check against the refusing licence server and ends with LICENSE_CHECKED. */
@RunWith(RobolectricTestRunner.class)
public class LicenseCheckReceiverTest {

    @Test
    public void licenceCheckEndsRefusedAndNamesEachAccount() {
        Application context = RuntimeEnvironment.getApplication();
        long accountId = AccountRepository.getInstance(context)
                .addAccount("Shop", "seller@example.com", "", "MERCHANT").getAccountId();

        context.sendBroadcast(new Intent("nz.org.cynorio.android.merchantwidget.DO_LICENSE_CHECK"));
        // Robolectric delivers broadcasts through the main looper, so it must be idled before the
        // sent intents are read. Otherwise the receiver would not yet have run.
        shadowOf(Looper.getMainLooper()).idle();

        List<Long> checked = new ArrayList<>();
        // Every broadcast the application sent is scanned, so any other actions sent along the way
        // are simply skipped.
        for (Intent sent : shadowOf(context).getBroadcastIntents()) {
            if ("nz.org.cynorio.android.merchantwidget.LICENSE_CHECKED".equals(sent.getAction())) {
                // The account id is read as a serializable Long extra and cast. A plain
                // getLongExtra is not used for it here.
                checked.add((Long) sent.getSerializableExtra("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID"));
            }
        }
        assertEquals(1, checked.size());
        assertEquals(accountId, (long) checked.get(0));
        // Both flags are checked because a refused check must leave the premium state off as well
        // as the licence.
        assertFalse(LicenseManager.getInstance(context).isLicensed());
        assertFalse(LicenseManager.getInstance(context).isPremium());
    }
}
