/*
 * Maps screen keys to ScreenConfig entries in one static, insertion-ordered map shared by the
 * whole process. The static block registers the eight group screens, each with a null account id.
 * Later screens come in through register. The activity checks keys with contains and reads configs
 * with get, and refresh drops configs whose account is gone. Every method holds the class lock, so
 * registering, looking up and pruning never interleave on the map.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.content.Context;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.widgetscommon.breeders.AccountRepository;

/**
 * The settings screens by key: the fixed group screens and the sub-screens the populators register
 * (one per account, one per notified tag).
 */
public final class PreferenceScreenRegistry {

    /**
     * LinkedHashMap keeps registration order, and the group screens come first because the static
     * block runs before any other register call.
     */
    private static final Map<String, ScreenConfig> screens = new LinkedHashMap<>();

    static {
        // A null account id marks a screen that follows the current account. Only the accounts
        // screen gets an action button, which sends the add-account broadcast.
        register(new ScreenConfig(SettingGroups.ACCOUNTS, 0, AccountsPreferencePopulator.class, (Long) null))
                .addAction(android.R.drawable.ic_input_add, "nz.org.cynorio.android.widgetscommon.INTENT_ADD_ACCOUNT");
        register(new ScreenConfig(SettingGroups.NOTIFICATIONS, 0, NotifyTagsPreferencePopulator.class, (Long) null));
        register(new ScreenConfig(SettingGroups.TAG_COLOURS, 0, TagColourPreferencePopulator.class, (Long) null));
        // These four screens load preferences from XML, while the ones given 0 start empty and are
        // filled by their populator.
        register(new ScreenConfig(SettingGroups.UPDATE_INTERVAL, R.xml.preferences_update_interval, UpdateIntervalPreferenceHandler.class, (Long) null));
        register(new ScreenConfig(SettingGroups.QUIET_TIME, R.xml.preferences_quiet_time, QuietTimePreferenceHandler.class, (Long) null));
        register(new ScreenConfig(SettingGroups.LICENSE, R.xml.preferences_license, LicensePreferenceHandler.class, (Long) null));
        register(new ScreenConfig(SettingGroups.WIDGET_STYLE, R.xml.preferences_widget_style, WidgetStylePreferenceHandler.class, (Long) null));
        register(new ScreenConfig(SettingGroups.WIDGET_CONTENTS, 0, WidgetPreferenceScreenBuilder.class, (Long) null));
    }

    private PreferenceScreenRegistry() {
    }

    public static synchronized ScreenConfig get(String key) {
        return screens.get(key);
    }

    public static synchronized boolean contains(String key) {
        // A null key, such as that of a preference without one, counts as not registered.
        return key != null && screens.containsKey(key);
    }

    /** Keeps the first config of a key and returns the one registered. */
    public static synchronized ScreenConfig register(ScreenConfig config) {
        // A repeated key keeps the first config. For example, registering a second "accounts"
        // config returns the static block's one and discards the new object, so callers must use
        // the returned value.
        ScreenConfig existing = screens.get(config.key);
        if (existing != null) {
            return existing;
        }
        screens.put(config.key, config);
        return config;
    }

    /** Drops the sub-screens of accounts that no longer exist. */
    public static synchronized void refresh(Context context) {
        // Configs with a null accountId, which includes all the group screens, are always kept.
        List<Long> accountIds = AccountRepository.getInstance(context).getAccountIds();
        for (Iterator<ScreenConfig> iterator = screens.values().iterator(); iterator.hasNext(); ) {
            ScreenConfig config = iterator.next();
            if (config.accountId != null && !accountIds.contains(config.accountId)) {
                // Removing through the iterator is what allows deletion while walking the values.
                // Removing from the map directly would make the next step throw
                // ConcurrentModificationException.
                iterator.remove();
            }
        }
    }
}
