/*
 * Restarts a balances fragment's loader when a broadcast names the account that fragment shows. A
 * broadcast with no account id, or with another account's id, is ignored.
 */
package nz.org.cynorio.android.widgetscommon.datagraph;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class AccountReloadReceiver extends BroadcastReceiver {


    final BalancesFragment fragment;
    AccountReloadReceiver(BalancesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A missing extras bundle is replaced by an empty one, so the lookup below yields null
        // instead of failing.
        Bundle extras = (intent.getExtras() == null ? new Bundle() : intent.getExtras());
        Long accountId = (Long) extras.getSerializable("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID");
        if (accountId != null && accountId.longValue() == fragment.accountId.longValue()) {
            fragment.reloadLoader();
        }
    }
}
