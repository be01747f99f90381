/*
 * Shows a newly chosen quiet-time end in the preference summary. QuietTimePreferenceHandler
 * attaches it to "quiet_time_ends". The cast assumes the picker reports the time as a String.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.preference.Preference;

final class QuietTimeEndChangeListener implements Preference.OnPreferenceChangeListener {
    final QuietTimePreferenceHandler handler;

    QuietTimeEndChangeListener(QuietTimePreferenceHandler quietTimePreferenceHandler) {
        this.handler = quietTimePreferenceHandler;
    }

    @Override // android.preference.Preference.OnPreferenceChangeListener
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        preference.setSummary((String) newValue);
        // True lets the preference store the chosen time.
        return true;
    }
}
