package nz.org.cynorio.android.merchantwidget.scrape;

import android.database.Cursor;
import android.support.v4.app.Fragment;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import nz.org.cynorio.android.androidlinechart.Line;
import nz.org.cynorio.android.merchantwidget.wallet.OrderStatus;
import nz.org.cynorio.android.merchantwidget.wallet.WalletRecord;
import nz.org.cynorio.android.widgetscommon.other.AccountSummaryHelper;
import nz.org.cynorio.android.widgetscommon.other.SummaryItem;

/**
 * Chart data of the merchant tags from the stored orders (WALLET_ORDERS) and earnings
 * (WALLET_EARNINGS): one line per period, a point per day with the period's running total (see
 * AccountSummaryHelper), and no lines when the periods hold no stored row the tag counts.
 */
public class MerchantDataSource {

    Long accountId;
    Fragment fragment;
    String metricKey;

    /**
     * Orders of the periods: a status count counts the orders in the type's statuses, the inbox
     * total every order, an order total sums the charged orders' totals.
     */
    public boolean loadSummary(SummaryType summaryType, Long accountId, int periods, int[] colours, ArrayList<SummaryItem> summaryItems, ArrayList<Line<Integer, Double>> chartLines) {
        Map<String, Double> days = new HashMap<>();
        String[] bounds = AccountSummaryHelper.periodBounds(fragment.getActivity(), periods);
        // Only the first and the last bound reach the query (see query), so the rows run from the
        // first bound up to, but not including, the last one.
        Cursor cursor = query("SELECT PAYMENT_DATE, STATUS, TOTAL FROM WALLET_ORDERS WHERE ACCOUNT_ID=? AND PAYMENT_DATE>=? AND PAYMENT_DATE<?",
                accountId, bounds);
        try {
            while (cursor.moveToNext()) {
                String status = cursor.getString(1);
                boolean counted;
                // Each counted order adds 1 to its day. Only the order total replaces this with
                // the order's TOTAL.
                double value = 1;
                if (summaryType.categoryId == SummaryValueType.ORDER_TOTAL) {
                    // Only orders whose STATUS is exactly the name of OrderStatus.charged are
                    // summed. Every other status adds nothing to an order total.
                    counted = OrderStatus.charged.name().equals(status);
                    value = cursor.getDouble(2);
                } else {
                    // An inbox total counts every order of the periods whatever its status. The
                    // other types count an order only when its status is one of the type's
                    // statuses.
                    counted = summaryType.categoryId == SummaryValueType.INBOX_TOTAL || hasStatus(summaryType, status);
                }
                if (counted) {
                    addToDay(days, cursor.getString(0), value);
                }
            }
        } finally {
            // The cursor is closed in finally, so it is released even when reading a row throws.
            cursor.close();
        }
        // Money is shown with two decimals and counts as whole numbers.
        String pattern = summaryType.categoryId == SummaryValueType.ORDER_TOTAL ? "0.00" : "#0";
        return AccountSummaryHelper.addLines(fragment, bounds, days, true, pattern, colours, summaryItems, chartLines);
    }

    /** Payments of the periods: the amounts paid of the stored earnings. */
    public boolean loadNumbers(Long accountId, int periods, int[] colours, ArrayList<SummaryItem> summaryItems, ArrayList<Line<Integer, Double>> chartLines) {
        Map<String, Double> days = new HashMap<>();
        String[] bounds = AccountSummaryHelper.periodBounds(fragment.getActivity(), periods);
        Cursor cursor = query("SELECT PAYMENT_DATE, AMOUNT_PAID FROM WALLET_EARNINGS WHERE ACCOUNT_ID=? AND PAYMENT_DATE>=? AND PAYMENT_DATE<?",
                accountId, bounds);
        try {
            while (cursor.moveToNext()) {
                addToDay(days, cursor.getString(0), cursor.getDouble(1));
            }
        } finally {
            cursor.close();
        }
        return AccountSummaryHelper.addLines(fragment, bounds, days, true, "0.00", colours, summaryItems, chartLines);
    }

    /**
     * Compares against the exact enum names. A type with no statuses counts nothing.
     */
    private static boolean hasStatus(SummaryType summaryType, String status) {
        for (OrderStatus counted : summaryType.statuses) {
            if (counted.name().equals(status)) {
                return true;
            }
        }
        return false;
    }

    private static Cursor query(String sql, Long accountId, String[] bounds) {
        return FlowManager.getDatabaseForTable(WalletRecord.class).getWritableDatabase().rawQuery(sql,
                new String[]{String.valueOf(accountId), bounds[0], bounds[bounds.length - 1]});
    }

    /** Adds the value to the day ("yyyy-MM-dd") the stored date falls on. */
    private static void addToDay(Map<String, Double> days, String date, double value) {
        // Keeps the first ten characters, "yyyy-MM-dd" of a "yyyy-MM-dd HH:mm" value. A null date
        // or one shorter than ten characters throws.
        String day = date.substring(0, 10);
        // A day not yet in the map starts from 0. Adding 2.5 to a day holding 4.0 stores 6.5.
        days.put(day, value + (days.containsKey(day) ? days.get(day) : 0));
    }
}
