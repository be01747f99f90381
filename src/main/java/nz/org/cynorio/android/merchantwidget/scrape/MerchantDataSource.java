package nz.org.cynorio.android.merchantwidget.scrape;

import android.database.Cursor;
import android.support.v4.app.Fragment;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.text.DecimalFormat;
import java.util.ArrayList;

import nz.org.cynorio.android.androidlinechart.Line;
import nz.org.cynorio.android.merchantwidget.wallet.OrderStatus;
import nz.org.cynorio.android.merchantwidget.wallet.WalletRecord;
import nz.org.cynorio.android.widgetscommon.other.AccountSummaryHelper;
import nz.org.cynorio.android.widgetscommon.other.SummaryItem;

/**
 * Chart data of the merchant tags from the stored orders (WALLET_ORDERS) and earnings
 * (WALLET_EARNINGS): one line per tag, one point per period (see AccountSummaryHelper), and no line
 * when the periods hold no stored row the tag counts.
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
        Double[] values = new Double[periods];
        boolean found = false;
        String[] bounds = AccountSummaryHelper.periodBounds(fragment.getActivity(), periods);
        Cursor cursor = query("SELECT PAYMENT_DATE, STATUS, TOTAL FROM WALLET_ORDERS WHERE ACCOUNT_ID=? AND PAYMENT_DATE>=? AND PAYMENT_DATE<?",
                accountId, bounds);
        try {
            while (cursor.moveToNext()) {
                int period = AccountSummaryHelper.periodOf(bounds, cursor.getString(0));
                String status = cursor.getString(1);
                boolean counted;
                double value = 1;
                if (summaryType.categoryId == SummaryValueType.ORDER_TOTAL) {
                    counted = OrderStatus.charged.name().equals(status);
                    value = cursor.getDouble(2);
                } else {
                    counted = summaryType.categoryId == SummaryValueType.INBOX_TOTAL || hasStatus(summaryType, status);
                }
                if (period >= 0 && counted) {
                    values[period] = value + (values[period] == null ? 0 : values[period]);
                    found = true;
                }
            }
        } finally {
            cursor.close();
        }
        String pattern = summaryType.categoryId == SummaryValueType.ORDER_TOTAL ? "0.00" : "#0";
        return addLine(values, found, pattern, colours, summaryItems, chartLines);
    }

    /** Payments of the periods: the amounts paid of the stored earnings. */
    public boolean loadNumbers(Long accountId, int periods, int[] colours, ArrayList<SummaryItem> summaryItems, ArrayList<Line<Integer, Double>> chartLines) {
        Double[] values = new Double[periods];
        boolean found = false;
        String[] bounds = AccountSummaryHelper.periodBounds(fragment.getActivity(), periods);
        Cursor cursor = query("SELECT PAYMENT_DATE, AMOUNT_PAID FROM WALLET_EARNINGS WHERE ACCOUNT_ID=? AND PAYMENT_DATE>=? AND PAYMENT_DATE<?",
                accountId, bounds);
        try {
            while (cursor.moveToNext()) {
                int period = AccountSummaryHelper.periodOf(bounds, cursor.getString(0));
                if (period >= 0) {
                    values[period] = cursor.getDouble(1) + (values[period] == null ? 0 : values[period]);
                    found = true;
                }
            }
        } finally {
            cursor.close();
        }
        return addLine(values, found, "0.00", colours, summaryItems, chartLines);
    }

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

    /** Periods without a counted row are 0; the legend shows the sum over the periods. */
    private boolean addLine(Double[] values, boolean found, String pattern, int[] colours, ArrayList<SummaryItem> summaryItems, ArrayList<Line<Integer, Double>> chartLines) {
        if (!found) {
            return false;
        }
        double total = 0;
        for (int i = 0; i < values.length; i++) {
            if (values[i] == null) {
                values[i] = 0d;
            }
            total += values[i];
        }
        AccountSummaryHelper.addLine(fragment, metricKey, colours, values, new DecimalFormat(pattern).format(total), summaryItems, chartLines);
        return true;
    }
}
