/*
 * Reacts to any change reported under ListWidgetDataProvider's URI by asking every list widget of
 * the given component to reload its list, which makes each WidgetViewsFactory query the provider
 * again. Callbacks run on the handler given to the constructor.
 */
package nz.org.cynorio.android.merchantwidget.listwidget;

import android.annotation.TargetApi;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Handler;

import nz.org.cynorio.android.merchantwidget.R;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
final class WidgetDataObserver extends ContentObserver {
    
    private AppWidgetManager appWidgetManager;
    private ComponentName widgetComponent;

    WidgetDataObserver(AppWidgetManager appWidgetManager,
                       ComponentName widgetComponent, Handler handler) {
        super(handler);

        this.appWidgetManager = appWidgetManager;
        this.widgetComponent = widgetComponent;
    }

    @Override
    public final void onChange(boolean selfChange) {
        // The ids are read at each change, so widgets added after registration are included.
        appWidgetManager.notifyAppWidgetViewDataChanged(
                appWidgetManager.getAppWidgetIds(widgetComponent), R.id.widget_list);
    }
}
