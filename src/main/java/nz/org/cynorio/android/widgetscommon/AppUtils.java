/*
 * Static helpers for the widgets: starting the app's single-instance activities, parsing
 * user-typed money amounts written with either decimal convention, trimming text after a marker,
 * formatting and parsing dates with fixed US-locale patterns, and choosing the label for the
 * current license tier.
 */
package nz.org.cynorio.android.widgetscommon;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.widgetscommon.licensing.LicenseManager;
import nz.org.cynorio.android.widgetscommon.licensing.LicenseState;

public final class AppUtils {

	private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
	private static final SimpleDateFormat dateOnlyFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
	private static final SimpleDateFormat preciseDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ", Locale.US);
	private static final SimpleDateFormat timestampFormat = new SimpleDateFormat(
		"yyyy-MM-dd HH:mm:ss", Locale.US);

	/**
	 * Starts an activity for each activity of the fixed package whose launch mode is
	 * single-instance, using its class name as the intent action. If none match, nothing starts. A
	 * failed start shows an alert, and a package that cannot be found is ignored.
	 */
	public static void launchMainActivity(final Context context) {
		try {
			final PackageInfo pinfo = context.getPackageManager().getPackageInfo("nz.org.cynorio.android.merchantwidget", PackageManager.GET_ACTIVITIES);
			final List<ActivityInfo> activities = new ArrayList<ActivityInfo>(Arrays.asList(pinfo.activities));
			for (ActivityInfo activity: activities) {
				if (activity.launchMode== ActivityInfo.LAUNCH_SINGLE_INSTANCE) {
					context.startActivity(new Intent(activity.name));
				}
			}
		} catch (ActivityNotFoundException e) {
			AlertDialogs.showAlert(context, context.getString(R.string.app_name), context.getString(R.string.can_not_launch_default), new EmptyClickListener());
		} catch (PackageManager.NameNotFoundException ignored) {
		}
	}

	/**
	 * Decides which separator is the decimal point by whichever of '.' or ',' comes last. For
	 * example, "1.234,56" becomes "1234.56" and "1,234.56" also becomes "1234.56". Returns
	 * Float.MIN_VALUE when nothing numeric is left or parsing fails, and 0 for a lone minus.
	 */
	public static float parseAmount(final String amountText) {
		String trimmedExpense = amountText.trim();
		float amount;

		String processing = "";
		for (int loop = 0; loop < trimmedExpense.length(); loop++) {
			char ch = trimmedExpense.charAt(loop);
			// A minus is kept only while nothing has been kept yet, so "5-3" is read as "53".
			if (((ch >= '0') && (ch <= '9')) || (ch == '.') || (ch == ',') || ((ch == '-') && (processing.length() == 0))) {
				processing += ch;
			}
		}

		int comma = processing.lastIndexOf(',');
		int point = processing.lastIndexOf('.');
		String combined = processing;

		System.out.println(combined);

		// With neither separator present, both tests fail and the digits pass through unchanged.
		if (((point == -1) && (comma != -1)) || (point < comma)) {
			combined = combined.replace(".", "");
			System.out.println(combined);
			combined = combined.replace(',', '.');
			System.out.println(combined);
		} else if (((comma == -1) && (point != -1)) || (comma < point)) {
			System.out.println(combined);
			combined = combined.replace(",", "");
			System.out.println(combined);
		}

		// Parentheses also mark a negative amount. For example, "(12.50)" gives -12.5; the
		// parentheses themselves were already dropped by the filter above.
		boolean isNegative = (((trimmedExpense.startsWith("(")) && (trimmedExpense.endsWith(")")))) || (trimmedExpense.startsWith("-"));
		try {
			Number convertOutput;
			if (combined.length() > 0) {
				if (!((combined.length() == 1) && (combined.charAt(0) == '-'))) {
					// NumberFormat.parse reads the longest valid prefix, so "1.2.3" parses as 1.2.
					convertOutput = NumberFormat.getInstance(new Locale("en")).parse(combined);

					Log.d("FLOAT", "Float Conversion " + trimmedExpense + ", " + combined + ", " + convertOutput.toString());
					if (isNegative) {
						// a leading minus may already be part of the parsed number
						amount = -Math.abs(convertOutput.floatValue());
					} else {
						amount = convertOutput.floatValue();
					}
				} else {
					amount = 0.0f;
				}
			} else {
				Log.d("FLOAT", "Float Conversion no number");
				// Float.MIN_VALUE is the smallest positive float, not a negative value, so callers
				// must compare against it exactly to detect the no-number case.
				amount = Float.MIN_VALUE;
			}
		} catch (Exception e) {
			Log.d("FLOAT", "Float Conversion " + combined + ", " + e.getMessage());
			amount = Float.MIN_VALUE;
		}
		return amount;
	}

	/**
	 * Returns the trimmed text after the first occurrence of search, or the whole trimmed input
	 * when search is absent. For example, ("Total: 5 ", ":") gives "5".
	 */
	public static String substringAfter(final String input, final String search) {

		int index = input.indexOf(search);
		if (index < 0) {
			return input.trim();
		} else {
			return input.substring(index + search.length()).trim();
		}
	}

	/**
	 * Uses the same "yyyy-MM-dd HH:mm:ss" pattern as formatTimestamp, in the device's default time
	 * zone.
	 */
	public static String formatDateTime(final Date date) {
		return timestampFormat.format(date);
	}

	public static String formatDate(final Date date) {
		return dateOnlyFormat.format(date);
	}

	public static String formatTimestamp(final Date date) {
		return timestampFormat.format(date);
	}

	/**
	 * Unparseable or null input returns null instead of throwing, because every exception is
	 * caught.
	 */
	public static Date parseDateTime(final String dateString) {
		try {
			return timestampFormat.parse(dateString);
		} catch (final Exception exc) {
			return null;
		}
	}

	public static Date parseDate(final String dateString) {
		try {
			return dateOnlyFormat.parse(dateString);
		} catch (final Exception exc) {
			return null;
		}
	}

	/**
	 * Both premium and trial licenses map to the premium label; any other state maps to the free
	 * label.
	 */
	public synchronized static int getLicenseStringRes(Context context) {
		final LicenseState licenseState = LicenseManager.getInstance(context);

		return licenseState.isPremium() || licenseState.isTrial() ? R.string.premium : R.string.free;
	}

}
