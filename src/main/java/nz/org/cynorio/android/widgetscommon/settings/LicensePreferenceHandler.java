/*
 * Sets up the licence settings screen. A click on "rechecklicense" starts a licence recheck and
 * shows a notice. A change to "gogogirl" passes the entered text to the unlock script. Both keys
 * must be in the screen's XML, or populate throws NullPointerException.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.preference.PreferenceScreen;

public class LicensePreferenceHandler implements PreferenceScreenPopulator {
    @Override // nz.org.cynorio.android.widgetscommon.settings.PreferenceScreenPopulator
    public final void populate(PreferenceScreen preferenceScreen, long accountId, Integer appWidgetId, String extra) {
        preferenceScreen.findPreference("rechecklicense").setOnPreferenceClickListener(new RecheckLicenseClickListener(this));
        preferenceScreen.findPreference("gogogirl").setOnPreferenceChangeListener(new UnlockScriptChangeListener(this));
    }

    @Override // nz.org.cynorio.android.widgetscommon.settings.PreferenceScreenPopulator
    public final void save(PreferenceScreen preferenceScreen) {
    }
}
