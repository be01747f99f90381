package nz.org.cynorio.android.widgetscommon.settings;

import android.content.Context;

import nz.org.cynorio.android.widgetscommon.AppUpdateDispatcher;

/**
 * Requests an app update; runs about one second after an interval setting changes.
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
        // Gets the dispatcher with this context first, before the static update request.
        AppUpdateDispatcher.getInstance(this.context);
        AppUpdateDispatcher.requestUpdate();
    }
}
