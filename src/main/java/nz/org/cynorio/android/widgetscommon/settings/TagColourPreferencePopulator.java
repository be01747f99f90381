/*
 * Adds one colour picker per account tag to a colour screen, leaving out alert and expense tags.
 * Each picker starts at the tag's stored colour. It reports changes to an OnColorChangeListener
 * built with the TagColourPreferences wrapper and that tag's setting. Because populate runs on
 * every start, pickers already on the screen are skipped rather than added again.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.preference.PreferenceScreen;

import java.util.Map;

import nz.org.cynorio.android.widgetscommon.breeders.AccountStore;
import nz.org.cynorio.android.widgetscommon.breeders.ListItemSetting;
import nz.org.cynorio.android.widgetscommon.breeders.TagData;
import nz.org.cynorio.android.widgetscommon.breeders.TagDataSeeder;
import nz.org.cynorio.android.widgetscommon.other.colorpicker.ColorPickerPreference;
import nz.org.cynorio.android.widgetscommon.preferences.OnColorChangeListener;
import nz.org.cynorio.android.widgetscommon.preferences.TagColourPreferences;

public class TagColourPreferencePopulator implements PreferenceScreenPopulator {
    @Override // nz.org.cynorio.android.widgetscommon.settings.PreferenceScreenPopulator
    public final void populate(PreferenceScreen preferenceScreen, long accountId, Integer appWidgetId, String extra) {
        TagColourPreferences tagColours = new TagColourPreferences(preferenceScreen.getContext(), preferenceScreen);
        // Both the store lookup and the pickers below use the context held by the wrapper.
        AccountStore accountStore = AccountStore.getInstance(tagColours.context);
        Map<String, ListItemSetting> settings = accountStore.getSettings(Long.valueOf(accountId));
        // With no settings for the account, no pickers are added.
        if (settings != null) {
            for (String tag : settings.keySet()) {
                TagData tagData = AccountStore.getTagData(Long.valueOf(accountId), tag);
                // A tag with no tag data, or one flagged as an alert or an expense, gets no
                // picker.
                if (tagData != null && !tagData.isAlert() && !tagData.isExpense()) {
                    ListItemSetting listItemSetting = settings.get(tag);
                    TagDataSeeder seeder = accountStore.getSeeder(tag);
                    PreferenceScreen screen = tagColours.screen;
                    // Tag name "sales" gives "textcolournormal_sales". The same key names both the
                    // picker and its stored colour value.
                    String key = "textcolournormal_" + listItemSetting.record.tagName;
                    // The stored colour is written to the editor before the picker is added, so
                    // the picker shows the current colour.
                    // A picker already on the screen (populate runs on every start) is not added
                    // again.
                    if (screen.findPreference(key) != null) {
                        continue;
                    }
                    screen.getEditor().putInt(key, listItemSetting.getColour()).apply();
                    ColorPickerPreference colorPickerPreference = new ColorPickerPreference(tagColours.context, null);
                    colorPickerPreference.setKey(key);
                    // The picker is added to the screen after its key is set and before its title
                    // is set.
                    screen.addPreference(colorPickerPreference);
                    colorPickerPreference.setTitle(seeder.tagRecord.tag);
                    // The default matches the colour just written to the editor.
                    colorPickerPreference.setDefaultValue(listItemSetting.getColour());
                    // The listener gets this tag's ListItemSetting, so a change is applied to the
                    // right tag.
                    colorPickerPreference.setOnPreferenceChangeListener(new OnColorChangeListener(tagColours, listItemSetting));
                }
            }
        }
    }

    @Override // nz.org.cynorio.android.widgetscommon.settings.PreferenceScreenPopulator
    public final void save(PreferenceScreen preferenceScreen) {
    }
}
