package nz.org.cynorio.android.custompreference.colorpicker;

/**
 * Told the colour picked in a ColorPickerDialog.
 */
public interface ColorSelectedListener {

    /**
     * colour is the int colour value of the tapped swatch.
     */
    void onColorSelected(int colour);
}
