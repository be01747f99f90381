/*
 * Cancel-button handler for the reset-inbox confirmation. It does nothing, so cancelling leaves
 * the inbox untouched and the dialog just closes.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.content.DialogInterface;

final class ResetInboxCancelListener implements DialogInterface.OnClickListener {
    final ResetInboxPreferenceClickListener listener;

    ResetInboxCancelListener(ResetInboxPreferenceClickListener resetInboxPreferenceClickListener) {
        this.listener = resetInboxPreferenceClickListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
