// Stand-in for the Play-services analytics event builder (com.google.android.gms.analytics.l):
// collects an event's category, action and label into the map a tracker logs.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class l {

    private final Map<String, String> fields = new HashMap<>();

    // Category
    public l a(String category) {
        fields.put("category", category);
        return this;
    }

    // Action
    public l b(String action) {
        fields.put("action", action);
        return this;
    }

    // Label
    public l c(String label) {
        fields.put("label", label);
        return this;
    }

    // The finished event
    public Map<String, String> a() {
        return new HashMap<>(fields);
    }
}
