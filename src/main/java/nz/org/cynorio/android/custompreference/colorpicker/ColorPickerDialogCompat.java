/*
 * Shows ColorPickerDialog's swatch grid from a support-library fragment. It uses
 * ColorPickerDialog's argument packing and dialog building, so the two stay the same apart from
 * the fragment base class.
 */
package nz.org.cynorio.android.custompreference.colorpicker;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * ColorPickerDialog as a support-library fragment: the same swatch grid, telling the listener the
 * colour tapped.
 */
public class ColorPickerDialogCompat extends DialogFragment {

    private ColorSelectedListener listener;

    public static ColorPickerDialogCompat newInstance(int titleResId, int[] colors, int selectedColor, int columns, int size) {
        ColorPickerDialogCompat dialog = new ColorPickerDialogCompat();
        // A ColorPickerDialog is made only to build the argument bundle, so the argument keys live
        // in one place.
        dialog.setArguments(ColorPickerDialog.newInstance(titleResId, colors, selectedColor, columns, size).getArguments());
        return dialog;
    }

    public void setListener(ColorSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return ColorPickerDialog.createDialog(getActivity(), getArguments(), new ColorSelectedListener() {
            @Override
            public void onColorSelected(int colour) {
                // Taps made while no listener is set still close the dialog, but nobody is told
                // the colour.
                if (listener != null) {
                    listener.onColorSelected(colour);
                }
            }
        });
    }
}
