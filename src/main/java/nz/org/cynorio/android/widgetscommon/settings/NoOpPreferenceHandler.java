/*
 * Populator for screens that need no setup: populate and save do nothing. The screen shows its XML
 * preferences plus the click forwarding that SettingsFragment adds.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.preference.PreferenceScreen;

public class NoOpPreferenceHandler implements PreferenceScreenPopulator {
    @Override // nz.org.cynorio.android.widgetscommon.settings.PreferenceScreenPopulator
    public final void populate(PreferenceScreen preferenceScreen, long accountId, Integer appWidgetId, String extra) {
    }

    @Override // nz.org.cynorio.android.widgetscommon.settings.PreferenceScreenPopulator
    public final void save(PreferenceScreen preferenceScreen) {
    }
}
