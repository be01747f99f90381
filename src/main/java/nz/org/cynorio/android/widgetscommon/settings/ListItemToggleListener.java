package nz.org.cynorio.android.widgetscommon.settings;

import android.preference.Preference;

import nz.org.cynorio.android.widgetscommon.breeders.ListItemSetting;

/**
 * Mirrors a list item switch into its setting; the item is not saved here.
 */
final class ListItemToggleListener implements android.preference.Preference.OnPreferenceChangeListener  {
    final WidgetPreferenceScreenBuilder owner;
    final ListItemSetting item;

    ListItemToggleListener(WidgetPreferenceScreenBuilder bg1, ListItemSetting f1) {
        this.owner = bg1;
        this.item = f1;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        // Unboxing throws if the value is not a Boolean.
        this.item.setShownOnList(((Boolean) value).booleanValue());
        return true;
    }
}
