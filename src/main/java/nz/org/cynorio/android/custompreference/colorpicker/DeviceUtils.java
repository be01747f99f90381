package nz.org.cynorio.android.custompreference.colorpicker;

import android.content.Context;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** A screen at least 600dp wide on its shorter side. */
    public static boolean isTablet(Context context) {
        // The smallest width does not change when the screen rotates.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
