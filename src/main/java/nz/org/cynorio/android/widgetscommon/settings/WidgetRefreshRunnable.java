package nz.org.cynorio.android.widgetscommon.settings;

import android.content.Context;

import nz.org.cynorio.android.widgetscommon.AppUpdateDispatcher;

/**
 * Sets or cancels the update alarm as the settings now say; runs about one second after an
 * interval setting changes.
 */
final class WidgetRefreshRunnable implements Runnable {
    final UpdateIntervalPreferenceHandler handler;
    final Context context;

    WidgetRefreshRunnable(UpdateIntervalPreferenceHandler updateIntervalPreferenceHandler, Context context) {
        this.handler = updateIntervalPreferenceHandler;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Gets the dispatcher with this context first, before the static alarm call.
        AppUpdateDispatcher.getInstance(this.context);
        AppUpdateDispatcher.scheduleAlarm();
    }
}
