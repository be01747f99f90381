/*
 * Dialog button handler that ends the standard setup wizard; it is the close choice when the
 * account count is zero.
 */
package nz.org.cynorio.android.widgetscommon.widgetsetup;

import android.content.DialogInterface;

final class StandardSetupCloseListener implements DialogInterface.OnClickListener {
    final WidgetStandardSetupWizard wizard;

    StandardSetupCloseListener(WidgetStandardSetupWizard wizard) {
        this.wizard = wizard;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Finishing alone leaves the RESULT_CANCELED set in initViews as the activity's result.
        wizard.finish();
    }
}
