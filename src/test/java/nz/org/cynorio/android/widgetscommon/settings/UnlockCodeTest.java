/*
 * Builds the settings activity and lets two seconds of delayed main-looper work run. It then runs
 * the unlock script resource with an arbitrary code and idles the looper. The latest dialog must
 * show the unlock_invalid text, and the licence manager must still report the app as not unlocked.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.widgetscommon.licensing.LicenseManager;
import nz.org.cynorio.android.widgetscommon.licensing.ScriptUnlocker;

/** An unlock code entered in the settings is refused by the server and the screen says so. */
@RunWith(RobolectricTestRunner.class)
public class UnlockCodeTest {

    @Test
    public void refusedCodeShowsTheMessageItIsSent() {
        // Built without an intent, unlike SettingsTest, since only an activity is needed to run
        // the script.
        SettingGroupListActivity_ settings = Robolectric.buildActivity(SettingGroupListActivity_.class).setup().get();
        // The clock is advanced two seconds so delayed startup work finishes before the script
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));

        ScriptUnlocker.runScript(settings, settings.getString(R.string.unlock_script), "ANY-CODE-1234");
        // Idling lets the script's resulting dialog be shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message is compared with the string resource text, not with a fixed literal.
        assertEquals(settings.getString(R.string.unlock_invalid),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(LicenseManager.getInstance(settings).isUnlocked());
    }
}
