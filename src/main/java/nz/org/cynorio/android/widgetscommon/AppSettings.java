/*
 * Lazily builds one process-wide settings store whose rows come from a cached database query list
 * of ExtraRecord entries, keeping the application context rather than the caller's context.
 */
package nz.org.cynorio.android.widgetscommon;

import android.content.Context;

import nz.org.cynorio.android.widgetscommon.database.CachedFlowQueryList;
import nz.org.cynorio.android.widgetscommon.database.ExtraRecord;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppSettings extends SettingsStore {

	private static AppSettings instance = null;
	private Context appContext = null;

	private AppSettings(Context context) {
		appContext = context;
	}

	public static AppSettings getInstance(Context context) {
		if (instance == null) {
			// The active view-change notifier is cleared while the instance is built and put back
			// once the store is wired up.
			final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
			instance = new AppSettings(context.getApplicationContext());
			instance.settings = new CachedFlowQueryList<>(ExtraRecord.class);
			OnViewChangedNotifier.replaceNotifier(previousNotifier);
		}
		return instance;
	}

}
