/*
 * Receives the delete-account broadcast and passes its account id and key to the activity's
 * confirmDeleteAccount.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class DeleteAccountReceiver extends BroadcastReceiver {
    final SettingGroupListActivity_ activity;

    DeleteAccountReceiver(SettingGroupListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Extras may be absent, and then the id falls back to 0 and the key to null.
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        long accountId = extras.getLong("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID");
        String key = extras.getString("nz.org.cynorio.android.widgetscommon.EXTRA_KEY");
        // The key is passed on as given and is not checked here.
        activity.confirmDeleteAccount(accountId, key);
    }
}
