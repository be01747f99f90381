/*
 * Applies the account id from a broadcast to its BalancesFragment unconditionally, then refreshes
 * the account only when the REFRESH extra is true.
 */
package nz.org.cynorio.android.widgetscommon.datagraph;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Sets the account of a {@link BalancesFragment} from a broadcast and refreshes it when asked to.
 */
final class SetAccountReceiver extends BroadcastReceiver {

    private final BalancesFragment fragment;

    SetAccountReceiver(BalancesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        Long accountId = (Long) extras.getSerializable("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID");
        boolean refresh = extras.getBoolean("nz.org.cynorio.android.widgetscommon.REFRESH");
        // The id is replaced even when the broadcast carries none, which leaves the fragment's
        // account null. A missing REFRESH flag reads as false.
        fragment.accountId = accountId;
        if (refresh)
            fragment.refreshAccount();
    }

}
