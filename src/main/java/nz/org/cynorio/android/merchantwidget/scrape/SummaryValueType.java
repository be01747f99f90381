package nz.org.cynorio.android.merchantwidget.scrape;

/**
 * Categories of the merchant metrics; each picks the loading path in MerchantWidgetController.
 */
public final class SummaryValueType {
    public static final int UNSUPPORTED = 0;
    public static final int STATUS_COUNT = 1;
    public static final int LAST_PAYMENT = 2;
    /**
     * MerchantDataSource compares categoryId against INBOX_TOTAL and ORDER_TOTAL. Any other value
     * counts by the type's statuses.
     */
    public static final int INBOX_TOTAL = 3;
    public static final int ORDER_TOTAL = 4;
    public static final int COMMON = 5;

    private SummaryValueType() {
    }
}
