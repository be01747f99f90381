/*
 * ACRA report sender that posts the crash report fields as a URL-encoded form to the configured
 * formUri through HttpRequester, with optional basic-auth credentials. If the response text
 * contains "OLD VERSION", it starts the ACRAReporterOldVersionAlert activity. Any exception during
 * sending is rethrown as a ReportSenderException.
 */
package nz.org.cynorio.android.widgetscommon.acra;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import nz.org.cynorio.android.widgetscommon.HttpRequester;

import org.acra.ACRA;
import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;

public final class AcraHttpReportSender implements ReportSender 
{
	private Context context = null;
	

	public AcraHttpReportSender(Context ctx) 
	{
		context = ctx;
	}

	@Override
	public void send(Context ctx, CrashReportData errorContent) throws ReportSenderException {
		// The context given to send replaces the constructor's one, so the alert is started from
		// the latest context.
		context = ctx;
		try {
			Log.d(ACRA.LOG_TAG, "Connect to " + ACRA.getConfig().formUri());
			
			// Empty or missing login and password are passed to the requester as null instead of
			// empty strings.
			String formUriBasicAuthLogin = TextUtils.isEmpty(ACRA.getConfig().formUriBasicAuthLogin()) ? null : ACRA.getConfig().formUriBasicAuthLogin();
			String formUriBasicAuthPassword = TextUtils.isEmpty(ACRA.getConfig().formUriBasicAuthPassword()) ? null : ACRA.getConfig().formUriBasicAuthPassword();

			HttpRequester requester = new HttpRequester();
			String result = requester.postForm("application/x-www-form-urlencoded", ACRA.getConfig().formUri(), formUriBasicAuthLogin, formUriBasicAuthPassword, 
					toStringMap(errorContent));
			if (result != null) {
				Log.d(ACRA.LOG_TAG, "Result = " + result);
				if (result.contains("OLD VERSION")) {
					Intent alert = new Intent(context,ACRAReporterOldVersionAlert.class);
					// NEW_TASK is required because the context used here need not be an Activity.
					alert.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(alert);
				}
			}
		} catch (Exception e) {
			// Catches every Exception, runtime ones included, so ACRA sees a single exception
			// type.
			throw new ReportSenderException("Error while sending report via Http", e);
		}

	}

	/**
	 * Converts keys and values with toString, and a null value becomes an empty string. For
	 * example, {A=1, B=null} becomes {"A"="1", "B"=""}.
	 */
	private static Map<String, String> toStringMap(Map<?, ?> map) {
		final Map<String, String> result = new HashMap<String, String>();
		final Set<?> keys = map.keySet();

		for (Object key : keys) {
			Object value = map.get(key);
			if (value == null) {
				value = "";
			}
			result.put(key.toString(), value.toString());
		}

		return result;
	}
}
