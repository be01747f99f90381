package nz.org.cynorio.android.merchantwidget.workers;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.raizlabs.android.dbflow.structure.AsyncModel;

import java.util.List;

import nz.org.cynorio.android.merchantwidget.listwidget.ListWidgetDataProvider;
import nz.org.cynorio.android.merchantwidget.scrape.MerchantDataStore;
import nz.org.cynorio.android.merchantwidget.scrape.MerchantDataStoreFactory;
import nz.org.cynorio.android.widgetscommon.AppUpdateDispatcher;
import nz.org.cynorio.android.widgetscommon.UpdateFlags;
import nz.org.cynorio.android.widgetscommon.WidgetUpdater;
import nz.org.cynorio.android.widgetscommon.WidgetUpdaterSingleton;
import nz.org.cynorio.android.widgetscommon.breeders.WidgetInfo;

/**
 * One account update, off the main thread: tells the widgets and pages it begins, reads the
 * merchant site, then ends the account update, refreshes the list widget's rows when values
 * changed, sends UPDATE_FINISHED and runs the notification checks.
 */
final class AccountUpdateRunnable implements Runnable {
    /**
     * The same extra key that UpdateReceiver reads the account id from.
     */
    private static final String EXTRA_ACCOUNT_ID = "nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID";

    private final Context context;
    private final long accountId;
    private final BroadcastReceiver.PendingResult pendingResult;

    AccountUpdateRunnable(Context context, long accountId, BroadcastReceiver.PendingResult pendingResult) {
        this.context = context;
        this.accountId = accountId;
        this.pendingResult = pendingResult;
    }

    @Override
    public void run() {
        AppUpdateDispatcher dispatcher = AppUpdateDispatcher.getInstance(context);
        WidgetUpdater widgetUpdater = WidgetUpdaterSingleton.getInstance(context);
        // Stays false when anything in the try throws, so the list widget is then not refreshed.
        boolean changed = false;
        try {
            // begins the account update
            widgetUpdater.onAccountUpdateStarted(accountId);
            sendUpdateBeginning(dispatcher);
            MerchantDataStore store = MerchantDataStoreFactory.create(context);
            store.selectAccount(accountId);
            changed = store.update();
        } finally {
            // Everything in finally runs even when the update throws, so the updating flag is
            // cleared and the broadcast's pending result is finished. While the flag stays set,
            // UpdateReceiver starts no further update of this account.
            widgetUpdater.onAccountSynced(accountId, true);
            // the values are stored before anyone is told
            AsyncModel.waitForQueue();
            // Clears the flag that UpdateReceiver set before starting this thread.
            UpdateFlags.setUpdating(accountId, false);
            if (changed) {
                // An update with empty values. It only tells the list widget's provider that its
                // rows changed.
                context.getContentResolver().update(ListWidgetDataProvider.CONTENT_URI, new ContentValues(), null, null);
            }
            dispatcher.sendUpdateFinished(accountId);
            widgetUpdater.startNotifications(context, accountId);
            // Null when the update was started other than by UpdateReceiver.
            if (pendingResult != null) {
                pendingResult.finish();
            }
        }
    }

    /** Sent like UPDATE_FINISHED: once per widget of the account, or once without a widget. */
    private void sendUpdateBeginning(AppUpdateDispatcher dispatcher) {
        Intent intent = new Intent("nz.org.cynorio.android.merchantwidget.UPDATE_BEGINNING");
        intent.putExtra(EXTRA_ACCOUNT_ID, accountId);
        List<WidgetInfo> widgetInfos = dispatcher.widgetStore.findByAccountId(accountId);
        for (WidgetInfo widgetInfo : widgetInfos) {
            // The same intent is reused, and the widget id extra is overwritten for each widget.
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetInfo.config.appWidgetId);
            context.sendBroadcast(intent);
        }
        // With no widget, a single broadcast goes out without a widget id.
        if (widgetInfos.isEmpty()) {
            context.sendBroadcast(intent);
        }
    }
}
