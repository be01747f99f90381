// Stand-in for the Play-services analytics HitBuilders: its EventBuilder collects an event's
// category, action and label into the map a tracker logs.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class EventBuilder {

        private final Map<String, String> fields = new HashMap<>();

        public EventBuilder setCategory(String category) {
            // Play services keys these &ec, &ea and &el.
            fields.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            fields.put("action", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            fields.put("label", label);
            return this;
        }

        // The finished event
        public Map<String, String> build() {
            return new HashMap<>(fields);
        }
    }
}
