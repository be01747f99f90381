package nz.org.cynorio.android.widgetscommon.datagraph;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Reloads a {@link BalancesFragment} when a broadcast concerns the account it shows.
 */
final class AccountRefreshReceiver extends BroadcastReceiver {

    private final BalancesFragment fragment;

    AccountRefreshReceiver(BalancesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast with no extras is read through an empty bundle rather than failing on the
        // lookup itself.
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        Long accountId = (Long) extras.getSerializable("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID");
        // Compares by value through longValue(), so two distinct Long objects holding the same id
        // still match; a broadcast without an account id matches none.
        if (accountId != null && accountId.longValue() == fragment.accountId.longValue())
            fragment.reloadLoader();
    }

}
