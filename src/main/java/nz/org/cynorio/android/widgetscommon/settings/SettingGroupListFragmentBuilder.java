/*
 * Builds ConfiguredSettingGroupListFragment with an arguments bundle. appWidgetId stores the id
 * under the key that the fragment's onCreate reads.
 */
package nz.org.cynorio.android.widgetscommon.settings;

public final class SettingGroupListFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<SettingGroupListFragmentBuilder, SettingGroupListFragment> {

    @Override
    public SettingGroupListFragment build() {
        // The configured subclass is created so that its arguments and view wiring are handled.
        ConfiguredSettingGroupListFragment fragment = new ConfiguredSettingGroupListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public SettingGroupListFragmentBuilder appWidgetId(Integer appWidgetId) {
        args.putSerializable("appWidgetId", appWidgetId);
        return this;
    }
}
