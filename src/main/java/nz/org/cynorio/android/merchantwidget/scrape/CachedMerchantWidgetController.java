/*
 * Lazily builds one process-wide merchant controller bound to the application context and wires
 * its upgrader, data store and summary loader. The upgrader is itself a shared singleton created
 * on first need, so every caller gets the same controller and the same upgrader. View-change
 * notifications are switched off for the whole build, and the earlier notifier is put back
 * afterwards.
 */
package nz.org.cynorio.android.merchantwidget.scrape;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

import nz.org.cynorio.android.widgetscommon.AppSettings;

public final class CachedMerchantWidgetController extends MerchantWidgetController
{
    private static CachedMerchantWidgetController instance;
    private Context context_;

    private CachedMerchantWidgetController(Context context) {
        this.context_ = context;
    }

    public static CachedMerchantWidgetController getInstance(Context context) {
        if (instance == null) {
            // suspend view-change notifications while the singleton is built
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is kept so that the long-lived singleton holds no activity
            // or service context.
            CachedMerchantWidgetController controller = new CachedMerchantWidgetController(context.getApplicationContext());
            instance = controller;
            Context appContext = controller.context_;
            // The upgrader is built only if no other path has created it; otherwise the existing
            // upgrader is shared.
            if (DefaultWidgetUpgrader.instance == null) {
                OnViewChangedNotifier upgraderNotifier = OnViewChangedNotifier.replaceNotifier(null);
                DefaultWidgetUpgrader upgrader = new DefaultWidgetUpgrader(appContext.getApplicationContext());
                DefaultWidgetUpgrader.instance = upgrader;
                upgrader.preferences = AppSettings.getInstance(upgrader.appContext);
                upgrader.context = upgrader.appContext;
                OnViewChangedNotifier.replaceNotifier(upgraderNotifier);
            }
            controller.widgetUpgrader = DefaultWidgetUpgrader.instance;
            controller.dataStore = MerchantDataStoreFactory.create(controller.context_);
            controller.summaryData = MerchantSummaryLoader.create(controller.context_);
            controller.context = controller.context_;
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }
}
