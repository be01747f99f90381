package nz.org.cynorio.android.widgetscommon.widgetsetup;

import android.preference.Preference;

/**
 * Any preference change marks the page data as changed, and returning true accepts the new value.
 */
final class TagChangeListener implements Preference.OnPreferenceChangeListener {
    final PreferenceListFragment fragment;

    TagChangeListener(PreferenceListFragment paramPreferenceListFragment) {
        this.fragment = paramPreferenceListFragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference paramPreference, Object paramObject) {
        this.fragment.page.notifyDataChanged(true);
        return true;
    }
}
