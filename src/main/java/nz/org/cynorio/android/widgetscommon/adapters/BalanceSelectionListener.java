package nz.org.cynorio.android.widgetscommon.adapters;

/**
 * Told when a balance row is selected, and when the selection is cleared.
 */
public interface BalanceSelectionListener {
    /**
     * Called on each new selection, with the row's tag.
     */
    void onSelectionChanged(TagSelectedEvent event);

    /**
     * Called when a tap clears the selected row.
     */
    void onSelectionCleared();
}
