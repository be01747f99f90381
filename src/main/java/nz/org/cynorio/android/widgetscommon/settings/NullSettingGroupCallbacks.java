/*
 * Callbacks that SettingGroupListFragment holds while detached: they report a single pane and
 * ignore selections.
 */
package nz.org.cynorio.android.widgetscommon.settings;

final class NullSettingGroupCallbacks implements SettingGroupCallbacks {
    @Override
    public final boolean isTwoPane() {
        return false;
    }

    @Override
    public final void onItemSelected(String groupId) {
    }
}
