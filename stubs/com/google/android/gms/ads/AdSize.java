// Stand-in for the Play-services ads AdSize: the size, in dp, of the placeholder ad view AdView.
package com.google.android.gms.ads;

public final class AdSize {

    // The banner the app asks for: full width, 50 dp high (a width of -1 means the container's width).
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
