package nz.org.cynorio.android.custompreference;

import nz.org.cynorio.android.merchantwidget.R;

/**
 * Styleable constants of this library: the attributes a preference reads from XML and the index of
 * each among them.
 */
public final class StyleableIds {
    public static final int[] IntegerPreference = R.styleable.IntegerPreference;
    /**
     * Index into IntegerPreference for reading dialogTitle from a TypedArray.
     */
    public static final int IntegerPreference_dialogTitle = R.styleable.IntegerPreference_dialogTitle;
}
