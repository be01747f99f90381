/*
 * Passes the order id from an order-fetched broadcast to refreshOrder of the owning
 * OrderViewFragment, which holds this receiver from onResume to onPause.
 */
package nz.org.cynorio.android.merchantwidget.orders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class OrderIdReceiver extends BroadcastReceiver {
    final OrderViewFragment fragment;

    OrderIdReceiver(OrderViewFragment parent) {
        fragment = parent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no extras the id reads as null, and refreshOrder receives null.
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        String orderId = extras.getString("nz.org.cynorio.android.merchantwidget.workers.EXTRA_ORDER_ID");
        fragment.refreshOrder(orderId);
    }
}
