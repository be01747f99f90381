package nz.org.cynorio.android.widgetscommon.settings;

import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;

import nz.org.cynorio.android.custompreference.TimePickerPreference;

/**
 * Sets defaults and summaries for the quiet-time switch and its start and end times.
 */
public class QuietTimePreferenceHandler implements PreferenceScreenPopulator {
    @Override // nz.org.cynorio.android.widgetscommon.settings.PreferenceScreenPopulator
    public final void populate(PreferenceScreen preferenceScreen, long accountId, Integer appWidgetId, String extra) {
        ((SwitchPreference) preferenceScreen.findPreference("quiet_time_enabled")).setSummary("");
        TimePickerPreference timePickerPreference = (TimePickerPreference) preferenceScreen.findPreference("quiet_time_starts");
        // Defaults apply only when nothing has been stored yet: 21:00 for the start, 07:00 for the
        // end.
        timePickerPreference.setDefaultValue("21:00");
        // The summary shows the stored time, not the default.
        timePickerPreference.setSummary(timePickerPreference.getPersistedTime());
        timePickerPreference.setOnPreferenceChangeListener(new QuietTimeStartChangeListener(this));
        TimePickerPreference timePickerPreference2 = (TimePickerPreference) preferenceScreen.findPreference("quiet_time_ends");
        timePickerPreference2.setDefaultValue("07:00");
        timePickerPreference2.setSummary(timePickerPreference2.getPersistedTime());
        timePickerPreference2.setOnPreferenceChangeListener(new QuietTimeEndChangeListener(this));
    }

    @Override // nz.org.cynorio.android.widgetscommon.settings.PreferenceScreenPopulator
    public final void save(PreferenceScreen preferenceScreen) {
    }
}
