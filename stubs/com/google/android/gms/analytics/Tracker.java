// Stand-in for the Play-services analytics Tracker, under the name MerchantPageParser uses; it is the
// same tracker as r (events are logged, nothing is sent), so one provider can hand out either.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker extends r {

    public void send(Map<String, String> event) {
        a(event);
    }
}
