/*
 * Saves a picked text colour into a tag's setting as soon as the colour preference changes.
 */
package nz.org.cynorio.android.widgetscommon.preferences;

import android.preference.Preference;

import nz.org.cynorio.android.widgetscommon.breeders.ListItemSetting;

/**
 * Stores a tag's newly picked text colour in its setting.
 */
public final class OnColorChangeListener implements Preference.OnPreferenceChangeListener {
    final TagColourPreferences owner;
    final ListItemSetting setting;

    public OnColorChangeListener(TagColourPreferences owner, ListItemSetting setting) {
        this.owner = owner;
        this.setting = setting;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        // The new value must be an Integer colour; returning true lets the preference keep it as
        // well.
        setting.setColour((Integer) value);
        setting.save();
        return true;
    }
}
