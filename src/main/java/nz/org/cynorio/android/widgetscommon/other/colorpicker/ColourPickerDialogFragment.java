/*
 * Shows the preferences' colour dialog with a fixed twelve-colour palette and hands the picked
 * colour on to its listener field.
 */
package nz.org.cynorio.android.widgetscommon.other.colorpicker;

import android.app.Activity;
import android.graphics.Color;

import nz.org.cynorio.android.custompreference.StringIds;
import nz.org.cynorio.android.custompreference.colorpicker.ColorPickerDialog;
import nz.org.cynorio.android.custompreference.colorpicker.ColorSelectedListener;
import nz.org.cynorio.android.custompreference.colorpicker.DeviceUtils;

/**
 * The colour picker of a balance row: the preferences' colour dialog with their palette, telling
 * its listener the colour picked.
 */
public final class ColourPickerDialogFragment extends ColorPickerDialog implements ColorSelectedListener {
    private static final int[] COLOURS = {Color.BLACK, Color.DKGRAY, Color.GRAY, Color.WHITE, Color.RED, 0xFFFF9800,
            Color.YELLOW, Color.GREEN, 0xFF009688, Color.CYAN, Color.BLUE, Color.MAGENTA};

    public ColourPickedListener listener;

    public ColourPickerDialogFragment() {
        // Because each instance registers itself here, even one the system recreates, every
        // selection goes through onColorSelected.
        setListener(this);
    }

    public static ColourPickerDialogFragment newInstance(Activity activity, int colour) {
        ColourPickerDialogFragment dialog = new ColourPickerDialogFragment();
        // A library instance is built only for its argument bundle, which this subclass then
        // carries as its own.
        dialog.setArguments(ColorPickerDialog.newInstance(StringIds.color_picker_default_title, COLOURS, colour, 4,
                DeviceUtils.isTablet(activity) ? 1 : 2).getArguments());
        return dialog;
    }

    @Override
    public void onColorSelected(int colour) {
        // The listener is not kept in the arguments, so after recreation it is null until set
        // again and the pick is dropped.
        if (listener != null) {
            listener.onColourPicked(colour);
        }
    }
}
