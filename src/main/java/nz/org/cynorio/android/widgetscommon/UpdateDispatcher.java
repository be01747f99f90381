/*
 * Broadcasts the app's widget intents for preferences-finished, update-finished, update-now and
 * progress. Each intent is tagged with an account id and, where widgets exist, a widget id.
 * Accounts and widgets come from the repositories, and the static context comes from
 * AppUpdateDispatcher; all of these must be set before any method runs. Updates can be sent at
 * once, delayed through a handler that collapses repeated requests, or triggered by a one-shot
 * alarm configured in the default shared preferences.
 */
package nz.org.cynorio.android.widgetscommon;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.List;

import nz.org.cynorio.android.widgetscommon.breeders.AccountInformation;
import nz.org.cynorio.android.widgetscommon.breeders.AccountRepository;
import nz.org.cynorio.android.widgetscommon.breeders.WidgetConfigRepository;
import nz.org.cynorio.android.widgetscommon.breeders.WidgetInfo;

/**
 * @noinspection unused
 */
public class  UpdateDispatcher{
	/**
	 * Set by AppUpdateDispatcher to the application context. It is static so scheduleAlarm can use
	 * it without an instance.
	 */
	public static Context context;

	AccountRepository accountStore;
	public WidgetConfigRepository widgetStore;
	/**
	 * Created lazily on the first scheduleUpdate call and bound to that thread's looper;
	 * DelayedUpdateRunnable also reads it.
	 */
	Handler handler = null;
	/**
	 * A single task object, so removeCallbacks in scheduleUpdate can cancel the earlier pending
	 * run.
	 */
	private final Runnable delayedUpdateTask = new DelayedUpdateRunnable(this);
	/**
	 * Progress counters sent with each progress broadcast; a non-null message resets them.
	 */
	private int updateStep;
	private int maxUpdateStep;
	public String progressMessage;

	/**
	 * Sends one broadcast per widget of each account, each carrying that widget's id. An account
	 * with no widgets still gets one broadcast without a widget id, so listeners hear about every
	 * account.
	 */
	public final void sendPreferencesFinished() {
		boolean sent;
		for (AccountInformation accountInformation : accountStore.getAccounts() ) {
			sent = false;
			List<WidgetInfo> widgetInfos = widgetStore.findByAccountId(accountInformation.getAccountId());

			for (WidgetInfo widgetInfo : widgetInfos) {
				Intent intent = new Intent("nz.org.cynorio.android.merchantwidget.PREFERENCES_FINISHED");

				int appWidgetId = widgetInfo.config.appWidgetId;
				intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
				intent.putExtra("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID", accountInformation.getAccountId());
				context.sendBroadcast(intent);
				sent = true;
			}

			if (!sent) {
				Intent intent = new Intent("nz.org.cynorio.android.merchantwidget.PREFERENCES_FINISHED");
				intent.putExtra("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID", accountInformation.getAccountId());
				context.sendBroadcast(intent);
			}
		}
	}


	/**
	 * Tells every widget to redraw.
	 */
	public final void updateWidgets() {
		sendPreferencesFinished();
	}

	public final void sendUpdateFinished(Long accountId) {
		sendUpdateFinished(accountId, false);
	}


	/**
	 * One intent is reused, and each broadcast overwrites the widget id extra with the next
	 * widget's id. With no widgets for the account, it is sent once with no widget id.
	 */
	public final void sendUpdateFinished(Long accountId, boolean secondary) {
		Intent intent = new Intent("nz.org.cynorio.android.merchantwidget.UPDATE_FINISHED");
		intent.putExtra("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID", accountId);
		intent.putExtra("nz.org.cynorio.android.widgetscommon.EXTRA_SECONDARY_TASK", secondary);

		List<WidgetInfo> widgetInfos = widgetStore.findByAccountId(accountId);
		for (WidgetInfo widgetInfo : widgetInfos) {
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetInfo.config.appWidgetId);
			context.sendBroadcast(intent);
		}

		// if there are none, send a blanket 
		if (widgetStore.findByAccountId(accountId).size() == 0) {
			context.sendBroadcast(intent);
		}
	}

	public final void sendUpdateNow(Long accountId) {
		Log.d("INTENT_DISPATCH", "sendUpdateNow " + accountId);
		// A null or negative id, such as the -1 that DelayedUpdateRunnable passes, fans out to one
		// broadcast per stored account id.
		if (accountId == null || accountId < 0) {
			// send for all accounts
			for (Long id : accountStore.getAccountIds()) {
				Intent intent = new Intent("nz.org.cynorio.android.merchantwidget.UPDATE_NOW");
				intent.putExtra("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID", id);
				context.sendBroadcast(intent);
			}
		} else {
			Log.d("INTENT_DISPATCH", "sendUpdateNow " + accountId);
			Intent intent = new Intent("nz.org.cynorio.android.merchantwidget.UPDATE_NOW");
			intent.putExtra("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID", accountId);
			context.sendBroadcast(intent);
		}
	}

	public final void sendUpdateProgress(Long accountId, String message) {
		Log.d("INTENTDISPATCH", "Intent Dispatch Broadcast nz.org.cynorio.android.merchantwidget.UPDATE_PROGRESS - " + message);

		Intent intent = new Intent("nz.org.cynorio.android.merchantwidget.UPDATE_PROGRESS");
		intent.putExtra("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID", accountId);

		// A null message resends the last message and counters unchanged.
		if (message != null) {
			progressMessage = message;
			updateStep = 1;
			maxUpdateStep = 7;

		}
		intent.putExtra("nz.org.cynorio.android.widgetscommon.fragments.MESSAGE", progressMessage);
		intent.putExtra("nz.org.cynorio.android.widgetscommon.fragments.UPDATE_STEP", updateStep);
		intent.putExtra("nz.org.cynorio.android.widgetscommon.fragments.UPDATE_MAX_STEP", maxUpdateStep);

		context.sendBroadcast(intent);
	}

	/**
	 * Each call cancels the pending run and posts a new one, so a burst of calls produces one
	 * update timeInSeconds after the last call. For example, calls at 0 s and 2 s with 5 give a
	 * single update at 7 s. The first call must come from a thread with a Looper, since the
	 * Handler is created there.
	 */
	public final void scheduleUpdate(int timeInSeconds) {
		if (handler == null) {
			handler = new Handler();
		}
		handler.removeCallbacks(delayedUpdateTask);
		handler.postDelayed(delayedUpdateTask, timeInSeconds * 1000);
	}

	/**
	 * Reads the interval switch and minutes (default 60) from the default shared preferences. When
	 * enabled, it sets a wake-up alarm that broadcasts the alarm action that many minutes from
	 * now; otherwise it cancels that alarm.
	 */
	public static void scheduleAlarm() {
		SharedPreferences customSharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
		AlarmManager mgr=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE); 

		if (customSharedPreference.getBoolean("updateintervalenable", false)) {
			int alarmTime = customSharedPreference.getInt("updateintervalminutes", 60);

			// Converts minutes to milliseconds; for example, 60 becomes 3,600,000.
			alarmTime *= 60 * 1000;
			PendingIntent alarmEvent = PendingIntent.getBroadcast(context, 0, new Intent("nz.org.cynorio.android.merchantwidget.ALARM_TIME"), PendingIntent.FLAG_ONE_SHOT);
			// set schedules a single firing on the elapsed-realtime clock, so a repeating update
			// needs scheduleAlarm to be called again.
			mgr.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + alarmTime, alarmEvent);
		} else {
			// This pending intent matches the one used to set the alarm (same action and request
			// code 0), which lets AlarmManager find and cancel it.
			PendingIntent cancelEvent = PendingIntent.getBroadcast(context, 0, new Intent("nz.org.cynorio.android.merchantwidget.ALARM_TIME"), PendingIntent.FLAG_ONE_SHOT);
			mgr.cancel(cancelEvent);
		}
	}
}
