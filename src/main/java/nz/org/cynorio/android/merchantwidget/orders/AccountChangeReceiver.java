/*
 * Hands the account id from a set-account broadcast to the owning AccountOrdersFragment, and asks
 * it to reload only when the broadcast's REFRESH flag is true.
 */
package nz.org.cynorio.android.merchantwidget.orders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class AccountChangeReceiver extends BroadcastReceiver {
    final AccountOrdersFragment fragment;

    AccountChangeReceiver(AccountOrdersFragment parent) {
        fragment = parent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast with no extras reads as an empty Bundle, so the id comes back null and
        // refresh comes back false.
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        Long accountId = (Long) extras.getSerializable("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID");
        boolean refresh = extras.getBoolean("nz.org.cynorio.android.widgetscommon.REFRESH");
        // The id is kept even without REFRESH, so the reload that onResume forces will show the
        // new account.
        this.fragment.accountId = accountId;
        if (refresh) {
            this.fragment.reloadAccountOrders();
        }
    }
}
