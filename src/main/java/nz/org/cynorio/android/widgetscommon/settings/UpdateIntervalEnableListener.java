/*
 * When the "updateintervalenable" switch changes, schedules the delayed update-alarm refresh and
 * returns true so the switch stores its new state.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.content.Context;
import android.preference.Preference;

final class UpdateIntervalEnableListener implements Preference.OnPreferenceChangeListener {
    final UpdateIntervalPreferenceHandler handler;
    final Context context;

    UpdateIntervalEnableListener(UpdateIntervalPreferenceHandler updateIntervalPreferenceHandler, Context context) {
        this.handler = updateIntervalPreferenceHandler;
        this.context = context;
    }

    @Override // android.preference.Preference.OnPreferenceChangeListener
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // The context held from populate is used, not the changed preference's own context.
        UpdateIntervalPreferenceHandler.scheduleRefresh(this.handler, this.context);
        return true;
    }
}
