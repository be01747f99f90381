package nz.org.cynorio.android.widgetscommon.dataset.core;

/**
 * Modes a data set runs in.
 */
public final class DataSetModes {
    /**
     * The only mode defined; data sets run in it by default.
     */
    public static final int DEFAULT = 0;

    private DataSetModes() {
    }
}
