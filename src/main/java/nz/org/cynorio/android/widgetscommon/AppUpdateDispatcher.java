/*
 * Lazily creates the single update dispatcher and wires it to the account and widget-config
 * repositories. It also publishes the application context into the static field that the base
 * class reads for every broadcast and alarm.
 */
package nz.org.cynorio.android.widgetscommon;

import android.content.Context;

import nz.org.cynorio.android.widgetscommon.breeders.AccountRepository;
import nz.org.cynorio.android.widgetscommon.breeders.WidgetConfigRepository;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppUpdateDispatcher extends UpdateDispatcher {
	private static AppUpdateDispatcher instance = null;
	private Context appContext = null;

	private AppUpdateDispatcher(Context context) {
		appContext = context;
	}

	public static AppUpdateDispatcher getInstance(Context context) {
		if (instance == null) {
			final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
			instance = new AppUpdateDispatcher(context.getApplicationContext());
			instance.accountStore = AccountRepository.getInstance(instance.appContext);
			instance.widgetStore = WidgetConfigRepository.getInstance(instance.appContext);
			// Must be set before any dispatcher method that broadcasts or schedules an alarm runs,
			// since all of them read this static context.
			UpdateDispatcher.context = instance.appContext;
			OnViewChangedNotifier.replaceNotifier(previousNotifier);
		}
		return instance;
	}
	
}
