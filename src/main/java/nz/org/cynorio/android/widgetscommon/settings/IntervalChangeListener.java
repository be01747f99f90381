package nz.org.cynorio.android.widgetscommon.settings;

import android.preference.Preference;

import nz.org.cynorio.android.custompreference.IntervalPickerPreference;

/**
 * Refreshes the interval summary and schedules an update.
 */
final class IntervalChangeListener implements Preference.OnPreferenceChangeListener {
    final UpdateIntervalPreferenceHandler handler;

    IntervalChangeListener(UpdateIntervalPreferenceHandler updateIntervalPreferenceHandler) {
        this.handler = updateIntervalPreferenceHandler;
    }

    @Override // android.preference.Preference.OnPreferenceChangeListener
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // IntervalPickerPreference stores the new value before it tells this listener, so the
        // summary shows the new interval.
        preference.setSummary(((IntervalPickerPreference) preference).getIntervalText());
        UpdateIntervalPreferenceHandler.scheduleRefresh(this.handler, preference.getContext());
        return true;
    }
}
