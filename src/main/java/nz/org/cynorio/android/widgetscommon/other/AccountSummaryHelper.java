package nz.org.cynorio.android.widgetscommon.other;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

import nz.org.cynorio.android.androidlinechart.Line;
import nz.org.cynorio.android.widgetscommon.AppSettings;
import nz.org.cynorio.android.widgetscommon.AppUtils;
import nz.org.cynorio.android.widgetscommon.breeders.AccountStore;
import nz.org.cynorio.android.widgetscommon.breeders.TagDataSeeder;
import nz.org.cynorio.android.widgetscommon.database.TagHistory;

/**
 * Chart data of the tags every provider has (A_ and per-application XX_ tags): the value the tag
 * history holds at the end of each period. Also the periods and the line building the data sets
 * share: a period runs from the chart's start day of one month to the day before it a month on,
 * the last period being the one today is in.
 */
public final class AccountSummaryHelper {

    private AccountSummaryHelper() {
    }

    /**
     * The tag's line over the last periods from TAG_HISTORY: each period with a stored value gets
     * the last value stored in it; no line when no period has one.
     */
    public static boolean load(Fragment fragment, Long accountId, String metricKey, int periods, int[] colours, ArrayList<SummaryItem> summaryItems, ArrayList<Line<Integer, Double>> chartLines) {
        String[] bounds = periodBounds(fragment.getActivity(), periods);
        Double[] values = new Double[periods];
        boolean found = false;
        Cursor cursor = FlowManager.getDatabaseForTable(TagHistory.class).getWritableDatabase().rawQuery(
                "SELECT TIMESTAMP, AMOUNT FROM TAG_HISTORY WHERE ACCOUNT_ID=? AND TAG_NAME=? AND TIMESTAMP>=? AND TIMESTAMP<? ORDER BY TIMESTAMP",
                new String[]{String.valueOf(accountId), metricKey, bounds[0], bounds[periods]});
        try {
            while (cursor.moveToNext()) {
                int period = periodOf(bounds, cursor.getString(0));
                if (period >= 0) {
                    values[period] = cursor.getDouble(1);
                    found = true;
                }
            }
        } finally {
            cursor.close();
        }
        if (!found) {
            return false;
        }
        Double last = null;
        for (Double value : values) {
            if (value != null) {
                last = value;
            }
        }
        addLine(fragment, metricKey, colours, values, new DecimalFormat("0.##").format(last), summaryItems, chartLines);
        return true;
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
        start.clear();
        start.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), 1);
        if (today.get(Calendar.DAY_OF_MONTH) < Math.min(startDay, today.getActualMaximum(Calendar.DAY_OF_MONTH))) {
            start.add(Calendar.MONTH, -1);
        }
        start.add(Calendar.MONTH, 1 - periods);
        String[] bounds = new String[periods + 1];
        for (int i = 0; i <= periods; i++) {
            Calendar bound = (Calendar) start.clone();
            bound.set(Calendar.DAY_OF_MONTH, Math.min(startDay, bound.getActualMaximum(Calendar.DAY_OF_MONTH)));
            bounds[i] = AppUtils.formatDate(bound.getTime());
            start.add(Calendar.MONTH, 1);
        }
        return bounds;
    }

    /** The period a stored date ("yyyy-MM-dd..." text) falls in, or -1 outside them all. */
    public static int periodOf(String[] bounds, String date) {
        for (int i = 0; i < bounds.length - 1; i++) {
            if (date.compareTo(bounds[i]) >= 0 && date.compareTo(bounds[i + 1]) < 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adds the tag's line, one point per period with a value (x = period number from 1, oldest
     * first), in the first colour of the palette, and its legend entry named by the tag's label.
     */
    @SuppressWarnings("deprecation")
    public static void addLine(Fragment fragment, String tagName, int[] colours, Double[] values, String total, ArrayList<SummaryItem> summaryItems, ArrayList<Line<Integer, Double>> chartLines) {
        int colour = fragment.getResources().getColor(colours[0]);
        Line<Integer, Double> line = new Line<>(colour);
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                line.addPoint(i + 1, values[i]);
            }
        }
        chartLines.add(line);
        TagDataSeeder seeder = AccountStore.getInstance(fragment.getActivity()).getSeeder(tagName);
        String name = seeder == null || seeder.tagRecord.tag == null ? tagName : seeder.tagRecord.tag;
        summaryItems.add(new SummaryItem(colour, name, total));
    }
}
