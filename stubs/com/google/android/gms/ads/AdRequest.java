// Stand-in for the Play-services ads AdRequest: what the placeholder ad view AdView is asked to load.
// No ad network is reached, so a request carries nothing the view needs.
package com.google.android.gms.ads;

public final class AdRequest {

    // The id that names the emulator as a test device.
    public static final String DEVICE_ID_EMULATOR = "emulator";

    private AdRequest() {
    }

    public static final class Builder {

        // Adds a test device: every request is a test one here, as no ad network is reached.
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
