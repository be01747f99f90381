package nz.org.cynorio.android.widgetscommon.other.colorpicker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The colour preference of the settings screens: custompreference's swatch and picker.
 */
public class ColorPickerPreference extends nz.org.cynorio.android.custompreference.ColorPickerPreference {

    /**
     * The two-argument constructor lets the preference be inflated from XML.
     */
    public ColorPickerPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
