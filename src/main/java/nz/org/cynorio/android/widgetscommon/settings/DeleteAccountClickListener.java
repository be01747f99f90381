package nz.org.cynorio.android.widgetscommon.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.widgetscommon.AlertDialogs;
import nz.org.cynorio.android.widgetscommon.breeders.AccountRepository;
import nz.org.cynorio.android.widgetscommon.breeders.AccountStore;

final class DeleteAccountClickListener implements DialogInterface.OnClickListener {
    final SettingGroupListActivity activity;
    final long accountId;
    final String accountKey;

    DeleteAccountClickListener(SettingGroupListActivity activity, long accountId, String accountKey) {
        this.activity = activity;
        this.accountId = accountId;
        this.accountKey = accountKey;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Long accountId = this.accountId;
        // The account must still be in the repository here; get returns null and this throws if it
        // was already removed. Deleted at once, as the account count below must no longer see it.
        AccountRepository.accounts.get(accountId).account.delete();
        AccountStore.removeAccount(accountId);
        // The repository entry is removed only after the delete.
        AccountRepository.accounts.remove(accountId);
        SettingGroups.removeGroup(accountKey);
        // Refreshes before deciding, so the list no longer shows the deleted account.
        this.activity.refresh();
        // Check that there is an account to switch to
        if (AccountRepository.getAccountCount() == 0) {
            AlertDialogs.showConfirmDialog(activity, activity.getString(R.string.delete_account), activity.getString(R.string.no_accounts_add_one), new AddAccountClickListener(this), new FinishActivityClickListener(this));
        } else {
            Intent intent = new Intent("nz.org.cynorio.android.widgetscommon.SET_ACCOUNT");
            // Uses the first id from the activity's accounts, which must not be empty when the
            // repository count is nonzero.
            intent.putExtra("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID", this.activity.accounts.getAccountIds().iterator().next());
            LocalBroadcastManager.getInstance(this.activity).sendBroadcast(intent);
        }
    }
}
