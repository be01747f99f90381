/*
 * Positive button handler of the self-reset unlock dialog. Pressing it starts ScriptUnlocker with
 * the unlock_script string and true.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.content.Context;
import android.content.DialogInterface;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.widgetscommon.licensing.ScriptUnlocker;

final class UnlockDialogOkListener implements DialogInterface.OnClickListener {
    final SettingGroupListActivity activity;
    final Context context;

    UnlockDialogOkListener(SettingGroupListActivity settingGroupListActivity, Context context) {
        this.activity = settingGroupListActivity;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
         // The activity is used only to resolve the string. The unlock runs with the separate
         // context, which UnlockStatusReceiver sets to that same activity.
         ScriptUnlocker.unlock(this.context, this.activity.getString(R.string.unlock_script), true);
    }
}
