/*
 * Adds a widget's preferences to a settings screen according to the widget's type. A standard
 * widget gets one show-where preference for each display slot except NotShown. Each is seeded with
 * the slot's current tag and reloads the widget when changed. A list widget gets one switch for
 * each visible, undeleted list item that has a tag seeder, and the switch toggles whether the item
 * shows on the list. An unknown widget id or any other type adds nothing. save does nothing;
 * changes go through the listeners as they are made.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.content.Context;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;

import nz.org.cynorio.android.widgetscommon.DisplaySlot;
import nz.org.cynorio.android.widgetscommon.breeders.AccountStore;
import nz.org.cynorio.android.widgetscommon.breeders.ListItemSetting;
import nz.org.cynorio.android.widgetscommon.breeders.TagDataSeeder;
import nz.org.cynorio.android.widgetscommon.breeders.WidgetConfigRepository;
import nz.org.cynorio.android.widgetscommon.breeders.WidgetInfo;
import nz.org.cynorio.android.widgetscommon.breeders.WidgetType;
import nz.org.cynorio.android.widgetscommon.preferences.ShowWherePreference;

/**
 * Adds the preferences for configuring a widget
 */
public class WidgetPreferenceScreenBuilder implements PreferenceScreenPopulator {
    /**
     * appWidgetId must not be null, because it is unboxed below.
     */
    @Override
    public final void populate(PreferenceScreen preferenceScreen, long accountId, Integer appWidgetId, String extra) {

        Context context = preferenceScreen.getContext();

        WidgetConfigRepository widgetRegistry = WidgetConfigRepository.getInstance(context);
        AccountStore accountStore = AccountStore.getInstance(context);

        // A null widget leaves the screen unchanged.
        final WidgetInfo widget = widgetRegistry.getWidgetInfo(appWidgetId.intValue());

        if (widget != null) {
            if (widget.getType() == WidgetType.wtStandard) {
                for (DisplaySlot slot : DisplaySlot.values()) {
                    if (slot != DisplaySlot.NotShown) {
                        String key = "widget_show_where_" + slot.name();
                        // A slot already on the screen (populate runs on every start) is not added
                        // again.
                        if (preferenceScreen.findPreference(key) != null) {
                            continue;
                        }
                        // The current tag is written to the shared preferences first, so the new
                        // preference starts from the widget's value.
                        preferenceScreen.getEditor().putString(key, widget.getTagForSlot(slot)).apply();
                        ShowWherePreference preference = new ShowWherePreference(context, null);
                        preference.setKey(key);
                        preferenceScreen.addPreference(preference);
                        // Setup runs only after the preference is on the screen. It receives the
                        // slot and account that the preference shows.
                        preference.setup(preferenceScreen, slot, accountId);
                        // Each change re-reads every slot key and saves the widget.
                        preference.setOnPreferenceChangeListener(new WidgetPreferenceReloadListener(this, widgetRegistry, appWidgetId));
                    }
                }

            } else if (widget.getType() == WidgetType.wtList) {

                // Only the list items of this account are offered.
                for (ListItemSetting model : accountStore.getSettings(Long.valueOf(accountId)).values()) {

                    if (!model.isHidden() && !model.isDeleted()) {

                        TagDataSeeder tagModel = accountStore.getSeeder(model.record.tagName);
                        // Items without a seeder get no switch, because the title comes from the
                        // seeder. A switch that is already on the screen is not added twice.
                        if (tagModel != null && preferenceScreen.findPreference("showonlist_" + model.record.tagName) == null) {
                            String key = "showonlist_" + model.record.tagName;
                            // Seeds the switch with the item's current show-on-list state.
                            preferenceScreen.getEditor().putBoolean(key, model.isShownOnList()).apply();
                            SwitchPreference preference = new SwitchPreference(context);
                            preference.setKey(key);
                            preference.setTitle(tagModel.tagRecord.tag);
                            preferenceScreen.addPreference(preference);

                            preference.setOnPreferenceChangeListener(new ListItemToggleListener(this, model));

                        }
                    }
                }
            }
        }


    }
    /**
     * Nothing is written here; changes are passed on by the listeners as they are made.
     */
    @Override
    public final void save(PreferenceScreen preferenceScreen) {
    }
}
