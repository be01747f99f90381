package nz.org.cynorio.android.widgetscommon.settings;

/**
 * One row of the settings list: the key of the screen it opens and its label.
 */
public final class SettingGroup {
    public final String id;
    final String title;

    SettingGroup(String id, String title) {
        this.id = id;
        this.title = title;
    }

    @Override
    public String toString() {
        // The row shows whatever toString returns, so this is the label.
        return title;
    }
}
