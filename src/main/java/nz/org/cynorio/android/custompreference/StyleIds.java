package nz.org.cynorio.android.custompreference;

import nz.org.cynorio.android.merchantwidget.R;

/**
 * Style resource id constants of this library.
 */
public final class StyleIds {
    /**
     * Gives R.style.BetterPickersDialogFragment_Light under this package.
     */
    public static final int BetterPickersDialogFragment_Light = R.style.BetterPickersDialogFragment_Light;
}
