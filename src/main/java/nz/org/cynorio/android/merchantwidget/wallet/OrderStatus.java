package nz.org.cynorio.android.merchantwidget.wallet;

/**
 * Status of a wallet order.
 */

public enum OrderStatus {
    /**
     * Constant names are lower case, so valueOf only matches status text written exactly this way.
     */
    chargeable,charged,cancelled,rejected,
    refunded,added,payment_declined,pending, unknown
}
