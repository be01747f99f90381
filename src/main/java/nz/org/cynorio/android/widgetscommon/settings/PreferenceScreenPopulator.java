package nz.org.cynorio.android.widgetscommon.settings;

import android.preference.PreferenceScreen;

/**
 * Fills a settings screen when it starts and keeps what it edited when it stops.
 */
public interface PreferenceScreenPopulator {

    void populate(PreferenceScreen preferenceScreen, long accountId, Integer appWidgetId, String extra);

    /**
     * An implementation with nothing to keep leaves this empty, as AccountPreferenceHandler does.
     */
    void save(PreferenceScreen preferenceScreen);
}
