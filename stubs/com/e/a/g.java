// Stand-in for the store update checker (obfuscated com.e.a.g, rampo UpdateChecker; no registry
// serves it). No store is reachable here, so a check never finds a newer version and shows nothing.
package com.e.a;

import android.app.Activity;
import android.util.Log;

public class g {
    private static Activity sActivity;

    public g(Activity activity) {
        sActivity = activity;
    }

    /** Runs the check for the activity last given. */
    public static void a() {
        if (sActivity != null) {
            Log.d("UpdateChecker", "No newer version of " + sActivity.getPackageName() + " found");
        }
    }
}
