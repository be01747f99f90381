/*
 * Provides one shared OrderQueries instance, created on the first call with the application
 * context and the AppSettings settings store while view-change notifications are switched off.
 * Later calls ignore their context argument and return the same object.
 */
package nz.org.cynorio.android.merchantwidget.scrape;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

import nz.org.cynorio.android.widgetscommon.AppSettings;

public final class OrderRepository extends OrderQueries
{
    private static OrderRepository instance;
    private Context context_;

    private OrderRepository(Context context)
    {
        this.context_ = context;
    }

    public static OrderRepository getInstance(Context context)
    {
        if (instance == null)
        {
            // suspend view-change notifications while the singleton is built
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Keeping the application context avoids tying the shared object to one activity.
            OrderRepository repository = new OrderRepository(context.getApplicationContext());
            instance = repository;
            repository.settings = AppSettings.getInstance(repository.context_);
            repository.context = repository.context_;
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        return instance;
    }
}
