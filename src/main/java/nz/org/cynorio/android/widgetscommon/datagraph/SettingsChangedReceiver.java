package nz.org.cynorio.android.widgetscommon.datagraph;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the chart settings of a {@link DataGraphFragment} when the options dialog has finished.
 */
final class SettingsChangedReceiver extends BroadcastReceiver {

    private final DataGraphFragment fragment;

    SettingsChangedReceiver(DataGraphFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // reload settings and refresh
        fragment.loadSettings();
        fragment.refresh();
    }

}
