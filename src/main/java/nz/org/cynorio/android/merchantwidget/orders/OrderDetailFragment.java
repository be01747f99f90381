package nz.org.cynorio.android.merchantwidget.orders;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.Date;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.merchantwidget.scrape.OrderQueries;
import nz.org.cynorio.android.merchantwidget.scrape.ScrapeComponent;
import nz.org.cynorio.android.merchantwidget.wallet.WalletOrderHistory;
import nz.org.cynorio.android.merchantwidget.wallet.WalletOrderInfo;
import nz.org.cynorio.android.merchantwidget.wallet.WalletOrderItem;
import nz.org.cynorio.android.merchantwidget.workers.OrderDetailWorker;
import nz.org.cynorio.android.widgetscommon.AppUtils;

/**
 * One order's detail: number, date, time, status, delivery status, credit verification, total,
 * ENR, customer address, its items and its status history, as stored in the wallet tables. An
 * order whose detail is not stored yet is read from the merchant site (OrderDetailWorker), which
 * announces it with INTENT_ORDER_GOT; the subclass's receiver then calls refreshOrder.
 */
public class OrderDetailFragment extends Fragment {

    /**
     * This stays null until setOrder gives it a value.
     */
    Long accountId;
    ScrapeComponent scrapeComponent;
    OrderQueries orderQueries;
    String orderId;
    /** The status the order list shows, until the detail is read. */
    String orderStatus;

    TextView orderLabel;
    TextView customerAddress;
    TextView orderTotal;
    TextView orderDate;
    TextView orderEnr;
    TextView orderStatusText;
    TextView deliveryStatus;
    TextView creditVerification;
    TextView orderTime;
    TextView orderNumber;
    FrameLayout progressFrame;
    View gridPremium;
    ScrollView scroller;
    LinearLayout listItems;
    LinearLayout listHistory;

    /**
     * May be called before the view exists (the view's creation loads the order then), or on a
     * shown pane, which loads the new order at once.
     */
    public void setOrder(long accountId, String orderId, String orderStatus) {
        this.accountId = accountId;
        this.orderId = orderId;
        this.orderStatus = orderStatus;
        // With an empty orderId nothing loads. Before the view exists, only the fields are set.
        if (getView() != null && !TextUtils.isEmpty(orderId)) {
            loadOrder();
        }
    }

    /**
     * Shows the stored detail, or what the order list knows while the detail is read from the
     * site.
     */
    public void loadOrder() {
        // A stored detail is shown without reading the site.
        WalletOrderInfo info = OrderDetailWorker.findOrderInfo(accountId, orderId);
        if (info != null) {
            showOrder(info);
            return;
        }
        orderLabel.setText(getString(R.string.order_label, orderId));
        orderNumber.setText(getString(R.string.order_number, orderId));
        // A null list status is shown blank.
        orderStatusText.setText(getString(R.string.order_status, orderStatus == null ? "" : orderStatus));
        progressFrame.setVisibility(View.VISIBLE);
        // The worker starts on every load with no stored detail. Its result comes back through
        // INTENT_ORDER_GOT and refreshOrder.
        OrderDetailWorker.start(getActivity(), accountId, orderId);
    }

    /**
     * An order's detail has been read: shown if it is this pane's order, without reading the site
     * again.
     */
    public void refreshOrder(String orderId) {
        // Broadcasts for other orders, or ones arriving after the view is gone, are ignored.
        if (getView() == null || TextUtils.isEmpty(orderId) || !orderId.equals(this.orderId)) {
            return;
        }
        WalletOrderInfo info = OrderDetailWorker.findOrderInfo(accountId, orderId);
        if (info != null) {
            showOrder(info);
        }
        // The progress is hidden even if the detail is still not stored. The placeholder text then
        // stays.
        progressFrame.setVisibility(View.GONE);
    }

    /**
     * WalletOrderInfo's field names don't describe their columns: each is read by the column its
     * adapter pairs it with (noted at each line).
     */
    private void showOrder(WalletOrderInfo info) {
        // An unparsable PAYMENT_DATE leaves both the date and the time blank.
        Date when = AppUtils.parseDateTime(info.orderStatus);          // PAYMENT_DATE
        orderLabel.setText(getString(R.string.order_label, info.orderDate));
        orderNumber.setText(getString(R.string.order_number, info.orderDate));  // ORDERID
        orderDate.setText(getString(R.string.order_date, when == null ? "" : DateFormat.getDateFormat(getActivity()).format(when)));
        orderTime.setText(getString(R.string.order_time, when == null ? "" : DateFormat.getTimeFormat(getActivity()).format(when)));
        orderStatusText.setText(getString(R.string.order_status, info.reference));              // STATUS
        deliveryStatus.setText(getString(R.string.order_delivery_status, info.orderType));      // DELIVERY_STATUS
        creditVerification.setText(getString(R.string.order_credit_verification, info.currency)); // BCV
        orderTotal.setText(getString(R.string.order_total, info.orderAmount));                  // TOTAL
        orderEnr.setText(getString(R.string.order_enr, info.recipient));                        // ENR
        customerAddress.setText(getString(R.string.order_customer_address, info.memo));         // CUSTOMER_ADDRESS

        // The lists are cleared first, so showing the order again does not duplicate lines.
        listItems.removeAllViews();
        addLine(listItems, getString(R.string.order_items));
        // The items are listed in "_id" order.
        for (WalletOrderItem item : new Select().from(WalletOrderItem.class)
                .where(Condition.column("WALLET_ORDER_INFO_ID").eq(info.id)).orderBy("_id").queryList()) {
            addLine(listItems, getString(R.string.order_item, item.quantity, item.name, item.description, item.price));
        }
        listHistory.removeAllViews();
        addLine(listHistory, getString(R.string.order_history));
        for (WalletOrderHistory entry : new Select().from(WalletOrderHistory.class)
                .where(Condition.column("WALLET_ORDER_INFO_ID").eq(info.id)).orderBy("_id").queryList()) {
            // A history date that does not parse is shown as stored.
            Date day = AppUtils.parseDate(entry.paymentDate);
            addLine(listHistory, getString(R.string.order_history_entry,
                    day == null ? entry.paymentDate : DateFormat.getDateFormat(getActivity()).format(day),
                    entry.time, entry.state, entry.description));
        }
        // The progress is hidden here too, because loadOrder reaches showOrder without going
        // through refreshOrder.
        progressFrame.setVisibility(View.GONE);
    }

    /**
     * Each line is a plain TextView with default styling.
     */
    private void addLine(LinearLayout list, String text) {
        TextView line = new TextView(getActivity());
        line.setText(text);
        list.addView(line);
    }
}
