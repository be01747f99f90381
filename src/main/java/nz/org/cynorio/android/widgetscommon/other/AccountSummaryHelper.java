package nz.org.cynorio.android.widgetscommon.other;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import nz.org.cynorio.android.androidlinechart.Line;
import nz.org.cynorio.android.widgetscommon.AppSettings;
import nz.org.cynorio.android.widgetscommon.AppUtils;
import nz.org.cynorio.android.widgetscommon.database.TagHistory;

/**
 * Chart data of the tags every provider has (A_ and per-application XX_ tags): the value the tag
 * history holds at the end of each day. Also the periods and the lines the data sets share, one
 * line per period over the days of the month: a period runs from the chart's start day of one
 * month to the day before it a month on, the last period being the one today is in.
 */
public final class AccountSummaryHelper {

    private AccountSummaryHelper() {
    }

    /**
     * The tag's lines over the last periods from TAG_HISTORY: each day gets the last value stored
     * up to it; no lines when no period has a stored value.
     */
    public static boolean load(Fragment fragment, Long accountId, String metricKey, int periods, int[] colours, ArrayList<SummaryItem> summaryItems, ArrayList<Line<Integer, Double>> chartLines) {
        // bounds[0] is the oldest period's first day and bounds[periods] the day after the current
        // period, so the query spans exactly the charted periods.
        String[] bounds = periodBounds(fragment.getActivity(), periods);
        Map<String, Double> days = new HashMap<>();
        // Dates compare as text, so TIMESTAMP must begin with "yyyy-MM-dd" for both the range and
        // the 10-character day key.
        Cursor cursor = FlowManager.getDatabaseForTable(TagHistory.class).getWritableDatabase().rawQuery(
                "SELECT TIMESTAMP, AMOUNT FROM TAG_HISTORY WHERE ACCOUNT_ID=? AND TAG_NAME=? AND TIMESTAMP>=? AND TIMESTAMP<? ORDER BY TIMESTAMP",
                new String[]{String.valueOf(accountId), metricKey, bounds[0], bounds[periods]});
        try {
            while (cursor.moveToNext()) {
                // in time order, so each day keeps its last value
                days.put(cursor.getString(0).substring(0, 10), cursor.getDouble(1));
            }
        } finally {
            cursor.close();
        }
        // Not a running total: each day shows the tag's stored value.
        return addLines(fragment, bounds, days, false, "0.##", colours, summaryItems, chartLines);
    }

    /**
     * The periods + 1 bounds ("yyyy-MM-dd", oldest first) of the last periods: period i runs from
     * bounds[i] up to, not including, bounds[i + 1]. The start day is the chart setting
     * CHART_START_DAY, kept to the length of each month.
     */
    public static String[] periodBounds(Context context, int periods) {
        int startDay = AppSettings.getInstance(context).getInt("CHART_START_DAY", 1);
        Calendar today = Calendar.getInstance();
        Calendar start = Calendar.getInstance();
        // clear() drops the time of day; starting on day 1 means adding months never spills over,
        // as 31 January plus a month would.
        start.clear();
        start.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), 1);
        // Before this month's start day, the current period began last month. With start day 15
        // and today 10 March, it began 15 February.
        if (today.get(Calendar.DAY_OF_MONTH) < Math.min(startDay, today.getActualMaximum(Calendar.DAY_OF_MONTH))) {
            start.add(Calendar.MONTH, -1);
        }
        // Back to the oldest period's month: with 3 periods from March, January.
        start.add(Calendar.MONTH, 1 - periods);
        String[] bounds = new String[periods + 1];
        for (int i = 0; i <= periods; i++) {
            Calendar bound = (Calendar) start.clone();
            // The start day is clamped to each month: 31 gives 28 or 29 February and 30 April.
            bound.set(Calendar.DAY_OF_MONTH, Math.min(startDay, bound.getActualMaximum(Calendar.DAY_OF_MONTH)));
            bounds[i] = AppUtils.formatDate(bound.getTime());
            start.add(Calendar.MONTH, 1);
        }
        return bounds;
    }

    /**
     * Adds one line per period, oldest first, in the palette's colours in turn, with a point for
     * each day of the period up to today: x the day of the month, y the value by the end of that
     * day, either the running total of the days' values ("yyyy-MM-dd" keys) from the period's first
     * day, or the last day's value so far. Each line's legend entry is the month the period starts
     * in, with the period's last value. No lines, and false, when no day has a value.
     */
    @SuppressWarnings("deprecation")
    public static boolean addLines(Fragment fragment, String[] bounds, Map<String, Double> dayValues, boolean runningTotal, String pattern, int[] colours, ArrayList<SummaryItem> summaryItems, ArrayList<Line<Integer, Double>> chartLines) {
        if (dayValues.isEmpty()) {
            return false;
        }
        String today = AppUtils.formatDate(new Date());
        DateFormat monthYearFormat = new SimpleDateFormat("MMM yyyy", Locale.US);
        // Declared outside the loop: without a running total, a period with no stored day carries
        // on from the previous period's last value.
        Double value = null;
        for (int i = 0; i < bounds.length - 1; i++) {
            // Colours repeat when there are more periods than colours.
            int colour = fragment.getResources().getColor(colours[i % colours.length]);
            Line<Integer, Double> line = new Line<>(colour);
            Calendar day = Calendar.getInstance();
            day.setTime(AppUtils.parseDate(bounds[i]));
            String month = monthYearFormat.format(day.getTime());
            if (runningTotal) {
                value = 0d;
            }
            // Ends at the period's end or at today, whichever comes first, so later days get no
            // point.
            for (String date = bounds[i]; date.compareTo(bounds[i + 1]) < 0 && date.compareTo(today) <= 0; date = AppUtils.formatDate(day.getTime())) {
                Double dayValue = dayValues.get(date);
                if (dayValue != null) {
                    value = runningTotal ? value + dayValue : dayValue;
                }
                if (value != null) {
                    line.addPoint(day.get(Calendar.DAY_OF_MONTH), value);
                }
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            chartLines.add(line);
            // An empty value when no day up to here had a value.
            summaryItems.add(new SummaryItem(colour, month, value == null ? "" : new DecimalFormat(pattern).format(value)));
        }
        return true;
    }
}
