/*
 * A host callback that opens a picked order of an account.
 */
package nz.org.cynorio.android.merchantwidget.orders;

public interface OrderSelectionListener {
    void onOrderSelected(long accountId, String selectedOrderId, String orderDescription);
}
