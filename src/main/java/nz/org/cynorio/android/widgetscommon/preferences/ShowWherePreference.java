/*
 * A list preference of the account's tags, each labelled by its seeder's tag text or else by its
 * key; setup must run before the list is shown.
 */
package nz.org.cynorio.android.widgetscommon.preferences;

import android.content.Context;
import android.preference.ListPreference;
import android.preference.PreferenceScreen;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nz.org.cynorio.android.widgetscommon.DisplaySlot;
import nz.org.cynorio.android.widgetscommon.breeders.AccountStore;
import nz.org.cynorio.android.widgetscommon.breeders.ListItemSetting;
import nz.org.cynorio.android.widgetscommon.breeders.TagDataSeeder;

/**
 * Chooses the tag a standard widget shows in one slot, among the account's tags.
 */
public class ShowWherePreference extends ListPreference {
    public DisplaySlot slot;

    public ShowWherePreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void setup(PreferenceScreen screen, DisplaySlot slot, long accountId) {
        this.slot = slot;
        setTitle(slot.label);
        setDialogTitle(slot.label);
        AccountStore accountStore = AccountStore.getInstance(getContext());
        List<String> labels = new ArrayList<>();
        List<String> tags = new ArrayList<>();
        Map<String, ListItemSetting> settings = accountStore.getSettings(accountId);
        // An account with no settings gets an empty list rather than a failure.
        if (settings != null) {
            for (String tag : settings.keySet()) {
                TagDataSeeder seeder = accountStore.getSeeder(tag);
                tags.add(tag);
                // The stored values stay the raw tag keys; only the shown label falls back to the
                // key when there is no seeder or no seeder text.
                labels.add(seeder != null && seeder.tagRecord.tag != null ? seeder.tagRecord.tag : tag);
            }
        }
        setEntries(labels.toArray(new String[0]));
        setEntryValues(tags.toArray(new String[0]));
        // Shows the current choice's label; when the saved tag is no longer among the entries,
        // this is null.
        setSummary(getEntry());
    }

    public final String getSelectedTag() {
        return getValue();
    }
}
