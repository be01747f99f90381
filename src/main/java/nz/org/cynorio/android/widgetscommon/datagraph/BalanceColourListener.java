/*
 * Applies a colour chosen in the colour picker to one list item setting. It stores the colour,
 * saves the setting, and then asks the update dispatcher to refresh widgets, using the list
 * fragment's activity as the context.
 */
package nz.org.cynorio.android.widgetscommon.datagraph;

import nz.org.cynorio.android.widgetscommon.AppUpdateDispatcher;
import nz.org.cynorio.android.widgetscommon.breeders.ListItemSetting;
import nz.org.cynorio.android.widgetscommon.other.colorpicker.ColourPickedListener;

final class BalanceColourListener implements ColourPickedListener {
    final BalancesListFragment fragment;
    final ListItemSetting balance;

    BalanceColourListener(BalancesListFragment fragment, ListItemSetting balance ) {
        this.fragment = fragment;
        this.balance = balance;
    }

    @Override
    public final void onColourPicked(int colour) {
        balance.setColour(colour);
        balance.save();
        AppUpdateDispatcher.getInstance(fragment.getActivity()).updateWidgets();
    }
}
