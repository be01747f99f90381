/*
 * Turns on the balances list's swipe-to-refresh spinner whenever an update-beginning broadcast
 * arrives, whichever account it concerns.
 */
package nz.org.cynorio.android.widgetscommon.datagraph;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class RefreshStartedReceiver extends BroadcastReceiver {
    final BalancesFragment fragment;

    RefreshStartedReceiver(BalancesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle extras = (intent.getExtras() == null ? new Bundle() : intent.getExtras());
        extras.getSerializable("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID");
        // Needs the fragment's list view to be bound; the receiver is registered only while the
        // fragment is resumed.
        fragment.recyclerView.getSwipeToRefresh().setRefreshing(true);
    }
}
