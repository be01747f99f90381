/*
 * Dialog button handler that does nothing. UnlockStatusReceiver uses it as the second button of
 * the self-reset dialog.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final SettingGroupListActivity activity;

    EmptyDialogClickListener(SettingGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
