/*
 * Builds WidgetSettingFragment with an arguments bundle. Each setter stores its value under the
 * key that the fragment's onCreate reads and returns this builder for chaining.
 */
package nz.org.cynorio.android.widgetscommon.settings;

public final class WidgetSettingFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<WidgetSettingFragmentBuilder, SettingsFragment> {

    @Override
    public SettingsFragment build() {
        // The fragment is returned as the SettingsFragment base type.
        WidgetSettingFragment fragment = new WidgetSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public WidgetSettingFragmentBuilder appWidgetId(Integer appWidgetId) {
        args.putSerializable("appWidgetId", appWidgetId);
        return this;
    }

    public WidgetSettingFragmentBuilder accountId(Long accountId) {
        args.putSerializable("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID", accountId);
        return this;
    }

    public WidgetSettingFragmentBuilder extra(String extra) {
        args.putString("nz.org.cynorio.android.widgetscommon.fragments.TAG", extra);
        return this;
    }

    /**
     * Read back by the fragment as its screen name.
     */
    public WidgetSettingFragmentBuilder itemId(String itemId) {
        args.putString("itemId", itemId);
        return this;
    }
}
