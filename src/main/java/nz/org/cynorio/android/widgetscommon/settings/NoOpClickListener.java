/*
 * Dialog button handler that does nothing, so pressing its button only closes the dialog, as an
 * AlertDialog button does by default.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    final ResetOrdersPreferenceClickListener opener;

    NoOpClickListener(ResetOrdersPreferenceClickListener opener) {
        this.opener = opener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
