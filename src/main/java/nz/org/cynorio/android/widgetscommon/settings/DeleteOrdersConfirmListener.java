/*
 * Handles a dialog button by deleting every stored order of the account held by the
 * ResetOrdersPreferenceClickListener that built it; it ignores which button was pressed.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.content.DialogInterface;

import nz.org.cynorio.android.merchantwidget.scrape.OrderQueries;

final class DeleteOrdersConfirmListener implements DialogInterface.OnClickListener {
    final ResetOrdersPreferenceClickListener opener;

    DeleteOrdersConfirmListener(ResetOrdersPreferenceClickListener opener) {
        this.opener = opener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        OrderQueries.deleteByAccount(this.opener.accountId);
    }
}
