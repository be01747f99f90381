/*
 * Restarts the orders loader of the owning AccountOrdersFragment when a license-checked broadcast
 * names the account it shows. The fragment holds this receiver from onStart to onStop.
 */
package nz.org.cynorio.android.merchantwidget.orders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class LicenseReceiver extends BroadcastReceiver {
    final AccountOrdersFragment fragment;

    LicenseReceiver(AccountOrdersFragment parent) {
        fragment = parent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        final Long receivedAccountId = (Long) extras.getSerializable("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID");
        // A missing account extra matches no account; compares the ids as ints.
        if (receivedAccountId != null && receivedAccountId.intValue() == this.fragment.accountId.intValue()) {
            // restartOrdersLoader itself skips the restart while the fragment is detached, or
            // while it has no adapter or list yet.
            fragment.restartOrdersLoader();
        }
    }
}
