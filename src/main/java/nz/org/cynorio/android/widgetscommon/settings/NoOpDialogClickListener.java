/*
 * Dialog button handler whose click does nothing. It only holds the settings activity it was
 * created with.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.content.DialogInterface;

final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final SettingGroupListActivity activity;

    NoOpDialogClickListener(SettingGroupListActivity settingGroupListActivity) {
        this.activity = settingGroupListActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
