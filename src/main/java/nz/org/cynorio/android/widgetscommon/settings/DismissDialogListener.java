/*
 * Closes the dialog whose button was pressed. RecheckLicenseClickListener sets this as the
 * dialog's only button, which is the one way to close that non-cancelable dialog.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final RecheckLicenseClickListener listener;

    DismissDialogListener(RecheckLicenseClickListener recheckLicenseClickListener) {
        this.listener = recheckLicenseClickListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
