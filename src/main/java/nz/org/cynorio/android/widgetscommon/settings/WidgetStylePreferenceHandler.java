/*
 * Sets up the style screen of one widget. For a standard widget it shows the saved style and title
 * colour, and attaches listeners that save changes and tell the widget. For any other widget type
 * it removes the style and colour preferences. sendPreferencesFinished is the broadcast that the
 * change listeners use to tell the widget.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.content.Context;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import nz.org.cynorio.android.widgetscommon.breeders.WidgetConfigRepository;
import nz.org.cynorio.android.widgetscommon.breeders.WidgetInfo;
import nz.org.cynorio.android.widgetscommon.breeders.WidgetType;
import nz.org.cynorio.android.widgetscommon.other.colorpicker.ColorPickerPreference;

public class WidgetStylePreferenceHandler implements PreferenceScreenPopulator {
    // Tells the widget that its preferences changed.
    static void sendPreferencesFinished(Context context, long accountId, Integer appWidgetId) {
        // The broadcast carries the account id and the widget id, so receivers can tell which
        // widget to update.
        Intent intent = new Intent("nz.org.cynorio.android.merchantwidget.PREFERENCES_FINISHED");
        intent.putExtra("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID", accountId);
        intent.putExtra("appWidgetId", appWidgetId);
        context.sendBroadcast(intent);
    }

    @Override // nz.org.cynorio.android.widgetscommon.settings.PreferenceScreenPopulator
    public final void populate(PreferenceScreen preferenceScreen, long accountId, Integer appWidgetId, String extra) {
        Context context = preferenceScreen.getContext();
        // appWidgetId is unboxed, so it must be non-null when this screen is populated.
        WidgetInfo widgetInfo = WidgetConfigRepository.getInstance(context).getWidgetInfo(appWidgetId.intValue());
        // With no info for the widget id, the screen is left exactly as it was inflated.
        if (widgetInfo != null) {
            if (widgetInfo.getType() == WidgetType.wtStandard) {
                ListPreference listPreference = (ListPreference) preferenceScreen.findPreference("widget_style");
                // The list is set from the saved config, so it shows the saved style rather than a
                // stale persisted value.
                listPreference.setValue(widgetInfo.config.widgetStyle);
                listPreference.setSummary(listPreference.getEntry());
                listPreference.setOnPreferenceChangeListener(new WidgetStyleChangeListener(this, listPreference, widgetInfo, context, accountId, appWidgetId));
                ColorPickerPreference colorPickerPreference = (ColorPickerPreference) preferenceScreen.findPreference("toplinetext_colour");
                colorPickerPreference.setColour(widgetInfo.getTitleColor());
                // WidgetValueListener receives the same account and widget ids as the style
                // listener.
                colorPickerPreference.setOnPreferenceChangeListener(new WidgetValueListener(this, widgetInfo, context, accountId, appWidgetId));
                // Returns early so that a standard widget keeps both preferences.
                return;
            }
            Preference stylePreference = preferenceScreen.findPreference("widget_style");
            // The null checks let this run again on a later start, after the preferences were
            // already removed.
            if (stylePreference != null) {
                preferenceScreen.removePreference(stylePreference);
            }
            Preference colourPreference = preferenceScreen.findPreference("toplinetext_colour");
            if (colourPreference != null) {
                preferenceScreen.removePreference(colourPreference);
            }
        }
    }

    @Override // nz.org.cynorio.android.widgetscommon.settings.PreferenceScreenPopulator
    public final void save(PreferenceScreen preferenceScreen) {
    }
}
