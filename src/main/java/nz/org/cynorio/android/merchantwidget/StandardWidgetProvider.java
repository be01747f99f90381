/*
 * Keeps standard home-screen widgets drawn and reacts to the app's own broadcasts about them. Each
 * redraw looks up the widget's stored settings, fills a new widget_standard layout through
 * WidgetUpdaterSingleton.updateViews with the stored title, and pushes it to AppWidgetManager. A
 * widget with no stored settings is left as it is. Deleting widgets removes their settings from
 * WidgetConfigRepository. onReceive handles three custom actions, and only for widgets recorded as
 * standard. It always passes the intent on to the superclass.
 */
package nz.org.cynorio.android.merchantwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import nz.org.cynorio.android.widgetscommon.WidgetUpdaterSingleton;
import nz.org.cynorio.android.widgetscommon.breeders.WidgetConfigRepository;
import nz.org.cynorio.android.widgetscommon.breeders.WidgetInfo;
import nz.org.cynorio.android.widgetscommon.breeders.WidgetType;

/**
 * Widget provider for the standard widget: the account's title and the tags of its four display
 * slots, drawn by WidgetUpdater.updateViews.
 */
public class StandardWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each id is redrawn on its own; updateWidget skips ids that have no settings.
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetId, appWidgetManager);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        WidgetConfigRepository.getInstance(context).deleteWidgets(appWidgetIds);
        super.onDeleted(context, appWidgetIds);
    }

    /**
     * Takes the app's broadcasts for a set-up standard widget, as ListWidgetProvider does for list
     * widgets.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The -1 default makes an intent without a widget id fail the id >= 0 check below, so it
        // is ignored.
        int id = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        // When the extra is missing, -1L is passed on to startNotifications unchanged.
        long walletId = intent.getLongExtra("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID", -1L);

        if (id >= 0 && action != null) {
            WidgetInfo aWidget = WidgetConfigRepository.getInstance(context).getWidgetInfo(id);
            // Ids missing from the repository and widgets of other types are not redrawn here.
            if (aWidget != null && aWidget.getType() == WidgetType.wtStandard) {
                if (action.equals("nz.org.cynorio.android.merchantwidget.UPDATE_FINISHED")) {
                    // Only UPDATE_FINISHED starts notifications for the account, and it does so
                    // before the redraw; the other two actions only redraw.
                    WidgetUpdaterSingleton.getInstance(context).startNotifications(context, walletId);
                    updateWidget(context, id, AppWidgetManager.getInstance(context));
                } else if (action.equals("nz.org.cynorio.android.merchantwidget.PREFERENCES_FINISHED")
                        || action.equals("nz.org.cynorio.android.merchantwidget.UPDATE_BEGINNING")) {
                    updateWidget(context, id, AppWidgetManager.getInstance(context));
                }
            }
        }

        // Reached for every intent, so the superclass still dispatches the system update and
        // delete broadcasts to onUpdate and onDeleted.
        super.onReceive(context, intent);
    }

    /** A widget that is not set up yet keeps its views. */
    private static void updateWidget(Context context, int widgetId, AppWidgetManager manager) {
        WidgetInfo info = WidgetConfigRepository.getInstance(context).getWidgetInfo(widgetId);
        if (info != null) {
            // A fresh RemoteViews on each redraw, so only what updateViews sets this time reaches
            // the widget.
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_standard);
            WidgetUpdaterSingleton.getInstance(context).updateViews(views, info.getTitle(), "", widgetId);
            manager.updateAppWidget(widgetId, views);
        }
    }
}
