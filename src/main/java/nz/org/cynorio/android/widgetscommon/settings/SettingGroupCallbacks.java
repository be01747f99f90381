/*
 * Contract that the host activity of SettingGroupListFragment must implement; the fragment checks
 * it on attach.
 */
package nz.org.cynorio.android.widgetscommon.settings;

public interface SettingGroupCallbacks {

    boolean isTwoPane();

    void onItemSelected(String groupId);
}
