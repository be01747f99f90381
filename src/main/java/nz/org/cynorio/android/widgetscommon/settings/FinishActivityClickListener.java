/*
 * Dialog button handler that sets result code 23 on the settings activity and then finishes it. It
 * is offered when the last account is gone.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.content.DialogInterface;

final class FinishActivityClickListener implements DialogInterface.OnClickListener {
    final DeleteAccountClickListener owner;

    FinishActivityClickListener(DeleteAccountClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The result is set before finish so that the caller receives it.
        owner.activity.setResult(23);
        owner.activity.finish();
    }
}
