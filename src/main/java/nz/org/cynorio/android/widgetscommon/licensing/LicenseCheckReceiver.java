package nz.org.cynorio.android.widgetscommon.licensing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Runs a licence check on DO_LICENSE_CHECK; the check ends with LICENSE_CHECKED.
 */
public final class LicenseCheckReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The check and the per-account broadcasts run on the receiver's thread.
        LicenseManager.getInstance(context).recheck();
    }
}
