/*
 * Writes one tag's alert settings into the screen's preferences. The first time for a screen, it
 * also adds the four preferences that edit them. Each value's key is a ListItemSetting prefix
 * followed by the tag. load must run before the screen is shown so that its widgets read current
 * values. buildSummary stands apart and only formats a one-line description.
 */
package nz.org.cynorio.android.widgetscommon.preferences;

import android.content.Context;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.text.InputType;
import android.text.TextUtils;

import nz.org.cynorio.android.widgetscommon.Comparison;
import nz.org.cynorio.android.widgetscommon.breeders.AccountStore;
import nz.org.cynorio.android.widgetscommon.breeders.ListItemSetting;

/**
 * The notification settings of one tag on a preference screen: alert on or off, the comparison,
 * the threshold and vibration. The values are kept under the keys of ListItemSetting, from which
 * ListItemSetting.save(Context) takes them.
 */
public final class NotifyPreferences {
    final Context context;
    final PreferenceScreen screen;

    public NotifyPreferences(Context context, PreferenceScreen screen) {
        this.context = context;
        this.screen = screen;
    }

    public final void load(long accountId, String tag) {
        ListItemSetting setting = AccountStore.getInstance(context).getSetting(accountId, tag);
        // This is committed before the preferences are added, so new ones read these values as
        // their stored state. The threshold is stored as a string because EditTextPreference keeps
        // text.
        screen.getEditor()
                .putBoolean(ListItemSetting.NOTIFY_ENABLED + tag, setting.isAlertEnabled())
                .putString(ListItemSetting.NOTIFY_COMPARE + tag, setting.getNotifyMode())
                .putString(ListItemSetting.NOTIFY_AMOUNT + tag, Float.toString(setting.getThreshold()))
                .putBoolean(ListItemSetting.NOTIFY_VIBRATE + tag, setting.getNotifyVibrate())
                .commit();
        // A screen that already has the switch was built by an earlier load, and adding again
        // would repeat the keys; only the values above are refreshed.
        if (screen.findPreference(ListItemSetting.NOTIFY_ENABLED + tag) != null) {
            return;
        }
        SwitchPreference enabled = new SwitchPreference(context);
        add(enabled, ListItemSetting.NOTIFY_ENABLED + tag, "Notify");
        ListPreference compare = new ListPreference(context);
        // Entries and stored values are both the Comparison constant names, so getNotifyMode must
        // return one of them for it to show as selected.
        String[] modes = new String[Comparison.values().length];
        for (int i = 0; i < modes.length; i++) {
            modes[i] = Comparison.values()[i].name();
        }
        compare.setEntries(modes);
        compare.setEntryValues(modes);
        add(compare, ListItemSetting.NOTIFY_COMPARE + tag, "When the value is");
        EditTextPreference amount = new EditTextPreference(context);
        amount.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        add(amount, ListItemSetting.NOTIFY_AMOUNT + tag, "Threshold");
        add(new SwitchPreference(context), ListItemSetting.NOTIFY_VIBRATE + tag, "Vibrate");
    }

    private void add(Preference preference, String key, String title) {
        preference.setKey(key);
        preference.setTitle(title);
        screen.addPreference(preference);
    }

    /** For example "Sales: Less, vibrate". */
    public static String buildSummary(Context context, String tagName, String mode, String sound, boolean vibrate) {
        StringBuilder summary = new StringBuilder(tagName).append(": ").append(mode);
        // A null or empty sound leaves out the sound part, and vibrate is appended after it, so
        // both together give "Sales: Less, sound, vibrate".
        if (!TextUtils.isEmpty(sound)) {
            summary.append(", sound");
        }
        if (vibrate) {
            summary.append(", vibrate");
        }
        return summary.toString();
    }
}
