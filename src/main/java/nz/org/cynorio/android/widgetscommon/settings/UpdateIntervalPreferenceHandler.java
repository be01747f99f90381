/*
 * Sets up the update-interval screen. Changing the enable switch or any interval picker schedules
 * WidgetRefreshRunnable one second later. The main interval picker is always set up. The SMS,
 * end-call and Wi-Fi pickers are set up only when their trigger preference is on the screen, so
 * one handler serves screens that include only some of them.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.content.Context;
import android.os.Handler;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;

import nz.org.cynorio.android.custompreference.IntervalPickerPreference;
import nz.org.cynorio.android.merchantwidget.R;

public class UpdateIntervalPreferenceHandler implements PreferenceScreenPopulator {
    // Requests an update one second after an interval setting changed.
    static void scheduleRefresh(UpdateIntervalPreferenceHandler handler, Context context) {
        // The Handler is tied to the looper of the calling thread, which must have one; the change
        // listeners that call this run on that thread.
        new Handler().postDelayed(new WidgetRefreshRunnable(handler, context), 1000L);
    }

    @Override // nz.org.cynorio.android.widgetscommon.settings.PreferenceScreenPopulator
    public final void populate(PreferenceScreen preferenceScreen, long accountId, Integer appWidgetId, String extra) {
        Context context = preferenceScreen.getContext();
        ((SwitchPreference) preferenceScreen.findPreference("updateintervalenable")).setOnPreferenceChangeListener(new UpdateIntervalEnableListener(this, context));
        // "updateintervalminutes" must be on every screen that uses this handler, or the setup
        // call throws.
        setupIntervalPreference((IntervalPickerPreference) preferenceScreen.findPreference("updateintervalminutes"), R.string.check_interval);
        preferenceScreen.getContext();
        // The presence of "updatesmssent" decides whether "updatesmscheckintervalminutes" is set
        // up; each later pair follows the same pattern.
        if (preferenceScreen.findPreference("updatesmssent") != null) {
            setupIntervalPreference((IntervalPickerPreference) preferenceScreen.findPreference("updatesmscheckintervalminutes"), R.string.check_interval);
        }
        preferenceScreen.getContext();
        if (preferenceScreen.findPreference("updateendcall") != null) {
            setupIntervalPreference((IntervalPickerPreference) preferenceScreen.findPreference("updateendcalldelay2"), R.string.delay);
        }
        preferenceScreen.getContext();
        if (preferenceScreen.findPreference("updatewificonnect") != null) {
            setupIntervalPreference((IntervalPickerPreference) preferenceScreen.findPreference("updatewificonnectdelay"), R.string.delay);
        }
    }

    private void setupIntervalPreference(IntervalPickerPreference intervalPickerPreference, int titleRes) {
        intervalPickerPreference.setDialogTitle(titleRes);
        // A picker with no stored value starts at 60.
        intervalPickerPreference.setDefaultValue(60);
        // The summary shows the value stored when populate runs; IntervalChangeListener updates it
        // after each later change.
        intervalPickerPreference.setSummary(intervalPickerPreference.getIntervalText());
        intervalPickerPreference.setOnPreferenceChangeListener(new IntervalChangeListener(this));
    }

    @Override // nz.org.cynorio.android.widgetscommon.settings.PreferenceScreenPopulator
    public final void save(PreferenceScreen preferenceScreen) {
    }
}
