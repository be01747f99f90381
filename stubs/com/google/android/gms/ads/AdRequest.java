// Stand-in for the Play-services ads AdRequest: what the placeholder ad view e_2 is asked to load.
// No ad network is reached, so a request carries nothing the view needs.
package com.google.android.gms.ads;

public final class AdRequest {

    // The id that names the emulator as a test device.
    public static final String a = "emulator";

    private AdRequest() {
    }

    public static final class Builder {

        // Adds a test device: every request is a test one here, as no ad network is reached.
        public Builder a(String deviceId) {
            return this;
        }

        // Builds the request
        public AdRequest a() {
            return new AdRequest();
        }
    }
}
