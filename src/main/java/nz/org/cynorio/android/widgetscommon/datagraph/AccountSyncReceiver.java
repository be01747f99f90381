package nz.org.cynorio.android.widgetscommon.datagraph;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Reloads a {@link BalancesFragment} when a broadcast concerns the account it shows,
 * and always ends its swipe-to-refresh indicator.
 */
final class AccountSyncReceiver extends BroadcastReceiver {

    private final BalancesFragment fragment;

    AccountSyncReceiver(BalancesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast with no extras is read through an empty bundle rather than failing on the
        // lookup itself.
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        Long accountId = (Long) extras.getSerializable("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID");
        // Only a broadcast for the shown account reloads the list; one without an account id
        // reloads none.
        if (accountId != null && accountId.longValue() == fragment.accountId.longValue())
            fragment.reloadLoader();
        // Runs for every broadcast, so the refresh spinner stops even when the broadcast names
        // another account.
        fragment.recyclerView.getSwipeToRefresh().setRefreshing(false);
    }

}
