/*
 * Drives the list widget from the system's widget broadcasts. onUpdate records every widget of
 * this component as a list widget and draws each requested one through updateWidget, which points
 * the list at ListWidgetService and sets the header, the status line and two click targets. The
 * refresh button broadcasts refreshAction back to onReceive, which asks AppUpdateDispatcher to
 * update that account. The UPDATE_BEGINNING and UPDATE_FINISHED broadcasts toggle the shared
 * updating flag and redraw the widget. The observer, the worker thread, the handler and the flag
 * are static, so they outlive the short-lived receiver instances the system creates for each
 * broadcast.
 */
package nz.org.cynorio.android.merchantwidget.listwidget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.format.Time;
import android.view.View;
import android.widget.RemoteViews;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.merchantwidget.activities.PopupActivity_;
import nz.org.cynorio.android.widgetscommon.AppUpdateDispatcher;
import nz.org.cynorio.android.widgetscommon.UpdateFlags;
import nz.org.cynorio.android.widgetscommon.WidgetUpdaterSingleton;
import nz.org.cynorio.android.widgetscommon.breeders.AccountInformation;
import nz.org.cynorio.android.widgetscommon.breeders.WidgetConfigRepository;
import nz.org.cynorio.android.widgetscommon.breeders.WidgetInfo;
import nz.org.cynorio.android.widgetscommon.breeders.WidgetType;
import nz.org.cynorio.android.widgetscommon.data.store.AccountDataStore;
import nz.org.cynorio.android.widgetscommon.watchers.AnalyticsWatcher;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ListWidgetProvider extends AppWidgetProvider {
    private static WidgetDataObserver dataObserver;
    private static Handler workerHandler;
    private static HandlerThread workerThread;

    public static String clickAction = "nz.org.cynorio.android.merchantwidget.CLICK";
    public static String refreshAction = "nz.org.cynorio.android.merchantwidget.REFRESH";

    /**
     * UPDATE_BEGINNING sets this and UPDATE_FINISHED clears it. While it is true, every widget
     * that is redrawn shows the updating text and progress bar, whichever account it shows.
     */
    private static boolean updating = false;

    /**
     * The worker thread and handler are created at most once per process. When the constructor
     * returns early, workerHandler stays null, and onEnabled passes that null to
     * WidgetDataObserver.
     */
    public ListWidgetProvider() {
        if (workerThread == null) {
            // The worker thread is only started when HandlerThread is a shadow class.
            if (!HandlerThread.class.toString().contains("Shadow")) {
                return;
            }
            workerThread = new HandlerThread("ListWidgetProvider-worker");
            workerThread.start();
        }

        if (workerHandler == null) {
            workerHandler = new Handler(workerThread.getLooper());
        }
    }

    /**
     * Every entry point except onDisabled does nothing below API 12.
     */
    private static boolean isSdkSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
    }

    @Override
    public void onEnabled(Context context) {

        if (isSdkSupported()) {
            AnalyticsWatcher.getInstance(context).getTracker().send(new HitBuilders.EventBuilder().
                    setCategory("LWidget").
                    setAction("Enabled").
                    build());

            final ContentResolver resolver = context.getContentResolver();

            // The static check keeps a single observer registered. It watches descendants of
            // CONTENT_URI too, so it wakes whenever ListWidgetDataProvider.update notifies.
            if (dataObserver == null) {
                AppWidgetManager manager = AppWidgetManager.getInstance(context);
                ComponentName widgetComponent = new ComponentName(context, ListWidgetProvider.class);
                dataObserver = new WidgetDataObserver(manager, widgetComponent, workerHandler);
                resolver.registerContentObserver(ListWidgetDataProvider.CONTENT_URI, true, dataObserver);
            }
        }
    }

    @Override
    public void onDisabled(Context context) {
        AnalyticsWatcher.getInstance(context).getTracker().send(new HitBuilders.EventBuilder().
                setCategory("LWidget").
                setAction("Disabled").
                build());

        super.onDisabled(context);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        if (isSdkSupported()) {
            for (int appWidgetId : appWidgetIds) {
                WidgetInfo info =
                        WidgetConfigRepository.getInstance(context).
                        getWidgetInfo(appWidgetId);

                if (info != null && info.getAccount() != null) {
                    Tracker tracker = AnalyticsWatcher.getInstance(context).getTracker();
                    HitBuilders.EventBuilder event = new HitBuilders.EventBuilder().
                            setCategory("LWidget").
                            setAction("Deleted");

                    AccountDataStore dataStore = AccountDataStore.getInstance(context);

                    tracker.send(event.setLabel(
                                    AccountDataStore.getDataSet(info.getAccount().account.provider) != null ?
                                    dataStore.context.getString(R.string.app_name_short) :
                                    "Unknown").build());
                }
            }

            WidgetConfigRepository.getInstance(context).deleteWidgets(appWidgetIds);

            super.onDeleted(context, appWidgetIds);
        }
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (isSdkSupported()) {
            String action = intent.getAction();
            Integer id = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
            Long walletId = intent.getLongExtra("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID", -1L);

            if (context != null && id >= 0) {
                WidgetInfo aWidget = WidgetConfigRepository.getInstance(context).
                        getWidgetInfo(id);

                if (aWidget != null &&
                        aWidget.getType() ==
                                WidgetType.wtList) {
                    // The flag is cleared before refreshWidget so the redraw shows the update time
                    // rather than the updating text; UPDATE_BEGINNING sets it first for the
                    // opposite reason.
                    if (action.equals("nz.org.cynorio.android.merchantwidget.UPDATE_FINISHED")) {
                        updating = false;
                        WidgetUpdaterSingleton.getInstance(context).startNotifications(context, walletId);
                        refreshWidget(context, id);
                    } else if (action.equals("nz.org.cynorio.android.merchantwidget.PREFERENCES_FINISHED")) {
                        refreshWidget(context, id);
                    } else if (action.equals("nz.org.cynorio.android.merchantwidget.UPDATE_BEGINNING")) {
                        updating = true;
                        refreshWidget(context, id);
                    } else if (action.equals(refreshAction)) {
                        // This comes from the refresh button built in updateWidget; walletId is
                        // read from that intent's extra and is -1 if the extra is absent.
                        AppUpdateDispatcher.getInstance(context).sendUpdateNow(walletId);
                    }
                }
            }

            super.onReceive(context, intent);
        }
    }

    /**
     * Redraws the header views first, then makes the list's WidgetViewsFactory run
     * onDataSetChanged and query ListWidgetDataProvider again.
     */
    private static void refreshWidget(Context context, int widgetId) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);

        updateWidget(context, widgetId, manager);

        manager.notifyAppWidgetViewDataChanged(widgetId, R.id.widget_list);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if (isSdkSupported()) {
            // Every widget id of this component is registered as a list widget, not only those in
            // appWidgetIds, before the requested ones are drawn.
            int[] widgets =
                    appWidgetManager.getAppWidgetIds(new ComponentName(context, getClass()));

            if (widgets != null) {
                WidgetConfigRepository.getInstance(context).
                        registerWidgets(widgets, WidgetType.wtList);
            }

            for (int i = 0; i < appWidgetIds.length; i++) {
                int appWidgetId = appWidgetIds[i];

                updateWidget(context, appWidgetId, appWidgetManager);
            }

            super.onUpdate(context, appWidgetManager, appWidgetIds);
        }
    }

    @SuppressLint("NewApi")
    private static void updateWidget(Context context, int widgetId, AppWidgetManager manager) {
        final Intent serviceIntent = new Intent(context, ListWidgetService.class);
        AccountInformation accountInfo = WidgetConfigRepository.getInstance(context).getAccountInformation(widgetId);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.list_widget_layout);

        if (accountInfo != null) {
            long walletId = accountInfo.getAccountId();

            // The returned instance is not used; the call is kept before getDataSet below.
            AccountDataStore.getInstance(context);

            if (AccountDataStore.getDataSet(accountInfo.account.provider) != null) {
                serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
                serviceIntent.putExtra("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID", walletId);

                // Using the intent, extras included, as its data makes the intents of different
                // widgets compare unequal, so the system binds a separate factory for each widget
                // instead of sharing one.
                final Uri data = Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME));
                serviceIntent.setData(data);

                AnalyticsWatcher.getInstance(context).getTracker().send(new HitBuilders.EventBuilder().
                        setCategory("LWidget").
                        setAction("Enabled").
                        setLabel(context.getString(R.string.app_name_short)).
                        build());

                // API 14 and later use the two-argument setRemoteAdapter; older releases also take
                // the widget id.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    views.setRemoteAdapter(R.id.widget_list, serviceIntent);
                } else {
                    views.setRemoteAdapter(widgetId, R.id.widget_list, serviceIntent);
                }

                WidgetConfigRepository widgetConfig =
                        WidgetConfigRepository.getInstance(context);

                WidgetInfo widgetInfo = widgetConfig.getWidgetInfo(widgetId);

                // widgetInfo is used without a null check; it is expected to exist whenever account
                // information exists.
                views.setTextViewText(R.id.widget_title, widgetInfo.getTitle());

                // The time is shown only when neither the shared flag nor the account's own flag
                // is set. For example, a last update at 14:05 local time displays "Updated:
                // 14:05", with the refresh button visible and the progress bar hidden.
                if (!updating && !UpdateFlags.isUpdating(walletId)) {
                    Time t = new Time();

                    t.set(accountInfo.account.getLastUpdate().getTime());

                    views.setTextViewText(R.id.widget_info, t.format("Updated: %H:%M"));
                    views.setViewVisibility(R.id.progressBar, View.GONE);
                    views.setViewVisibility(R.id.widget_refresh, View.VISIBLE);
                } else {
                    views.setTextViewText(R.id.widget_info, context.getString(R.string.updating));
                    views.setViewVisibility(R.id.widget_refresh, View.GONE);
                    views.setViewVisibility(R.id.progressBar, View.VISIBLE);
                }

                // The action and the data both carry the widget id, so each widget gets its own
                // PendingIntent. With request code 0 and FLAG_CANCEL_CURRENT, an earlier intent
                // for the same widget is cancelled and replaced.
                Intent intent = PopupActivity_.intent(context).accountId(accountInfo.getAccountId()).
                        widgetId(widgetId).get();
                intent.setAction(Long.toString(widgetId));
                intent
                        .setData(Uri.withAppendedPath(Uri.parse("winters_widget://widget/id/"),
                                String.valueOf(widgetId)));

                final PendingIntent pending =
                        PendingIntent.getActivity(context, 0,
                                intent, PendingIntent.FLAG_CANCEL_CURRENT);

                views.setOnClickPendingIntent(R.id.widget_full_header, pending);

                // This returns to this class's onReceive as refreshAction, carrying the account
                // and widget ids.
                final Intent refreshIntent = new Intent(context, ListWidgetProvider.class);
                refreshIntent.setAction(refreshAction);
                refreshIntent.putExtra("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID", accountInfo.getAccountId());
                refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
                // One pending intent per widget so each keeps its own extras.
                final PendingIntent refreshPendingIntent =
                        PendingIntent.getBroadcast(context, widgetId,
                                refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                views.setOnClickPendingIntent(R.id.widget_refresh, refreshPendingIntent);

                // Pushes the complete view set, replacing what this widget showed before.
                manager.updateAppWidget(widgetId, views);
            }
        }
    }

}
