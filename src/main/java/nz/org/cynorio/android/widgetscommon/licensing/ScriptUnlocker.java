package nz.org.cynorio.android.widgetscommon.licensing;

import android.content.Context;
import android.content.Intent;

import nz.org.cynorio.android.standins.LicenseServerStandIn;
import nz.org.cynorio.android.merchantwidget.R;

/**
 * Sends an unlock code to the unlock-code server and broadcasts the answer (UNLOCK_STATUS with
 * EXTRA_UNLOCK_STATUS and EXTRA_UNLOCK_MESSAGE), which the settings screen shows.
 */
public final class ScriptUnlocker {

    public static final String UNLOCK_STATUS = "nz.org.cynorio.android.widgetscommon.UNLOCK_STATUS";

    private ScriptUnlocker() {
    }

    /** Asks the server whether this install is unlocked; silent unless asked to report. */
    public static void unlock(Context context, String script, boolean report) {
        // A null code asks about this install without trying one.
        check(context, script, null, report);
    }

    /** Tries the entered code and reports the answer. */
    public static void runScript(Context context, String script, String code) {
        check(context, script, code, true);
    }

    private static void check(Context context, String script, String code, boolean report) {
        boolean unlocked = LicenseServerStandIn.unlock(context.getPackageName(), script, code);
        // Stored even when false, so a rejected code clears an earlier unlock.
        LicenseManager.getInstance(context).setUnlocked(unlocked);
        if (report) {
            sendStatus(context, unlocked);
        }
    }

    private static void sendStatus(Context context, boolean unlocked) {
        Intent intent = new Intent(UNLOCK_STATUS);
        intent.putExtra("nz.org.cynorio.android.widgetscommon.EXTRA_UNLOCK_STATUS", unlocked);
        // The message is a string resource id, not text; receivers resolve it with getString.
        intent.putExtra("nz.org.cynorio.android.widgetscommon.EXTRA_UNLOCK_MESSAGE", unlocked ? R.string.unlock : R.string.unlock_invalid);
        context.sendBroadcast(intent);
    }
}
