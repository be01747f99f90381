/*
 * Opens the notify settings of one tag. populate loads the tag's setting from AccountStore, using
 * extra as the tag key, and fills the screen through NotifyPreferences. save writes that setting
 * back. save relies on populate having run first.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.content.Context;
import android.preference.PreferenceScreen;

import nz.org.cynorio.android.widgetscommon.breeders.AccountStore;
import nz.org.cynorio.android.widgetscommon.breeders.ListItemSetting;
import nz.org.cynorio.android.widgetscommon.preferences.NotifyPreferences;

public class TagNotifyPreferenceHandler implements PreferenceScreenPopulator {
    private ListItemSetting tag;

    @Override // nz.org.cynorio.android.widgetscommon.settings.PreferenceScreenPopulator
    public final void populate(PreferenceScreen preferenceScreen, long accountId, Integer appWidgetId, String extra) {
        Context context = preferenceScreen.getContext();
        // extra must be a tag key that the account has a setting for; a null setting makes the
        // next line throw.
        this.tag = AccountStore.getInstance(context).getSetting(Long.valueOf(accountId), extra);
        this.tag.load(context);
        new NotifyPreferences(preferenceScreen.getContext(), preferenceScreen).load(accountId, extra);
    }

    @Override // nz.org.cynorio.android.widgetscommon.settings.PreferenceScreenPopulator
    public final void save(PreferenceScreen preferenceScreen) {
        // Uses the setting loaded in populate; if populate never ran, tag is null and this throws.
        this.tag.save(preferenceScreen.getContext());
    }
}
