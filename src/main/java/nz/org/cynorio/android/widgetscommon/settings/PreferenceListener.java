/*
 * Receives selection events. PreferenceClickForwarder calls onPreferenceSelected for each clicked
 * preference.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.preference.Preference;

public interface PreferenceListener {

    void onPreferenceSelected(Preference preference);

    void onFragmentSelected(SettingsFragment settingsFragment);
}
