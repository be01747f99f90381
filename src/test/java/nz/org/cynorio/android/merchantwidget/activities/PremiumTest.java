/*
 * Exercises the free tier of the app under Robolectric. A merchant account's popup shows the ad
 * placeholder, and asking the settings screen to add a second account brings up the premium dialog
 * instead of adding one. Pressing "Buy now" on that dialog opens a new dialog while the ad stays.
 * Once Billing records the in-app product as bought, a stop and start of the popup hides the ad.
 * Billing purchases outlive a single test, so they are cleared after each one, and main-looper
 * work is drained with idle before each check.
 */
package nz.org.cynorio.android.merchantwidget.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.a.a.a.Billing;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.widgetscommon.breeders.AccountRepository;
import nz.org.cynorio.android.widgetscommon.settings.SettingGroupListActivity_;

/** Unpaid (billing answers so, licence refused): gates hold and the ad shows; a purchase the store records removes it. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    @After
    public void forgetPurchases() {
        // Without this, a purchase marked in one test would make later tests in the same sandbox
        // run as a paid user.
        Billing.clearPurchases();
    }

    @Test
    public void unpaidSecondAccountShowsNotPaidDialogAndTheAdShowsUntilBought() {
        Context context = RuntimeEnvironment.getApplication();
        long accountId = AccountRepository.getInstance(context).addAccount("Shop", "one@example.com", "", "MERCHANT").getAccountId();
        Intent open = PopupActivity_.intent(context).accountId(accountId).get();
        ActivityController<PopupActivity_> popup = Robolectric.buildActivity(PopupActivity_.class, open).setup();
        // The popup's ad setup is posted to the main looper, so the container is only checked
        // after that queue has run.
        idle();
        assertEquals(View.VISIBLE, popup.get().adContainer.getVisibility());
        assertEquals("Ad", ((TextView) popup.get().adContainer.getChildAt(0)).getText().toString());

        // settings: add a second account
        SettingGroupListActivity_ settings = Robolectric.buildActivity(SettingGroupListActivity_.class).setup().get();
        LocalBroadcastManager.getInstance(settings).sendBroadcast(new Intent("nz.org.cynorio.android.widgetscommon.INTENT_ADD_ACCOUNT"));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString()
                .startsWith(context.getString(R.string.add_account_premium)));
        // Still 1, so the premium gate refused the add instead of letting the account through
        // first.
        assertEquals(1, AccountRepository.getAccountCount());

        // "Buy now" starts the purchase on the main screen; the store's buy screen is left
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Dialog purchaseAnswer = ShadowDialog.getLatestDialog();
        // A different latest dialog proves the click produced the purchase answer, not just a
        // re-shown premium dialog.
        assertNotSame(dialog, purchaseAnswer);
        assertTrue(purchaseAnswer.isShowing());
        assertEquals(View.VISIBLE, popup.get().adContainer.getVisibility());

        // a purchase the store holds is read on the next start
        Billing.markPurchased(context.getString(R.string.inapp_product));
        // The popup leaves and returns through the full lifecycle, which is when the test expects
        // the stored purchase to be read.
        popup.pause().stop().restart().start().resume();
        idle();
        assertEquals(View.GONE, popup.get().adContainer.getVisibility());
    }

    /**
     * Runs the tasks now queued on the main looper, so posted UI changes take effect before the
     * assertions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
