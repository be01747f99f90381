/*
 * Negative-button handler for the graph options dialog. It cancels the fragment's dialog without
 * saving, so the stored chart settings stay unchanged.
 */
package nz.org.cynorio.android.widgetscommon.datagraph;

import android.content.DialogInterface;

final class GraphOptionsCancelListener implements DialogInterface.OnClickListener {


    final GraphOptionsDialogFragment dialog;
    GraphOptionsCancelListener(GraphOptionsDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        this.dialog.getDialog().cancel();
    }
}
