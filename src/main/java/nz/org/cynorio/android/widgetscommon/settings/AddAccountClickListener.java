/*
 * Dialog button handler that asks for a new account by sending a local add-account broadcast.
 * DeleteAccountClickListener offers it once the last account has been deleted.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

final class AddAccountClickListener implements DialogInterface.OnClickListener {
    final DeleteAccountClickListener owner;

    AddAccountClickListener(DeleteAccountClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LocalBroadcastManager.getInstance(this.owner.activity).sendBroadcast(new Intent("nz.org.cynorio.android.widgetscommon.INTENT_ADD_ACCOUNT"));
    }
}
