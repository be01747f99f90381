/*
 * Cancel-button handler for the reset-payments confirmation. It does nothing, so the stored
 * earnings stay and the dialog just closes.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.content.DialogInterface;

final class ResetPaymentsCancelListener implements DialogInterface.OnClickListener {
    final ResetPaymentsPreferenceClickListener listener;

    ResetPaymentsCancelListener(ResetPaymentsPreferenceClickListener resetPaymentsPreferenceClickListener) {
        this.listener = resetPaymentsPreferenceClickListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
