/*
 * Dialog button handler for the standard setup wizard that launches the app's main activity and
 * then finishes the wizard; it backs the open-app choice shown when there are no accounts.
 */
package nz.org.cynorio.android.widgetscommon.widgetsetup;

import android.content.DialogInterface;

import nz.org.cynorio.android.widgetscommon.AppUtils;

final class StandardSetupOpenAppListener implements DialogInterface.OnClickListener {
    final WidgetStandardSetupWizard wizard;

    StandardSetupOpenAppListener(WidgetStandardSetupWizard wizard) {
        this.wizard= wizard;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Finish follows the launch, so the wizard closes with the RESULT_CANCELED set in
        // initViews.
        AppUtils.launchMainActivity(wizard);
        wizard.finish();
    }
}
