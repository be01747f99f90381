/*
 * When the "gogogirl" preference changes, runs the unlock script named in string resources with
 * the entered text, then returns true so the preference stores that text.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.preference.Preference;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.widgetscommon.licensing.ScriptUnlocker;

final class UnlockScriptChangeListener implements Preference.OnPreferenceChangeListener {
    final LicensePreferenceHandler handler;

    UnlockScriptChangeListener(LicensePreferenceHandler licensePreferenceHandler) {
        this.handler = licensePreferenceHandler;
    }

    @Override // android.preference.Preference.OnPreferenceChangeListener
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        // The cast assumes the preference reports its value as a String.
        ScriptUnlocker.runScript(preference.getContext(), preference.getContext().getString(R.string.unlock_script), (String) obj);
        return true;
    }
}
