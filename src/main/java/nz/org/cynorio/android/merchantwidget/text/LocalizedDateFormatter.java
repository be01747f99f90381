package nz.org.cynorio.android.merchantwidget.text;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import nz.org.cynorio.android.merchantwidget.R;

/**
 * Gives MerchantPageParser the labels of the values it publishes, in the app's language, and reads
 * the dates of the merchant pages, which are written in English whatever the device locale.
 */
public final class LocalizedDateFormatter {
    /** Orders page: date and time of the order, e.g. "Mar 4, 2015 9:05 PM". */
    private static final String[] ORDER_DATE_PATTERNS = { "MMM d, yyyy h:mm a", "MMM d, yyyy" };
    /** Reports page: day of the transaction, e.g. "Mar 4, 2015". */
    private static final String[] TRANSACTION_DATE_PATTERNS = { "MMM d, yyyy" };

    private final Context context;

    public LocalizedDateFormatter(Context context) {
        this.context = context;
    }

    /**
     * Each label is looked up in the context's resources at the time of the call.
     */
    public String currentBalanceLabel() {
        return context.getString(R.string.label_current_balance);
    }

    public String lastPaymentLabel() {
        return context.getString(R.string.label_last_payment);
    }

    public String chargedLabel() {
        return context.getString(R.string.label_charged);
    }

    public String chargeableLabel() {
        return context.getString(R.string.label_chargeable);
    }

    public String cancelledLabel() {
        return context.getString(R.string.label_cancelled);
    }

    public String refundedLabel() {
        return context.getString(R.string.label_refunded);
    }

    public String rejectedLabel() {
        return context.getString(R.string.label_rejected);
    }

    public String addedLabel() {
        return context.getString(R.string.label_added);
    }

    public String unknownLabel() {
        return context.getString(R.string.label_unknown);
    }

    public String totalLabel() {
        return context.getString(R.string.label_total);
    }

    public Date parseOrderDate(String text) {
        return parse(text, ORDER_DATE_PATTERNS);
    }

    public Date parseTransactionDate(String text) {
        return parse(text, TRANSACTION_DATE_PATTERNS);
    }

    /**
     * Never returns null: a date in none of the patterns makes the page unreadable.
     */
    private static Date parse(String text, String[] patterns) {
        for (String pattern : patterns) {
            try {
                // Built per attempt, so no SimpleDateFormat instance is shared between the worker
                // threads that parse dates. ENGLISH is used for the month names and for AM/PM.
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
                // Strict parsing: out-of-range fields fail instead of rolling over into the next
                // month or year.
                format.setLenient(false);
                // Surrounding spaces are ignored. Null text throws a NullPointerException.
                return format.parse(text.trim());
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        // Unchecked. The update and the order fetch both catch it as a failed read.
        throw new IllegalArgumentException("Unreadable date: " + text);
    }
}
