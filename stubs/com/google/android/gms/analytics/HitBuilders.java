// Stand-in for the Play-services analytics HitBuilders, under the names MerchantPageParser uses; its
// EventBuilder is the event builder l with named setters.
package com.google.android.gms.analytics;

import java.util.Map;

public class HitBuilders {

    public static class EventBuilder extends l {

        public EventBuilder setCategory(String category) {
            a(category);
            return this;
        }

        public EventBuilder setAction(String action) {
            b(action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            c(label);
            return this;
        }

        public Map<String, String> build() {
            return a();
        }
    }
}
