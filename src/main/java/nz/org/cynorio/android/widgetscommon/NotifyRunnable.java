/*
 * Background job, started on its own thread by WidgetUpdater.startNotifications, that checks each
 * tag setting of one account and broadcasts a notification for each tag the owner's shouldNotify
 * accepts. shouldNotify also writes the title and message fields that fireNotification reads next,
 * so for each tag the two must run in that order. After the loop, the app's widgets are redrawn
 * once if at least one notification fired.
 */
package nz.org.cynorio.android.widgetscommon;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Map;

import nz.org.cynorio.android.widgetscommon.breeders.AccountStore;
import nz.org.cynorio.android.widgetscommon.breeders.ListItemSetting;
import nz.org.cynorio.android.widgetscommon.breeders.TagData;

import org.acra.ACRA;

final class NotifyRunnable implements Runnable {
	final WidgetUpdater owner;
	final Long accountId;
	final Context context;
	
	NotifyRunnable(WidgetUpdater owner, Long accountId, Context context) {
		this.owner = owner;
		this.accountId = accountId;
		this.context = context;
	}
	
	@Override
	public final void run() {
		int widgetId = 0;
		// This lookup sits before the try block, so an exception here escapes run instead of being
		// reported.
		widgetId = owner.accounts.getWidgetId(accountId);
		try {
    		int widgetRefresh = 0;
    		Map<String, ListItemSetting>list = owner.tagStore.getSettings(accountId);
    		// A null settings map means there are no tags to check, and nothing is sent.
    		if(list != null) {
        		for(ListItemSetting setting : list.values()) {
        			TagData dataItem = AccountStore.getTagData(accountId, setting.record.tagName);
        			if(dataItem != null && owner.shouldNotify(context, setting, dataItem)) {
        				fireNotification(widgetId, accountId, setting, dataItem);
        				widgetRefresh = 1;
        			}
        		}
        	}
        	if(widgetRefresh==1) {
                AppUpdateDispatcher.getInstance(context).updateWidgets();
        	}
    	}
    	catch(Exception ex) {
    		// Any failure skips the remaining tags; it is logged and handed to ACRA, not rethrown.
    		Log.d("Exception", String.valueOf(ex.getMessage()));
    		ACRA.getErrorReporter().handleException(ex);
    	}
	}
	
	private void fireNotification(int widgetId, Long accountId, ListItemSetting setting, TagData dataItem) {
		Intent intent = new Intent();
		intent.setAction("nz.org.cynorio.android.merchantwidget.SHOW_NOTIFICATION");
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,widgetId);
		intent.putExtra("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID", accountId); 
		intent.putExtra("nz.org.cynorio.android.widgetscommon.fragments.TAG", setting.record.tagName);
		intent.putExtra("nz.org.cynorio.android.widgetscommon.notification.NOTIFICATION_STR_TITLE", dataItem.titleId);
		intent.putExtra("nz.org.cynorio.android.widgetscommon.notification.LAST_NOTIFY_MESSAGE", dataItem.record.lastNotifyMessage);
		context.sendBroadcast(intent);		
	}
}
