/*
 * Stops the pull-to-refresh spinner of the owning AccountOrdersFragment whenever an update
 * finishes, and restarts its loader only when the update belongs to the account shown. The
 * fragment holds this receiver from onResume to onPause.
 */
package nz.org.cynorio.android.merchantwidget.orders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class RefreshFinishReceiver extends BroadcastReceiver {
    final AccountOrdersFragment fragment;

    RefreshFinishReceiver(AccountOrdersFragment parent) {
        fragment = parent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        final Long receivedAccountId = (Long) extras.getSerializable("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID");
        // A missing extra matches no account; ids are compared cut to ints, as the loader ids are.
        if (receivedAccountId != null && receivedAccountId.intValue() == this.fragment.accountId.intValue()) {
            fragment.restartOrdersLoader();
        }
        // Runs for every account's update, so a finish for another account also stops this list's
        // spinner; recyclerView must already exist.
        fragment.recyclerView.getSwipeToRefresh().setRefreshing(false);
    }
}
