/*
 * Opens the main popup screen for a new account and checks that no dialog appeared once start-up
 * work has run. It then clicks About in the drawer and inspects the recorded intent. The intent
 * must target LibsActivity and carry a LibsBuilder whose description starts with the free string
 * plus "<br>" and ends with about3, and whose internal libraries include DBFlow.
 */
package nz.org.cynorio.android.merchantwidget.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.mikepenz.aboutlibraries.LibsBuilder;
import com.mikepenz.aboutlibraries.ui.LibsActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.widgetscommon.breeders.AccountRepository;

/** The main screen's start checks the store (nothing new); the drawer's About lists the licence and libraries. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void aboutShowsTheLicenceDescriptionAndTheLibraries() {
        Context context = RuntimeEnvironment.getApplication();
        long accountId = AccountRepository.getInstance(context).addAccount("Shop", "one@example.com", "", "MERCHANT").getAccountId();
        PopupActivity_ popup = Robolectric.buildActivity(PopupActivity_.class,
                PopupActivity_.intent(context).accountId(accountId).get()).setup().get();
        // Idling runs the posted start-up work, including the store update check, before the
        // dialog check.
        shadowOf(Looper.getMainLooper()).idle();
        // the store update check found nothing to offer
        assertNull(ShadowDialog.getLatestDialog());

        popup.drawLayout.findViewById(R.id.optionAbout).performClick();

        // Robolectric records started activities instead of launching them, so the intent can be
        // read here.
        Intent about = shadowOf(popup).getNextStartedActivity();
        assertEquals(LibsActivity.class.getName(), about.getComponent().getClassName());
        // The builder travels as the Serializable "data" extra.
        LibsBuilder data = (LibsBuilder) about.getSerializableExtra("data");
        assertTrue(data.aboutDescription, data.aboutDescription.startsWith(context.getString(R.string.free) + "<br>"));
        assertTrue(data.aboutDescription.endsWith(context.getString(R.string.about3)));
        assertTrue(Arrays.asList(data.internalLibraries).contains("DBFlow"));
    }
}
