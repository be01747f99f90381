package nz.org.cynorio.android.custompreference.numberpicker;

/**
 * Told the number entered in a NumberDialogBuilder's dialog, with the reference the builder was
 * given.
 */
public interface NumberSetListener {

    /**
     * number is the whole part plus the fraction entered.
     */
    void onNumberSet(int referenceId, double number);
}
