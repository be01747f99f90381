/*
 * Click handler for a settings screen's floating button. It sends a local broadcast whose action
 * comes from the screen's config, so each screen chooses what the button does.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

final class FabClickListener implements View.OnClickListener {
    final WidgetSettingFragment fragment;

    FabClickListener(WidgetSettingFragment widgetSettingFragment) {
        this.fragment = widgetSettingFragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(fragment.screenConfig.fabAction);
        // The extras carry the screen key, account id, tag and widget id under the keys that
        // receivers such as DeleteAccountReceiver read back.
        intent.putExtra("nz.org.cynorio.android.widgetscommon.EXTRA_KEY", fragment.screenConfig.key);
        intent.putExtra("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID", fragment.accountId);
        intent.putExtra("nz.org.cynorio.android.widgetscommon.fragments.TAG", fragment.extra);
        intent.putExtra("appWidgetId", fragment.appWidgetId);
        LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(intent);
    }
}
