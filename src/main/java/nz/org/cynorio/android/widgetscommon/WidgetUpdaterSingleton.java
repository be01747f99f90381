/*
 * Lazily builds the one WidgetUpdater for the process and wires in the repositories it needs. All
 * of them are fetched with the application context, which lives as long as the process rather than
 * any one activity. Callers must get the updater here, because the inherited fields start empty.
 */
package nz.org.cynorio.android.widgetscommon;

import android.content.Context;

import nz.org.cynorio.android.widgetscommon.breeders.AccountRepository;
import nz.org.cynorio.android.widgetscommon.breeders.AccountStore;
import nz.org.cynorio.android.widgetscommon.breeders.WidgetConfigRepository;
import nz.org.cynorio.android.widgetscommon.data.store.AccountDataStore;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WidgetUpdaterSingleton extends WidgetUpdater {
    private static WidgetUpdaterSingleton instance;
    private Context context;

    private WidgetUpdaterSingleton(Context context) {
        this.context = context;
    }

    public static WidgetUpdaterSingleton getInstance(Context context) {
        if (WidgetUpdaterSingleton.instance == null) {
            // The current OnViewChangedNotifier is set aside as null while the repositories are
            // fetched, then restored, so the caller's notifier is left as it was.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            WidgetUpdaterSingleton.instance = new WidgetUpdaterSingleton(context.getApplicationContext());
            WidgetUpdaterSingleton.instance.tagStore = AccountStore.getInstance(WidgetUpdaterSingleton.instance.context);
            WidgetUpdaterSingleton.instance.accounts = WidgetConfigRepository.getInstance(WidgetUpdaterSingleton.instance.context);
            WidgetUpdaterSingleton.instance.accountStore = AccountRepository.getInstance(WidgetUpdaterSingleton.instance.context);
            WidgetUpdaterSingleton.instance.dataSource = AccountDataStore.getInstance(WidgetUpdaterSingleton.instance.context);
            WidgetUpdaterSingleton.instance.appContext = WidgetUpdaterSingleton.instance.context;
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return WidgetUpdaterSingleton.instance;
    }
}
