/*
 * Turns merchant console pages, already parsed with jsoup, into stored records and into widget
 * values passed to a SubmitListener. parseDocument picks a handler from the page title. The
 * transaction history page submits the balance and the last payment at once. A "Reports" page
 * upserts WalletEarning rows and an "Orders" page upserts WalletRecord rows, both through DBFlow
 * async saves. Both list handlers keep the href of an enabled next-page link for the caller to
 * fetch, and keep the first key they saw in a field across calls so they can tell when paging
 * wraps. updateSummary later reads the stored orders back and submits per-status totals.
 */
package nz.org.cynorio.android.merchantwidget.scrape;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Locale;

import nz.org.cynorio.android.merchantwidget.text.LocalizedDateFormatter;
import nz.org.cynorio.android.merchantwidget.wallet.OrderStatus;
import nz.org.cynorio.android.merchantwidget.wallet.WalletEarning;
import nz.org.cynorio.android.merchantwidget.wallet.WalletRecord;
import nz.org.cynorio.android.widgetscommon.AppUtils;
import nz.org.cynorio.android.widgetscommon.SubmitListener;
import nz.org.cynorio.android.widgetscommon.TextCleaner;
import nz.org.cynorio.android.widgetscommon.breeders.AccountStore;
import nz.org.cynorio.android.widgetscommon.licensing.LicenseManager;
import nz.org.cynorio.android.widgetscommon.settings.NotificationSettings;
import nz.org.cynorio.android.widgetscommon.watchers.AnalyticsWatcher;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * State in the fields below carries from one parseDocument call to the next, so one instance
 * serves every page fetched for one account.
 */
public final class MerchantPageParser {
    /**
     * Href of the enabled next-page link from the last Reports page, or empty when there is none;
     * parseReports resets it at its start.
     */
    public String nextReportPage = "";
    /**
     * Same for Orders pages; parseOrders resets it only after its row loop, just before reading
     * the link.
     */
    public String nextOrderPage = "";
    /**
     * Gives labels and parses page dates; the constructor does not assign it, and every parsing
     * path and updateSummary reads it without a null check, so it must be set before any of them
     * run.
     */
    LocalizedDateFormatter dateFormatter;
    SubmitListener submitter;
    Context context;
    long accountId;
    /**
     * Details text of the first new report row counted on this instance; it stays empty until such
     * a row is seen.
     */
    String firstReportKey = "";
    /**
     * Normalises parsed amounts to two decimals, e.g. 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    DecimalFormat amountFormat = new DecimalFormat("#0.00");
    /**
     * Order id of the first row parseOrders handled on this instance; it is used like
     * firstReportKey to notice wrap-around.
     */
    public String firstOrderId = "";

    public MerchantPageParser(SubmitListener submitter, Context context, long accountId) {
        // stored amounts keep a dot decimal separator whatever the device locale
        amountFormat.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        this.submitter = submitter;
        this.context = context;
        this.accountId = accountId;
    }

    /**
     * Returns how many rows were handled: always 0 for the transaction history page, otherwise the
     * count from parseOrders or parseReports. Titles are compared ignoring case. Any page with
     * neither the history title nor a div#title reading Orders or Reports throws, so an unexpected
     * page fails instead of counting as zero.
     */
    public final int parseDocument(Document doc, boolean keepGoing) throws Exception {
        int created = 0;
        if (doc.title().equalsIgnoreCase("Transaction History Page")) {
            Element balanceDiv = firstElement(doc.select("div#balance"));

            // When the payout div is missing, the text stays "None" and the address stays empty.
            Element lastPayout = firstElement(doc.select("div#lastSuccessfulPayment"));
            String lastPayoutText = "None";
            if (lastPayout != null) {
                lastPayoutText = lastPayout.text().trim();
            }
            String lastPayoutAddress = "";
            // Example: in "Paid 5.00 to AB12" the last space is at index 12, so the substring from
            // 13 gives "AB12" before cleaning; with no space lastIndexOf gives -1, so the
            // substring starts at 0.
            if (lastPayout != null) {
                // Text after the last space is taken as the payout address; text with no space is
                // taken whole.
                lastPayoutAddress = lastPayoutText.substring(lastPayoutText.lastIndexOf(' ') + 1);
                lastPayoutAddress = TextCleaner.cleanText(lastPayoutAddress);
            }
            // The balance is submitted as the page shows it; it is not reformatted through
            // amountFormat.
            String balance = "0.00";
            if (balanceDiv != null) {
                balance = balanceDiv.text().trim();
            }
            // The balance goes out with an empty third argument, while the last payment carries
            // the full payout text and the extracted address.
            submitter.onSubmit("M_CURRENTBALANCE", dateFormatter.currentBalanceLabel(),
                    "", balance);

            submitter.onSubmit("M_LASTPAYMENT", dateFormatter.lastPaymentLabel(),
                    lastPayoutText, lastPayoutAddress);
        }
        else {
            // Any other page must carry a div#title; its text selects the list handler.
            Element title = doc.select("div#title").first();
        if (title == null) {
            throw new Exception("Failed to find title!");
        }
        if (title.text().equalsIgnoreCase("Orders")) {
            created = parseOrders(doc, keepGoing);
        } else if (title.text().equalsIgnoreCase("Reports")) {
            created = parseReports(doc, keepGoing);
        } else {
            throw new Exception("Failed not supported page " + title.text() + "!");
        }
        }
        return created;
    }

    /**
     * A first() that tolerates null and empty input: it returns null for a null or empty
     * selection, so callers need only one null check.
     */
    private static Element firstElement(Elements elements) {
        return (elements == null || elements.size() == 0) ? null : elements.first();
    }

    /**
     * Upserts one WalletEarning per report row, keyed by account and details, walking rows from
     * top to bottom and stopping at the first row already stored. Returns the number of newly
     * inserted rows. Example: with rows D1, D2, D3 where only D3 is stored, D1 and D2 are
     * inserted, D3 is re-saved with the page's values and the loop ends, returning 2.
     */
    private int parseReports(Document doc, boolean keepGoing) {
        nextReportPage = "";
        int created = 0;
        Elements rows = doc.select("tr.acux-table-selectable-row");
        for (Element element : rows) {
            // Cells are read by position, so each row needs at least five children, or child()
            // throws IndexOutOfBoundsException.
            Element paymentDateElement = element.child(0);
            Element detailsElement = element.child(1);
            Element amountElement = element.child(2);
            Element amountPaidElement = element.child(3);
            Element availableBalanceElement = element.child(4);

            String paymentDate = paymentDateElement.text().trim();
            // Unlike the other cells, details are not trimmed and serve as the lookup key exactly
            // as read.
            String details = detailsElement.text();
            String amount = amountElement.text().trim();
            String amountPaid = amountPaidElement.text().trim();
            String availableBalance = availableBalanceElement.text().trim();

            float amountVal = AppUtils.parseAmount(amount);
            float amountPaidVal = AppUtils.parseAmount(amountPaid);
            float availableBalanceVal = AppUtils.parseAmount(availableBalance);
            Date transactionDate = dateFormatter.parseTransactionDate(paymentDate);

            // Amounts go through AppUtils.parseAmount and are formatted again, so the stored
            // strings take amountFormat's two-decimal form whatever form the page used.
            amount = amountFormat.format(amountVal);
            amountPaid = amountFormat.format(amountPaidVal);
            availableBalance = amountFormat.format(availableBalanceVal);

            boolean insert = false;
            // Looking up by account and exact details text decides between insert and update.
            WalletEarning earning = new Select()
                                        .from(WalletEarning.class)
                                        .where(Condition.column("ACCOUNT_ID").eq(accountId),
                                               Condition.column("DETAILS").eq(details))
                                        .querySingle();
            if (earning == null) {
                earning = new WalletEarning();
                insert = true;
            }

            earning.accountId = accountId;
            earning.paymentDate = AppUtils.formatDate(transactionDate);
            earning.details = details;
            earning.amount = amount;
            earning.amountPaid = amountPaid;
            earning.availableBalance = availableBalance;

            // The row is saved even when it was already stored, so its amounts are refreshed
            // before the loop stops below.
            earning.async().save();

            // an already stored row means the rest of the report is known
            if (!insert) {
                break;
            }

            created++;

            // The first key (the details, which tell stored earnings apart) is kept across calls;
            // with keepGoing, reaching it again means paging has wrapped, so the count is reset to
            // 0 to tell the caller nothing new was found.
            if (TextUtils.isEmpty(firstReportKey)) {
                firstReportKey = details;
            }
            else if (keepGoing && !TextUtils.isEmpty(firstReportKey)) {
                if (details.equalsIgnoreCase(firstReportKey)) {
                    created = 0;
                    break;
                }
            }


        }
        // A next-page link with the disabled class counts as absent, which leaves nextReportPage
        // empty.
        Element nextLink = doc.select("a.next-page").first();
        if (nextLink != null) {
            if (nextLink.hasClass("disabled")) {
                nextLink = null;
            }
        }
        if (nextLink != null) {
            nextReportPage = nextLink.attr("href");
        }
        return created;
    }

    /**
     * Upserts one WalletRecord per order row, keyed by account and order id, and overwrites every
     * field each time. Returns how many rows it handled, stored or new alike. Without keepGoing it
     * stops once every id in the incomplete list has appeared; with keepGoing it reads the whole
     * page unless it meets firstOrderId again, and then it returns 0.
     */
    private int parseOrders(Document doc, boolean keepGoing) {
        // Local formatter with the same pattern and symbols as the amountFormat field, which it
        // hides within this method.
        DecimalFormat amountFormat = new DecimalFormat("#0.00");
        amountFormat.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        // Formats the same amount as currency for the locale from NotificationSettings; the result
        // is stored as paidAs next to the plain total.
        NumberFormat numberFormat =
            NumberFormat.getCurrencyInstance(NotificationSettings.getLocale(context));

        // Ids still waiting for an update: the chargeable orders plus the latest stored order. The
        // latest is added only when absent, since a duplicate would survive one remove() and keep
        // the list from emptying.
        ArrayList<String> incompleteRows = OrderQueries.getChargeableOrderIds(accountId);
        if (!incompleteRows.contains(OrderQueries.getLatestOrderId(accountId))) {
            incompleteRows.add(OrderQueries.getLatestOrderId(accountId));
        }
        Log.d("ORDER", "Incomplete Order IDS " + incompleteRows.toString());

        ListIterator<Element> rows = doc.select("tr.acux-table-selectable-row").listIterator();

        int created = 0;
        while (rows.hasNext()) {
            Element element = rows.next();
            // The row's id attribute is the order id used as the lookup key.
            String orderId = element.attr("id").trim();

            // Each row must hold these cells and inner divs; if one is missing, first() returns
            // null and the chained call throws NullPointerException.
            Element paymentDateElement = element.select("td.order-date").first().select("div.desktop-only").first();
            Element statusElement = element.select("td.status").first().select("div.status-value").first();
            Element orderDetailsElement = element.select("td.order-description").first();
            Element totalElement = element.select("td.order-total").first();

            String paymentDate = paymentDateElement.text().trim();
            String details = orderDetailsElement.text().trim();
            String amount = totalElement.text().trim();

            float amountVal = AppUtils.parseAmount(amount);
            String parsedText = amountFormat.format(amountVal);
            String localText = numberFormat.format(amountVal);
            // Status text becomes an enum name, e.g. "Payment declined" to "payment_declined"; the
            // page's "canceled" spelling maps to cancelled. A status with no matching constant is
            // stored as it is and sorted last; updateSummary counts it as unknown.
            String status = statusElement.text().trim().toLowerCase().replace(' ', '_');
            if (status.equals("canceled")) {
                status = OrderStatus.cancelled.name();
            }

            // Order dates go through parseOrderDate and are stored with date and time, while
            // report dates use parseTransactionDate and formatDate.
            Date parsedPaymentDate = dateFormatter.parseOrderDate(paymentDate);
            Log.d("ORDER", orderId + "," + paymentDate + "," + status + "," + details + "," + parsedText + "," + parsedPaymentDate.toString());

            WalletRecord record = new Select()
                            .from(WalletRecord.class)
                            .where(Condition.column("ACCOUNT_ID").eq(accountId),
                                   Condition.column("ORDERID").eq(orderId))
                            .querySingle();
            if (record == null) {
                record = new WalletRecord();
            }

            record.orderId = orderId;
            record.accountId = accountId;
            record.paymentDate = AppUtils.formatDateTime(parsedPaymentDate);
            record.status = status;
            record.subscription = "";
            record.details = details;
            record.total = parsedText;
            record.paidAs = localText;

            // statusSort puts chargeable orders first, then charged, cancelled, and all other
            // statuses last.
            OrderStatus orderStatus = OrderStatus.unknown;
            try {
                orderStatus = OrderStatus.valueOf(record.status);
            } catch (IllegalArgumentException e) {
                // sorted with the other statuses below
            }
            switch (orderStatus) {
                case chargeable:
                    record.statusSort = 1;
                    break;
                case charged:
                    record.statusSort = 2;
                    break;
                case cancelled:
                    record.statusSort = 3;
                    break;
                default:
                    record.statusSort = 4;
                    break;
            }
            record.async().save();

            // This check runs before created++, so meeting the first id again with keepGoing
            // returns 0 rather than the rows counted so far.
            if (TextUtils.isEmpty(firstOrderId)) {
                firstOrderId = orderId;
            }
            else if (keepGoing && !TextUtils.isEmpty(firstOrderId)) {
                if (firstOrderId.equalsIgnoreCase(orderId)) {
                    created = 0;
                    break;
                }
            }
            created++;
            // stop once every order still waiting for an update has been seen
            if (!keepGoing) {
                // Example: with incomplete ids [A, B] and page rows A, C, B, A is removed, C
                // leaves the list as it is, and B empties it, so the loop stops with created at 3.
                if (incompleteRows.contains(orderId)) {
                    Log.d("ORDER", "Incomplete Orders Remove " + created + orderId);
                    incompleteRows.remove(orderId);
                }
                if (incompleteRows.isEmpty()) {
                    Log.d("ORDER", "Incomplete Orders Empty " + created);
                    break;
                }
            }
        }

        // Reset after the rows, so nextOrderPage holds only this page's enabled next link; a
        // disabled or missing link leaves it empty.
        nextOrderPage = "";
        Element nextLink = doc.select("a.next-page").first();
        if (nextLink != null) {
            if (nextLink.hasClass("disabled")) {
                nextLink = null;
            }
        }
        if (nextLink != null) {
            nextOrderPage = nextLink.attr("href");
        }
        Log.d("ORDER", "Incomplete Return " + created);
        return created;
    }



    /**
     * Recounts every stored order of this account from the database, not only the last page, and
     * submits the totals. Each row's status adds to one bucket of the account total and of a tally
     * per details text, with pending counted as chargeable and payment_declined as rejected. A
     * status matching a constant that has no case of its own adds to total only.
     */
    final void updateSummary() {
        HashMap<String, StatusCounts> countsByDetails = new HashMap<String, StatusCounts>();
        Cursor rows = new Select("ORDERID", "PAYMENT_DATE", "STATUS", "DETAILS").from(WalletRecord.class)
                .where(Condition.column("ACCOUNT_ID").eq(accountId)).query();
        try {
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
            // skipped and every count is submitted as 0.
            rows.moveToFirst();
            StatusCounts totalCounts = new StatusCounts();
            int statusIndex = rows.getColumnIndex("STATUS");
            int detailsIndex = rows.getColumnIndex("DETAILS");
            while (!rows.isAfterLast()) {
                String status = rows.getString(statusIndex);
                String details = rows.getString(detailsIndex);
                StatusCounts statusCounts;
                // Rows are grouped by their DETAILS text; a null details value forms its own
                // group, which the isEmpty check skips when submitting.
                if (!countsByDetails.containsKey(details)) {
                    statusCounts = new StatusCounts();
                    countsByDetails.put(details, statusCounts);
                } else {
                    statusCounts = countsByDetails.get(details);
                }

                // A status that is not a constant name, null included, is reported for each such
                // row through the submitter and an analytics event, then counted as unknown.
                OrderStatus orderStatus = OrderStatus.unknown;
                try {
                    orderStatus = OrderStatus.valueOf(status);
                } catch (Exception e) {
                    submitter.onSubmit("A_Error", "Unknown order status", "Please send e-mail.", status);
                    AnalyticsWatcher.getInstance(context).getTracker()
                            .send(new HitBuilders.EventBuilder().setCategory("TAG").setAction("UNKNOWN").setLabel(status).build());
                    orderStatus = OrderStatus.unknown;
                }
                switch (orderStatus) {
                    default:
                        break;
                    case cancelled:
                        totalCounts.cancelled++;
                        statusCounts.cancelled++;
                        break;
                    case chargeable:
                    case pending:
                        totalCounts.chargeable++;
                        statusCounts.chargeable++;
                        break;
                    case charged:
                        totalCounts.charged++;
                        statusCounts.charged++;
                        break;
                    case refunded:
                        totalCounts.refunded++;
                        statusCounts.refunded++;
                        break;
                    case rejected:
                    case payment_declined:
                        totalCounts.rejected++;
                        statusCounts.rejected++;
                        break;
                    case added:
                        totalCounts.added++;
                        statusCounts.added++;
                        break;
                    case unknown:
                        totalCounts.unknown++;
                        statusCounts.unknown++;
                        break;
                }
                totalCounts.total++;
                statusCounts.total++;
                rows.moveToNext();
            }
            // These five counts are always submitted; added and unknown are submitted only when
            // above zero, and the total comes last.
            submitter.onSubmit("M_NUMCHARGED", dateFormatter.chargedLabel(), "", Integer.toString(totalCounts.charged));
            submitter.onSubmit("M_NUMCHARGEABLE", dateFormatter.chargeableLabel(), "", Integer.toString(totalCounts.chargeable));
            submitter.onSubmit("M_NUMCANCELLED", dateFormatter.cancelledLabel(), "", Integer.toString(totalCounts.cancelled));
            submitter.onSubmit("M_NUMREFUNDED", dateFormatter.refundedLabel(), "", Integer.toString(totalCounts.refunded));
            submitter.onSubmit("M_NUMREJECTED", dateFormatter.rejectedLabel(), "", Integer.toString(totalCounts.rejected));
            if (totalCounts.added > 0) {
                submitter.onSubmit("M_NUMADDED", dateFormatter.addedLabel(), "", Integer.toString(totalCounts.added));
            }
            if (totalCounts.unknown > 0) {
                submitter.onSubmit("M_NUMUNKNOWN", dateFormatter.unknownLabel(), "", Integer.toString(totalCounts.unknown));
            }
            submitter.onSubmit("M_NUMINBOXTOTAL", dateFormatter.totalLabel(), "", Integer.toString(totalCounts.total));

            AccountStore accountStore = AccountStore.getInstance(context);
            LicenseManager licenseManager = LicenseManager.getInstance(context);
            // Values per application go out only under a license. Each tag is built from the "XX_"
            // prefix and the details text, shows the chargeable and charged counts as its text,
            // and takes the charged count as its value. Iteration follows HashMap order, which is
            // unspecified.
            if (licenseManager.isLicensed()) {
                // one entry per application, keyed by the order details
                for (String app : countsByDetails.keySet()) {
                    if (!TextUtils.isEmpty(app)) {
                        StatusCounts statusCounts = countsByDetails.get(app);
                        String tag = AccountStore.buildKey("XX_", app);
                        submitter.onSubmit(tag, app, dateFormatter.chargeableLabel() + ": " + statusCounts.chargeable + ", " + dateFormatter.chargedLabel() + ": " + statusCounts.charged, Integer.toString(statusCounts.charged));
                    }
                }
                // The account is cleared in AccountStore only on this licensed path, after the
                // per-application values are submitted.
                accountStore.clearAccount(this.accountId);
            }
        } finally {
            // The cursor is closed even when a submit or analytics call throws.
            rows.close();
        }
    }
}
