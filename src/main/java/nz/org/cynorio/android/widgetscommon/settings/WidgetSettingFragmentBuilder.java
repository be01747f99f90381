package nz.org.cynorio.android.widgetscommon.settings;

/**
 * Builds WidgetSettingFragment instances with their arguments.
 */
public final class WidgetSettingFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<WidgetSettingFragmentBuilder, SettingsFragment> {
}
