/*
 * Listener that PreferenceListFragment puts on each slot picker; it tells the tag page its data
 * changed whenever a picker's value changes.
 */
package nz.org.cynorio.android.widgetscommon.widgetsetup;

import android.preference.Preference;

final class TagChangeListener implements Preference.OnPreferenceChangeListener {
    final PreferenceListFragment fragment;

    TagChangeListener(PreferenceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // Needs the fragment's page field to be set; if it is null, this throws a
        // NullPointerException.
        this.fragment.page.notifyDataChanged(true);
        // Returning true lets the preference accept the new value.
        return true;
    }
}
