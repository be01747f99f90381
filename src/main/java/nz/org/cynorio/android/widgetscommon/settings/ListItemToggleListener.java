/*
 * Change listener for a list item's show-on-list switch. It stores the switch's new state on the
 * item setting.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.preference.Preference;

import nz.org.cynorio.android.widgetscommon.breeders.ListItemSetting;

final class ListItemToggleListener implements Preference.OnPreferenceChangeListener  {
    final WidgetPreferenceScreenBuilder owner;
    final ListItemSetting item;

    ListItemToggleListener(WidgetPreferenceScreenBuilder owner, ListItemSetting item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        // The value is the switch's Boolean. Returning true lets the preference keep the new
        // state.
        this.item.setShownOnList(((Boolean) value).booleanValue());
        return true;
    }
}
