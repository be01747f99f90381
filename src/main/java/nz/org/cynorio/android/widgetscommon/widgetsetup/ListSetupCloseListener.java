/*
 * Dialog button handler that ends the list setup wizard; it is the close choice in the dialog
 * shown when there are no accounts.
 */
package nz.org.cynorio.android.widgetscommon.widgetsetup;

import android.content.DialogInterface;

final class ListSetupCloseListener implements DialogInterface.OnClickListener {
    final WidgetListSetupWizard wizard;

    ListSetupCloseListener(WidgetListSetupWizard wizard) {
        this.wizard = wizard;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only finishes the activity, so the result stays the RESULT_CANCELED set in initViews.
        wizard.finish();
    }
}
