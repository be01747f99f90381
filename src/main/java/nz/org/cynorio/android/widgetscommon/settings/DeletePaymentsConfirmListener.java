/*
 * Handles the confirm button of the reset-payments dialog by deleting the account's stored wallet
 * earnings; it ignores which button was pressed.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.content.DialogInterface;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Delete;

import nz.org.cynorio.android.merchantwidget.wallet.WalletEarning;

final class DeletePaymentsConfirmListener implements DialogInterface.OnClickListener {
    final ResetPaymentsPreferenceClickListener listener;

    DeletePaymentsConfirmListener(ResetPaymentsPreferenceClickListener resetPaymentsPreferenceClickListener) {
        this.listener = resetPaymentsPreferenceClickListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Deletes only the WalletEarning rows whose ACCOUNT_ID column equals the opener's
        // accountId, so other accounts keep their earnings.
        Delete.table(WalletEarning.class, Condition.column("ACCOUNT_ID").eq(this.listener.accountId));
    }
}
