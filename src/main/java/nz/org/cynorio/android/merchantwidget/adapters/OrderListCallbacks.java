package nz.org.cynorio.android.merchantwidget.adapters;

import nz.org.cynorio.android.merchantwidget.wallet.WalletRecord;

/**
 * What the order list does when a row is selected, or when the selection is cleared.
 */
public interface OrderListCallbacks {
    /**
     * This is called with the record read at the tapped position, after it has been selected.
     */
    void onRecordSelected(WalletRecord record);

    /**
     * This is called when a tap clears a row's selection.
     */
    void hideFab();
}
