package nz.org.cynorio.android.widgetscommon.widgetsetup;

import android.content.DialogInterface;

import nz.org.cynorio.android.widgetscommon.AppUtils;

/**
 * Positive action of the no-accounts dialog: opens the main activity, then finishes the wizard.
 */
final class StandardSetupOpenAppListener implements DialogInterface.OnClickListener {
    final WidgetStandardSetupWizard wizard;

    StandardSetupOpenAppListener(WidgetStandardSetupWizard paramWidgetStandardSetupWizard) {
        this.wizard= paramWidgetStandardSetupWizard;
    }

    @Override
    public final void onClick(DialogInterface dialogInterfacem, int paramInt) {
        AppUtils.launchMainActivity(wizard);
        wizard.finish();
    }
}
