package nz.org.cynorio.android.widgetscommon.watchers;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;

/**
 * Hands out the app's analytics tracker (widget events, unknown order statuses). One per process.
 */
public final class AnalyticsWatcher {
    private static AnalyticsWatcher instance;
    /**
     * Created with the single watcher, so every caller shares this one tracker.
     */
    private final Tracker tracker = new Tracker();

    private AnalyticsWatcher() {
    }

    /**
     * Synchronized so two first calls cannot each create an instance. The context is not used.
     */
    public static synchronized AnalyticsWatcher getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsWatcher();
        }
        return instance;
    }

    public Tracker getTracker() {
        return tracker;
    }
}
