/*
 * Maps each merchant metric key to a value category and to the order statuses the metric covers;
 * MerchantWidgetController.loadData uses the category to pick a loader. fromMetricKey does a
 * linear, case-sensitive search over the constants and returns null when no key matches, which the
 * controller treats as a common metric.
 */
package nz.org.cynorio.android.merchantwidget.scrape;

import nz.org.cynorio.android.merchantwidget.wallet.OrderStatus;

public enum SummaryType
{
    Chargeable(SummaryValueType.UNSUPPORTED, "M_NUMCHARGEABLE", new OrderStatus[]{OrderStatus.chargeable }),
    Charged(SummaryValueType.STATUS_COUNT, "M_NUMCHARGED", new OrderStatus[]{OrderStatus.charged }),
    Cancelled(SummaryValueType.STATUS_COUNT, "M_NUMCANCELLED", new OrderStatus[]{OrderStatus.cancelled }),
    Refunded(SummaryValueType.STATUS_COUNT, "M_NUMREFUNDED", new OrderStatus[]{OrderStatus.refunded }),
    /**
     * Rejected is the only entry covering two statuses, so declined payments count as rejections.
     */
    Rejected(SummaryValueType.STATUS_COUNT, "M_NUMREJECTED", new OrderStatus[]{OrderStatus.rejected, OrderStatus.payment_declined}),
    Added(SummaryValueType.STATUS_COUNT, "M_NUMADDED", new OrderStatus[]{OrderStatus.added }),
    Unknown(SummaryValueType.STATUS_COUNT, "M_NUMUNKNOWN", new OrderStatus[]{OrderStatus.unknown }),
    /**
     * From here on the entries are totals or payment values, not status counts, and each lists
     * unknown as its status.
     */
    LastPayment(SummaryValueType.LAST_PAYMENT, "M_LASTPAYMENT", new OrderStatus[]{OrderStatus.unknown }),
    NumInbox(SummaryValueType.INBOX_TOTAL, "M_NUMINBOXTOTAL", new OrderStatus[]{OrderStatus.unknown }),
    TodayOrders(SummaryValueType.ORDER_TOTAL, "M_TODAYORDERS", new OrderStatus[]{OrderStatus.unknown }),
    CurrentMOrders(SummaryValueType.ORDER_TOTAL, "M_CURRENTMONTHORDERS", new OrderStatus[]{OrderStatus.unknown }),
    YesterdayOrders(SummaryValueType.UNSUPPORTED, "M_YESTERDAYORDERS", new OrderStatus[]{OrderStatus.unknown });

    public int categoryId;
    public String metricKey;
    public OrderStatus[] statuses;

    SummaryType(int categoryId, String metricKey, OrderStatus[] statuses)
    {
        this.categoryId = categoryId;
        this.metricKey = metricKey;
        this.statuses = statuses;
    }

    public static SummaryType fromMetricKey(String metricKey)
    {
        SummaryType[] types = values();
        int length = types.length;
        for (int i = 0; i < length; i++)
        {
            SummaryType type = types[i];
            // metricKey must not be null, because calling equals on it would throw
            // NullPointerException.
            if (metricKey.equals(type.metricKey))
                return type;
        }

        return null;
    }
}
