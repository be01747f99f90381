/*
 * Holds two static group lists, the widget rows and the general rows, both built once in the
 * static block. getGroups returns a new list on each call, with the widget rows first when
 * hasWidget is true, so callers can change it without touching the stored lists. removeGroup drops
 * a key from both stored lists for all later calls. Both methods hold the class lock.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the settings list; the widget rows show only when the settings are opened for a
 * widget.
 */
public final class SettingGroups {
    /**
     * These ids are also the keys PreferenceScreenRegistry registers its screens under, which is
     * how a row opens the screen with the same key.
     */
    static final String ACCOUNTS = "accounts";
    static final String NOTIFICATIONS = "notifications";
    static final String TAG_COLOURS = "tag_colours";
    static final String UPDATE_INTERVAL = "update_interval";
    static final String QUIET_TIME = "quiet_time";
    static final String LICENSE = "license";
    static final String WIDGET_STYLE = "widget_style";
    static final String WIDGET_CONTENTS = "widget_contents";

    private static final List<SettingGroup> widgetGroups = new ArrayList<>();
    private static final List<SettingGroup> groups = new ArrayList<>();

    static {
        widgetGroups.add(new SettingGroup(WIDGET_STYLE, "Widget style"));
        widgetGroups.add(new SettingGroup(WIDGET_CONTENTS, "Widget contents"));
        groups.add(new SettingGroup(ACCOUNTS, "Accounts"));
        groups.add(new SettingGroup(NOTIFICATIONS, "Notifications"));
        groups.add(new SettingGroup(TAG_COLOURS, "Tag colours"));
        groups.add(new SettingGroup(UPDATE_INTERVAL, "Update interval"));
        groups.add(new SettingGroup(QUIET_TIME, "Quiet time"));
        groups.add(new SettingGroup(LICENSE, "Licence"));
    }

    private SettingGroups() {
    }

    public static synchronized List<SettingGroup> getGroups(boolean hasWidget) {
        List<SettingGroup> list = new ArrayList<>();
        if (hasWidget) {
            list.addAll(widgetGroups);
        }
        list.addAll(groups);
        return list;
    }

    public static synchronized void removeGroup(String key) {
        for (List<SettingGroup> list : new List[]{widgetGroups, groups}) {
            // Walking backwards keeps the indexes still to visit valid after a removal, so every
            // entry with the key is removed.
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).id.equals(key)) {
                    list.remove(i);
                }
            }
        }
    }
}
