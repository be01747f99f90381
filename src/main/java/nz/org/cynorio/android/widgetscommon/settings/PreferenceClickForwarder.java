/*
 * Click listener that passes each clicked preference on to the fragment's listener.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.preference.Preference;

final class PreferenceClickForwarder implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    PreferenceClickForwarder(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        this.fragment.listener.onPreferenceSelected(preference);
        // Returning true marks the click as handled, so the default click handling is skipped.
        return true;
    }
}
