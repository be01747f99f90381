package nz.org.cynorio.android.widgetscommon.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;
import java.util.Locale;

/**
 * Notification settings kept in the default shared preferences: the mute flag and the quiet time
 * ("HH:mm" start and end, as TimePickerPreference stores them), and the locale values are shown in.
 */
public final class NotificationSettings {

    public static final String MUTE = "mute";
    public static final String QUIET_TIME_ENABLED = "quiet_time_enabled";
    public static final String QUIET_TIME_STARTS = "quiet_time_starts";
    public static final String QUIET_TIME_ENDS = "quiet_time_ends";

    private NotificationSettings() {
    }

    public static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().locale;
    }

    public static boolean isMuted(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(MUTE, false);
    }

    public static void setMuted(Context context, boolean muted) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(MUTE, muted).apply();
    }

    /**
     * True while the quiet time is on and now lies between its start and end; a start after the
     * end spans midnight (the defaults 21:00 to 07:00).
     */
    public static boolean isQuietTime(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (!preferences.getBoolean(QUIET_TIME_ENABLED, false)) {
            return false;
        }
        // The defaults apply only when a key is missing. A stored value that is not "HH:mm" throws
        // in minutes().
        int start = minutes(preferences.getString(QUIET_TIME_STARTS, "21:00"));
        int end = minutes(preferences.getString(QUIET_TIME_ENDS, "07:00"));
        Calendar now = Calendar.getInstance();
        // Minutes since midnight, for example 21:30 gives 21 * 60 + 30 = 1290.
        int current = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        if (start <= end) {
            // The end is exclusive, so an equal start and end give no quiet time.
            return current >= start && current < end;
        }
        // Spans midnight: with 21:00 to 07:00, 23:00 (1380) and 06:00 (360) are quiet, but 12:00
        // (720) is not.
        return current >= start || current < end;
    }

    private static int minutes(String time) {
        String[] parts = time.split(":");
        // Both parts are needed, so "7" alone throws. Spaces around either number are allowed.
        return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
    }
}
