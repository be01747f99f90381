package nz.org.cynorio.android.widgetscommon.dataset.core;

/**
 * Codes of the data sets an account's provider can have.
 */
public final class DataSetCodes {
    /**
     * Code of the merchant data set; no other codes are defined.
     */
    public static final int MERCHANT = 1;

    private DataSetCodes() {
    }
}
