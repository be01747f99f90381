/*
 * Applies a widget style chosen from the list. It saves the style to the widget's config without
 * blocking, sets the list summary to the matching entry label, and broadcasts that the widget's
 * preferences changed.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.content.Context;
import android.preference.ListPreference;
import android.preference.Preference;

import nz.org.cynorio.android.widgetscommon.breeders.WidgetInfo;

final class WidgetStyleChangeListener implements Preference.OnPreferenceChangeListener {
    final WidgetStylePreferenceHandler handler;
    final ListPreference listPreference;
    final WidgetInfo widgetInfo;
    final Context context;
    final long accountId;
    final Integer appWidgetId;

    WidgetStyleChangeListener(WidgetStylePreferenceHandler widgetStylePreferenceHandler, ListPreference listPreference, WidgetInfo widgetInfo, Context context, long accountId, Integer appWidgetId) {
        this.handler = widgetStylePreferenceHandler;
        this.listPreference = listPreference;
        this.widgetInfo = widgetInfo;
        this.context = context;
        this.accountId = accountId;
        this.appWidgetId = appWidgetId;
    }

    @Override // android.preference.Preference.OnPreferenceChangeListener
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // findIndexOfValue returns -1 for a value not in the list, which would make the entries
        // lookup below throw; the value must be one of the list's own values.
        int index = this.listPreference.findIndexOfValue((String) newValue);
        this.widgetInfo.config.widgetStyle = (String) newValue;
        // The save runs asynchronously, so the broadcast below may go out before it completes.
        this.widgetInfo.config.async().save();
        // Shows the label, not the stored value: the value at index 2 shows entry 2.
        this.listPreference.setSummary(this.listPreference.getEntries()[index]);
        WidgetStylePreferenceHandler.sendPreferencesFinished(this.context, this.accountId, this.appWidgetId);
        return true;
    }
}
