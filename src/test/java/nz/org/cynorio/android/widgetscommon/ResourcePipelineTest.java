/*
 * Checks that the app's resources reach the shared widget code under Robolectric. TwoPaneHelper
 * must follow the screen-width qualifier, and AlertDialogs.showDataErrorDialog must show the
 * data_error string.
 */
package nz.org.cynorio.android.widgetscommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import nz.org.cynorio.android.merchantwidget.R;

/** The app's resources reach the first commit's code through aapt's R and Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {

    @Test
    public void twoPaneFollowsTheScreenWidth() {
        assertFalse(TwoPaneHelper.isTwoPane(RuntimeEnvironment.getApplication()));
        // Switches the configuration to a smallest width of 600dp. The default configuration is
        // narrower, so the same call goes from false to true.
        RuntimeEnvironment.setQualifiers("sw600dp");
        assertTrue(TwoPaneHelper.isTwoPane(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void dataErrorDialogShowsTheStringResource() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AlertDialogs.showDataErrorDialog(activity);
        // The cast needs the helper to build an android.support.v7 AlertDialog, the latest dialog
        // shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.data_error), message.getText().toString());
    }
}
