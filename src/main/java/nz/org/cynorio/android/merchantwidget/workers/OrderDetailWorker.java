package nz.org.cynorio.android.merchantwidget.workers;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.AsyncModel;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.net.URLEncoder;

import nz.org.cynorio.android.merchantwidget.scrape.OrderQueries;
import nz.org.cynorio.android.merchantwidget.scrape.ScrapeComponent;
import nz.org.cynorio.android.merchantwidget.text.LocalizedDateFormatter;
import nz.org.cynorio.android.merchantwidget.wallet.WalletOrderHistory;
import nz.org.cynorio.android.merchantwidget.wallet.WalletOrderInfo;
import nz.org.cynorio.android.widgetscommon.AppUtils;

/**
 * Reads one order's detail page from the merchant site, off the main thread, stores it (the order
 * info, its items and its status history) and then sends INTENT_ORDER_GOT with the order id. The
 * broadcast is sent when the fetch fails too, so the screen stops waiting and shows what is stored.
 */
public final class OrderDetailWorker implements Runnable {
    public static final String INTENT_ORDER_GOT = "nz.org.cynorio.android.merchantwidget.workers.INTENT_ORDER_GOT";
    public static final String EXTRA_ORDER_ID = "nz.org.cynorio.android.merchantwidget.workers.EXTRA_ORDER_ID";
    /**
     * The order id is appended URL-encoded (see run).
     */
    static final String ORDER_PAGE = "order?id=";

    private final Context context;
    private final long accountId;
    private final String orderId;

    private OrderDetailWorker(Context context, long accountId, String orderId) {
        this.context = context;
        this.accountId = accountId;
        this.orderId = orderId;
    }

    public static void start(Context context, long accountId, String orderId) {
        // A new thread per call, holding the application context rather than the caller's context.
        new Thread(new OrderDetailWorker(context.getApplicationContext(), accountId, orderId)).start();
    }

    /**
     * The stored detail of the account's order, or null when it has not been fetched yet.
     */
    public static WalletOrderInfo findOrderInfo(long accountId, String orderId) {
        // ORDERID is the column WalletOrderInfo keeps in its orderDate field
        return new Select().from(WalletOrderInfo.class)
                .where(Condition.column("ACCOUNT_ID").eq(accountId), Condition.column("ORDERID").eq(orderId))
                .querySingle();
    }

    @Override
    public void run() {
        try {
            ScrapeComponent component = ScrapeComponent.getInstance(context);
            // Signs in again on every fetch. This replaces the client that ScrapeComponent shares
            // with account updates.
            component.login(component.accountRepository.getAccountInformation(accountId));
            // Encoded, so characters such as '&' or spaces in the id stay inside the id parameter.
            store(component.getPage(ORDER_PAGE + URLEncoder.encode(orderId, "UTF-8")));
            // The history rows are saved asynchronously. Waiting here means receivers of the
            // broadcast can already query them.
            AsyncModel.waitForQueue();
        } catch (Exception e) {
            Log.e("ORDER", "Order " + orderId + " of account " + accountId + " not read", e);
        }
        Intent intent = new Intent(INTENT_ORDER_GOT);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        context.sendBroadcast(intent);
    }

    /**
     * WalletOrderInfo's fields are stored in the columns its adapter pairs them with, which their
     * names don't describe (noted at each line).
     */
    private void store(Document doc) {
        LocalizedDateFormatter dateFormatter = new LocalizedDateFormatter(context);
        // One lock for all orders. Two workers for the same order cannot both pass the check
        // below, and stores of different orders run one at a time.
        synchronized (OrderDetailWorker.class) {
            // opened twice while the first fetch ran: the first one stored it
            if (findOrderInfo(accountId, orderId) != null) {
                return;
            }
            WalletOrderInfo info = new WalletOrderInfo();
            info.accountId = accountId;
            info.orderDate = orderId;                                   // ORDERID
            info.reference = text(doc, "#order-status");                // STATUS
            info.orderType = text(doc, "#delivery-status");             // DELIVERY_STATUS
            // Date and time are joined to match "MMM d, yyyy h:mm a". With no time on the page,
            // the trailing space is trimmed and the date-only pattern applies.
            info.orderStatus = AppUtils.formatDateTime(dateFormatter.parseOrderDate(
                    text(doc, "#order-date") + " " + text(doc, "#order-time")));  // PAYMENT_DATE
            info.orderAmount = text(doc, "#order-total");               // TOTAL
            info.recipient = text(doc, "#order-enr");                   // ENR
            info.memo = text(doc, "#customer-address");                 // CUSTOMER_ADDRESS
            info.currency = text(doc, "#credit-verification");          // BCV
            // Saved synchronously before the rows, so info.id holds the key the items and history
            // entries refer to.
            info.save();
            for (Element row : doc.select("#order-items tr.order-item")) {
                OrderQueries.addOrderItem(info.id, text(row, "td.item-name"), text(row, "td.item-sku"),
                        text(row, "td.item-description"), text(row, "td.item-quantity"), text(row, "td.item-price"));
            }
            for (Element row : doc.select("#order-history tr.history-entry")) {
                WalletOrderHistory entry = new WalletOrderHistory();
                entry.walletOrderInfoId = info.id;
                entry.paymentDate = AppUtils.formatDate(dateFormatter.parseTransactionDate(text(row, "td.history-date")));
                entry.time = text(row, "td.history-time");
                entry.state = text(row, "td.history-state");
                entry.description = text(row, "td.history-description");
                // Queued. run waits for the queue before broadcasting.
                entry.async().save();
            }
        }
    }

    /**
     * A missing element gives "" rather than null. Only the first match is used.
     */
    private static String text(Element parent, String query) {
        Element element = parent.select(query).first();
        return element == null ? "" : element.text().trim();
    }
}
