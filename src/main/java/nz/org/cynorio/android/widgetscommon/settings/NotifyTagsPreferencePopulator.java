/*
 * Adds one sub-screen per account tag to a notifications screen, leaving out alert and expense
 * tags. Each sub-screen's summary shows that tag's notify mode, sound and vibrate settings. Each
 * sub-screen also gets a registry config that opens the tag notify XML through
 * TagNotifyPreferenceHandler, with the tag passed as extra. The screen is not emptied first, so an
 * entry made by an earlier populate is reused and only its summary is refreshed.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.content.Context;
import android.preference.PreferenceScreen;

import java.util.ArrayList;
import java.util.Map;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.widgetscommon.breeders.AccountStore;
import nz.org.cynorio.android.widgetscommon.breeders.ListItemSetting;
import nz.org.cynorio.android.widgetscommon.breeders.TagData;
import nz.org.cynorio.android.widgetscommon.preferences.NotifyPreferences;

public class NotifyTagsPreferencePopulator implements PreferenceScreenPopulator {
    /**
     * Never read or written.
     */
    private ArrayList<NotifyPreferences> notifyTags = new ArrayList<>();

    @Override // nz.org.cynorio.android.widgetscommon.settings.PreferenceScreenPopulator
    public final void populate(PreferenceScreen preferenceScreen, long accountId, Integer appWidgetId, String extra) {
        Context context = preferenceScreen.getContext();
        Map<String, ListItemSetting> settings = AccountStore.getInstance(context).getSettings(Long.valueOf(accountId));
        // With no settings for the account, no entries are added, but the registry is still
        // refreshed below.
        if (settings != null) {
            for (String tag : settings.keySet()) {
                TagData tagData = AccountStore.getTagData(Long.valueOf(accountId), tag);
                // A tag with no tag data, or one flagged as an alert or an expense, gets no entry.
                if (tagData != null && !tagData.isAlert() && !tagData.isExpense()) {
                    ListItemSetting listItemSetting = settings.get(tag);
                    String name = AccountStore.getInstance(context).getSeeder(tag).tagRecord.tag;
                    // Tag "sales" gives key "notify_screen:sales". This key names both the
                    // sub-screen and its registry config.
                    String key = "notify_screen:" + tag;
                    PreferenceScreen tagScreen = (PreferenceScreen) preferenceScreen.findPreference(key);
                    if (tagScreen == null) {
                        tagScreen = preferenceScreen.getPreferenceManager().createPreferenceScreen(context);
                        tagScreen.setKey(key);
                        tagScreen.setTitle(name);
                        preferenceScreen.addPreference(tagScreen);
                    }
                    // The summary is rebuilt on every populate, so changes saved from the tag's
                    // own screen show here when this screen starts again.
                    tagScreen.setSummary(NotifyPreferences.buildSummary(context, name, listItemSetting.getNotifyMode(), listItemSetting.getNotifySound(), listItemSetting.getNotifyVibrate()));
                    // config.extra carries the tag key. SettingsFragment hands it to
                    // TagNotifyPreferenceHandler.populate, which uses it to load that tag's
                    // setting.
                    if (!PreferenceScreenRegistry.contains(key)) {
                        ScreenConfig config = PreferenceScreenRegistry.register(new ScreenConfig(key, R.xml.preferences_account_notify_tag, TagNotifyPreferenceHandler.class, accountId));
                        config.summary = name;
                        config.extra = tag;
                    }
                }
            }
        }
        // Runs once, after all tag configs are registered.
        PreferenceScreenRegistry.refresh(context);
    }

    @Override // nz.org.cynorio.android.widgetscommon.settings.PreferenceScreenPopulator
    public final void save(PreferenceScreen preferenceScreen) {
    }
}
