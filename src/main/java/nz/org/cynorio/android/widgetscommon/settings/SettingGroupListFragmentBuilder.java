package nz.org.cynorio.android.widgetscommon.settings;

/**
 * Builds SettingGroupListFragment instances with their arguments.
 */
public final class SettingGroupListFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<SettingGroupListFragmentBuilder, SettingGroupListFragment> {
}
