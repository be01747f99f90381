// Stand-in for the Play-services analytics Tracker: each event is written to the log with
// android.util.Log; nothing is sent anywhere.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    // Logs the event's fields.
    public void send(Map<String, String> event) {
        Log.i("Analytics", "event " + event);
    }
}
