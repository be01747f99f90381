/*
 * Sets up the quiet-time screen. The enable switch gets an empty summary. The start and end time
 * pickers get default values of 21:00 and 07:00 and summaries showing their stored times. Each
 * picker also gets a change listener that keeps its summary in step with later picks. All three
 * keys must be in the screen's XML, or the casts and calls throw.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;

import nz.org.cynorio.android.custompreference.TimePickerPreference;

public class QuietTimePreferenceHandler implements PreferenceScreenPopulator {
    @Override // nz.org.cynorio.android.widgetscommon.settings.PreferenceScreenPopulator
    public final void populate(PreferenceScreen preferenceScreen, long accountId, Integer appWidgetId, String extra) {
        ((SwitchPreference) preferenceScreen.findPreference("quiet_time_enabled")).setSummary("");
        TimePickerPreference startPreference = (TimePickerPreference) preferenceScreen.findPreference("quiet_time_starts");
        startPreference.setDefaultValue("21:00");
        // The summary shows the persisted time as it is when populate runs; the listener below
        // updates it after each later change.
        startPreference.setSummary(startPreference.getPersistedTime());
        startPreference.setOnPreferenceChangeListener(new QuietTimeStartChangeListener(this));
        TimePickerPreference endPreference = (TimePickerPreference) preferenceScreen.findPreference("quiet_time_ends");
        endPreference.setDefaultValue("07:00");
        endPreference.setSummary(endPreference.getPersistedTime());
        endPreference.setOnPreferenceChangeListener(new QuietTimeEndChangeListener(this));
    }

    @Override // nz.org.cynorio.android.widgetscommon.settings.PreferenceScreenPopulator
    public final void save(PreferenceScreen preferenceScreen) {
    }
}
