/*
 * Change listener for a widget's top line colour. It puts the chosen value into the widget config,
 * saves it through async(), and then calls the handler's sendPreferencesFinished with the account
 * and widget ids.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.content.Context;
import android.preference.Preference;

import nz.org.cynorio.android.widgetscommon.breeders.WidgetInfo;

/**
 * Stores the chosen top line text colour of a widget.
 */
final class WidgetValueListener implements Preference.OnPreferenceChangeListener {
    final WidgetStylePreferenceHandler owner;
    final WidgetInfo widget;
    final Context context;
    final long accountId;
    final Integer appWidgetId;

    WidgetValueListener(WidgetStylePreferenceHandler owner, WidgetInfo widget, Context context, long accountId, Integer appWidgetId) {
        this.owner = owner;
        this.widget = widget;
        this.context = context;
        this.accountId = accountId;
        this.appWidgetId = appWidgetId;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object value) {
        // The value must be an Integer; any other type throws ClassCastException.
        widget.config.titleColour = (Integer) value;
        widget.config.async().save();
        WidgetStylePreferenceHandler.sendPreferencesFinished(this.context, this.accountId, this.appWidgetId);
        // Returning true lets the preference keep the new value.
        return true;
    }
}
