/*
 * Confirm-button handler for the reset-inbox dialog. It resets the inbox of the opener's account,
 * using the opener's context to reach the InboxManager instance.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.content.DialogInterface;

import nz.org.cynorio.android.merchantwidget.data.InboxManager;

final class ResetInboxConfirmListener implements DialogInterface.OnClickListener {
    final ResetInboxPreferenceClickListener listener;

    ResetInboxConfirmListener(ResetInboxPreferenceClickListener resetInboxPreferenceClickListener) {
        this.listener = resetInboxPreferenceClickListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        InboxManager.getInstance(this.listener.context).resetInbox(this.listener.accountId);
    }
}
