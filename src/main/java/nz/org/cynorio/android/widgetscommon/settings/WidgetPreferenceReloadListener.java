package nz.org.cynorio.android.widgetscommon.settings;

import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;

import nz.org.cynorio.android.widgetscommon.DisplaySlot;
import nz.org.cynorio.android.widgetscommon.breeders.WidgetConfigRepository;
import nz.org.cynorio.android.widgetscommon.breeders.WidgetInfo;

/**
 * Copies the widget settings from the shared preferences back into the widget and saves it
 */
final class WidgetPreferenceReloadListener implements Preference.OnPreferenceChangeListener {
    final WidgetPreferenceScreenBuilder owner;
    final WidgetConfigRepository registry;
    final Integer appWidgetId;

    WidgetPreferenceReloadListener(WidgetPreferenceScreenBuilder owner, WidgetConfigRepository registry, Integer appWidgetId) {
        this.owner = owner;
        this.registry = registry;
        this.appWidgetId = appWidgetId;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object value) {
        // A widget that no longer exists is skipped and the change is still accepted.
        WidgetInfo widget = this.registry.getWidgetInfo(appWidgetId.intValue());
        if (widget != null) {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(widget.context);
            // Each stored value falls back to the widget's current value when its key is missing,
            // so absent keys leave the widget unchanged.
            widget.config.titleColour = settings.getInt("toplinetext_colour", widget.config.titleColour);
            widget.config.widgetStyle = settings.getString("widget_style", widget.config.widgetStyle);

            for (DisplaySlot slot : DisplaySlot.values()) {
                if (slot != DisplaySlot.NotShown) {
                    // Reads the same per-slot keys that the screen builder writes, one per slot
                    // other than NotShown; the slot that changed takes the new value, which is not
                    // stored yet.
                    String key = "widget_show_where_" + slot.name();
                    widget.setSlotTag(slot, key.equals(preference.getKey()) ? (String) value : settings.getString(key, widget.getTagForSlot(slot)));
                }
            }

            // Returning true afterwards lets the preference store the value that triggered this
            // call.
            widget.save();
        }
        return true;
    }
}
