package nz.org.cynorio.android.widgetscommon.widgetsetup;

import android.content.DialogInterface;

/**
 * Negative action of the no-accounts dialog: only finishes, leaving the result cancelled.
 */
final class StandardSetupCloseListener implements DialogInterface.OnClickListener {
    final WidgetStandardSetupWizard wizard;

    StandardSetupCloseListener(WidgetStandardSetupWizard paramWidgetStandardSetupWizard) {
        this.wizard = paramWidgetStandardSetupWizard;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        wizard.finish();
    }
}
