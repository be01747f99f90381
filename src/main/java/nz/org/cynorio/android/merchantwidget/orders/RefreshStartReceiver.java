/*
 * Starts the pull-to-refresh spinner of the owning AccountOrdersFragment when any update begins,
 * whatever account it is for. The fragment holds this receiver from onResume to onPause.
 */
package nz.org.cynorio.android.merchantwidget.orders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class RefreshStartReceiver extends BroadcastReceiver {
    final AccountOrdersFragment fragment;

    RefreshStartReceiver(AccountOrdersFragment parent) {
        fragment = parent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        extras.getSerializable("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID");
        // recyclerView is set in onViewChanged, which runs before onResume registers this
        // receiver.
        this.fragment.recyclerView.getSwipeToRefresh().setRefreshing(true);
    }
}
