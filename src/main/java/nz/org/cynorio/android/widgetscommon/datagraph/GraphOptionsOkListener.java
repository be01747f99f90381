/*
 * Positive-button handler for the graph options dialog. It parses the periods field and, when the
 * layout has one, the start-day field, and stores both as integers. It then broadcasts
 * INTENT_DIALOG_FINISHED and dismisses the dialog.
 */
package nz.org.cynorio.android.widgetscommon.datagraph;

import android.content.DialogInterface;
import android.content.Intent;

final class GraphOptionsOkListener implements DialogInterface.OnClickListener {


    final GraphOptionsDialogFragment dialog;
    GraphOptionsOkListener(GraphOptionsDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // Field text that is not an integer throws NumberFormatException here, before anything is
        // saved.
        final int chartMonths = Integer.parseInt(this.dialog.periodsView.getText().toString());
        this.dialog.preferences.putInt("CHART_MONTHS", chartMonths);
        
        if (this.dialog.startDayView != null) {
            final int chartStartDay = Integer.parseInt(this.dialog.startDayView.getText().toString());
            this.dialog.preferences.putInt("CHART_START_DAY", chartStartDay);
        }

        this.dialog.getActivity().sendBroadcast(new Intent(
                "nz.org.cynorio.android.widgetscommon.fragments.INTENT_DIALOG_FINISHED"));
        this.dialog.getDialog().dismiss();
    }
}
