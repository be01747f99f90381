/*
 * Restarts the orders loader of the owning AccountOrdersFragment after a preferences-finished
 * broadcast for the account it shows, so that the list is queried again. The fragment holds this
 * receiver from onStart to onStop.
 */
package nz.org.cynorio.android.merchantwidget.orders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class PreferencesReceiver extends BroadcastReceiver {
    final AccountOrdersFragment fragment;

    PreferencesReceiver(AccountOrdersFragment parent) {
        fragment = parent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        final Long receivedAccountId = (Long) extras.getSerializable("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID");
        // A missing account extra matches no account; compares the ids as ints.
        if (receivedAccountId != null && receivedAccountId.intValue() == this.fragment.accountId.intValue()) {
            // For example, ids 4294967303 and 7 both cut to 7 and match, while 8 is ignored.
            fragment.restartOrdersLoader();
        }
    }
}
