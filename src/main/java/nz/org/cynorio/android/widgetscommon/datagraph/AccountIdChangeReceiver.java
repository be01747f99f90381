package nz.org.cynorio.android.widgetscommon.datagraph;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Switches a {@link DataGraphFragment} to the account named in a broadcast.
 */
final class AccountIdChangeReceiver extends BroadcastReceiver {

    private final DataGraphFragment fragment;

    AccountIdChangeReceiver(DataGraphFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast with no extras is read through an empty bundle rather than failing on the
        // lookup itself.
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        Long accountId = (Long) extras.getSerializable("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID");
        // The value read here is not used.
        extras.getInt("appWidgetId");
        // Reloads only when the account actually changes; the fragment may hold no account yet.
        if (accountId == null ? fragment.accountId != null : !accountId.equals(fragment.accountId)) {
            fragment.accountId = accountId;
            fragment.refresh();
        }
    }

}
