/*
 * Calls refresh on its DataGraphFragment for every broadcast it receives, whatever the intent
 * carries. refresh itself skips the load when no tag is set or a load is already running.
 */
package nz.org.cynorio.android.widgetscommon.datagraph;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes a {@link DataGraphFragment} when an update has finished.
 */
final class ChartRefreshReceiver extends BroadcastReceiver {

    private final DataGraphFragment fragment;

    ChartRefreshReceiver(DataGraphFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.fragment.refresh();
    }

}
