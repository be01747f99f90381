/*
 * Drives the custom preferences the way a user would. Each test adds a preference under a key to a
 * real preference screen, clicks its row and answers the dialog that opens. It then reads the
 * screen's shared preferences to see what was stored. The helpers add, click, enterNumber and idle
 * share the activity and screen built before each test. Every step that posts work runs the main
 * looper afterwards, so the dialog and the stored value exist before the next step or assertion.
 */
package nz.org.cynorio.android.custompreference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import nz.org.cynorio.android.widgetscommon.settings.BasePreferenceFragment;

/** The custom preferences on a preference screen, clicked and answered as a user does. */
@RunWith(RobolectricTestRunner.class)
public class CustomPreferenceTest {

    private FragmentActivity activity;
    private PreferenceScreen screen;

    @Before
    public void showScreen() {
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // commit at once.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BasePreferenceFragment fragment = new BasePreferenceFragment();
        // commitNow attaches the fragment synchronously; its preference manager is needed on the
        // next line.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The screen comes from the fragment's own preference manager, so values are saved to that
        // manager's shared preferences, which every assertion reads.
        screen = fragment.getPreferenceManager().createPreferenceScreen(activity);
        fragment.setPreferenceScreen(screen);
    }

    @Test
    public void pickedColourIsStoredAndToldToTheChangeListener() {
        final List<Object> told = new ArrayList<>();
        Preference.OnPreferenceChangeListener changes = new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object value) {
                told.add(value);
                return true;
            }
        };
        // Both colour picker variants go through the same steps. Index i keeps their keys apart
        // (colour0, colour1) and is also the slot in told where that picker's reported value
        // lands.
        Preference[] pickers = {new ColorPickerPreference(activity, null), new ColorPickerPreferenceCompat(activity, null)};
        for (int i = 0; i < pickers.length; i++) {
            pickers[i].setOnPreferenceChangeListener(changes);
            click(add(pickers[i], "colour" + i));

            // The dialog's custom view holds the swatch grid as its first child.
            GridLayout swatches = (GridLayout) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.custom)).getChildAt(0);
            assertEquals(4, swatches.getColumnCount());
            // With four columns, child 4 is the first swatch of the second row, which the
            // assertions expect to be red.
            swatches.getChildAt(4).performClick();
            idle();

            assertEquals(Color.RED, screen.getSharedPreferences().getInt("colour" + i, 0));
            // told grows by one entry per picker, so told.get(i) is the value this picker passed
            // to the change listener.
            assertEquals(Color.RED, told.get(i));
        }
    }

    @Test
    public void numberEnteredInTheDialogIsStored() {
        // No dialog title attribute: the dialog opens without a title.
        click(add(new IntegerPreference(activity), "number"));
        // enterNumber works on the latest dialog, so it must follow the click that opened it.
        enterNumber("42");
        assertEquals(42, screen.getSharedPreferences().getInt("number", 0));

        IntegerPreferenceCompat compat = new IntegerPreferenceCompat(activity, null);
        compat.setTitle("Count");
        click(add(compat, "count"));
        enterNumber("7");
        assertEquals(7, screen.getSharedPreferences().getInt("count", 0));
    }

    @Test
    public void timeDialogStoresNothingOnCancelNorATimeTheChangeListenerRejects() {
        TimePickerPreference preference = new TimePickerPreference(activity, null);
        click(add(preference, "time"));

        ((AlertDialog) preference.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Cancelling must leave the key absent, not stored with some default value.
        assertFalse(screen.getSharedPreferences().contains("time"));

        // A listener that returns false vetoes the change, so the confirm below must still store
        // nothing.
        preference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object value) {
                return false;
            }
        });
        click(preference);
        ((AlertDialog) preference.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(screen.getSharedPreferences().contains("time"));
    }

    /**
     * The key is set before adding so the preference persists under it; idling lets the screen's
     * adapter pick up the new row.
     */
    private Preference add(Preference preference, String key) {
        preference.setKey(key);
        screen.addPreference(preference);
        idle();
        return preference;
    }

    /** Clicks the preference's row as the user does. */
    private void click(Preference preference) {
        // Finds the row by identity in the root adapter and passes its position as both position
        // and id; a preference not on the screen is never clicked.
        ListAdapter rows = screen.getRootAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) == preference) {
                screen.onItemClick(null, null, i, i);
            }
        }
        idle();
    }

    /**
     * Types into the first child of the latest dialog's custom view and confirms, so the dialog
     * must have a text field there.
     */
    private static void enterNumber(String number) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0)).setText(number);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Runs every task queued on the main looper, such as posted dialog and listener work.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
