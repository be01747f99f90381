/*
 * Listener with empty handlers for both selection events.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.preference.Preference;

/**
 * Setting listener that ignores all events.
 */
final class NoOpSettingListener implements PreferenceListener {
    final SettingsFragment fragment;

    NoOpSettingListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    /**
     * A click that PreferenceClickForwarder passes to this listener therefore has no effect.
     */
    @Override
    public final void onPreferenceSelected(Preference preference) {}

    @Override
    public final void onFragmentSelected(SettingsFragment settingsFragment) {}
}
