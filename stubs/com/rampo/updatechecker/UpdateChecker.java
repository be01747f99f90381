// Stand-in for the store update checker, rampo's UpdateChecker (no registry serves it). No store is
// reachable here, so a check never finds a newer version and shows nothing.
package com.rampo.updatechecker;

import android.app.Activity;
import android.util.Log;

public class UpdateChecker {
    private static Activity sActivity;

    public UpdateChecker(Activity activity) {
        sActivity = activity;
    }

    /** Runs the check for the activity last given. */
    public static void start() {
        if (sActivity != null) {
            Log.d("UpdateChecker", "No newer version of " + sActivity.getPackageName() + " found");
        }
    }
}
