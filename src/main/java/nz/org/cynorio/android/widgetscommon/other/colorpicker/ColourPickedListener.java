package nz.org.cynorio.android.widgetscommon.other.colorpicker;

/**
 * Told the colour picked in a ColourPickerDialogFragment.
 */
public interface ColourPickedListener {
    /**
     * Called with the colour value picked, from onColorSelected only.
     */
    void onColourPicked(int colour);
}
