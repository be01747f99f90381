package nz.org.cynorio.android.merchantwidget.scrape;

/**
 * Order counts by status, kept by MerchantPageParser.updateSummary for the account and for each
 * order details value.
 */
final class StatusCounts {
    int cancelled;
    int chargeable;
    int charged;
    int refunded;
    int rejected;
    int added;
    int unknown;
    int total;

    /**
     * Every count starts at zero.
     */
    StatusCounts() {
    }
}
