/*
 * Static queries over wallet order records and earnings for one account, built with DBFlow's
 * Select and Delete or, in one case, raw SQL. Each cursor-based method reads at most the first row
 * and closes its cursors in finally blocks. The money totals come back as strings, with "0.00"
 * when there is no data. The instance fields are filled only by OrderRepository.getInstance, and
 * the static methods do not read them.
 */
package nz.org.cynorio.android.merchantwidget.scrape;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import nz.org.cynorio.android.merchantwidget.wallet.OrderStatus;
import nz.org.cynorio.android.merchantwidget.wallet.WalletEarning;
import nz.org.cynorio.android.merchantwidget.wallet.WalletOrderItem;
import nz.org.cynorio.android.merchantwidget.wallet.WalletRecord;
import nz.org.cynorio.android.widgetscommon.AppUtils;
import nz.org.cynorio.android.widgetscommon.SettingsStore;

public class OrderQueries
{
    SettingsStore settings;
    Context context;

    public OrderQueries()
    {
    }

    public static void deleteByAccount(long accountId)
    {
        // Removes every WalletRecord row of the account in one statement.
        Delete.table(WalletRecord.class, new Condition[]{ Condition.column("ACCOUNT_ID").eq(accountId) });
    }

    /**
     * Each returned string is the record's order id, one per order still in chargeable or
     * pending status (pending counts as chargeable); the list is empty when there are none.
     */
    public static ArrayList<String> getChargeableOrderIds(long accountId)
    {
        ArrayList<String> orderIds = new ArrayList<String>();
        // One query runs per status, so chargeable ids come first and pending ids follow, each
        // group in the order its query returns them.
        for (OrderStatus status : new OrderStatus[]{OrderStatus.chargeable, OrderStatus.pending}) {
            Iterator<WalletRecord> iterator = new Select().from(WalletRecord.class).where(new Condition[]{Condition.column("ACCOUNT_ID").eq(Long.valueOf(accountId)), Condition.column("STATUS").eq(status.name())}).queryList().iterator();
            while (iterator.hasNext()) {
                WalletRecord record = iterator.next();
                orderIds.add(record.orderId);
            }
        }
        return orderIds;
    }

    public static String getLatestOrderId(long accountId)
    {
        String orderId = "";
        // MAX finds the newest payment date, and a second query then fetches an order id with that
        // exact date; if two orders share the date, whichever row comes first is returned.
        Cursor dateCursor = new Select().method("MAX", new String[]{"PAYMENT_DATE"}).from(WalletRecord.class).where(new Condition[]{Condition.column("ACCOUNT_ID").eq(Long.valueOf(accountId))}).query();
        dateCursor.moveToFirst();
        Cursor orderCursor;
        try
        {
            // An empty cursor leaves the result as the empty string.
            if (!dateCursor.isAfterLast())
            {
                String latestDate = dateCursor.getString(0);
                // The second cursor is closed once read; the finally block closes the date cursor.
                orderCursor = new Select("ORDERID").from(WalletRecord.class).where(new Condition[]{Condition.column("PAYMENT_DATE").eq(latestDate)}).and(Condition.column("ACCOUNT_ID").eq(Long.valueOf(accountId))).query();
                orderCursor.moveToFirst();
                if (!orderCursor.isAfterLast())
                    orderId = orderCursor.getString(0);
                orderCursor.close();
            }
            return orderId;
        }
        finally
        {
            dateCursor.close();
        }
    }

    public static String getTotalPaid(long accountId)
    {
        Cursor dbCursor = new Select().sum("AMOUNT_PAID").from(WalletEarning.class).where(Condition.column("ACCOUNT_ID").eq(Long.valueOf(accountId))).query();
        try
        {
            dbCursor.moveToFirst();
            // SUM over no rows still returns one row holding NULL, so for an account without
            // earnings it is the isNull check, not isAfterLast, that normally gives "0.00".
            if (dbCursor.isAfterLast())
                return "0.00";
            if (dbCursor.isNull(0))
                return "0.00";
            return dbCursor.getString(0);
        }
        finally
        {
            dbCursor.close();
        }
    }

    public static String getFirstPaymentDate(long accountId)
    {
        // This reads earnings, whereas getLatestPaymentDate reads order records, so the two dates
        // may come from different tables.
        Cursor dbCursor = new Select().method("MIN", new String[]{"PAYMENT_DATE"}).from(WalletEarning.class).where(Condition.column("ACCOUNT_ID").eq(Long.valueOf(accountId))).query();
        try
        {

            dbCursor.moveToFirst();
            if (dbCursor.isAfterLast())
                return null;
            return dbCursor.getString(0);
        }
        finally
        {
            dbCursor.close();
        }
    }

    public static Date getLatestPaymentDate(long accountId)
    {
        Cursor dbCursor = new Select().method("MAX", new String[]{"PAYMENT_DATE"}).from(WalletRecord.class).where(new Condition[]{Condition.column("ACCOUNT_ID").eq(Long.valueOf(accountId))}).query();
        try
        {
            dbCursor.moveToFirst();
            if (dbCursor.isAfterLast())
                return null;
            return AppUtils.parseDate(dbCursor.getString(0));
        }
        finally
        {
            dbCursor.close();
        }
    }

    public static String getChargedTotalOnDate(long accountId, Date date)
    {
        SQLiteDatabase db = FlowManager.getDatabaseForTable(WalletRecord.class).getWritableDatabase();
        // date(substr(PAYMENT_DATE,1,10)) keeps only the first ten characters and drops any time
        // part, and SQLite's date() yields YYYY-MM-DD, so a row matches only when
        // AppUtils.formatDate produces that same form. Only rows with status charged are summed,
        // and the table is named directly as WALLET_ORDERS.
        Cursor dbCursor = db.rawQuery("SELECT SUM(TOTAL) FROM WALLET_ORDERS WHERE ACCOUNT_ID=? AND STATUS='charged' AND date(substr(PAYMENT_DATE,1,10))=?", new String[]{Long.toString(accountId), AppUtils.formatDate(date)});
        try
        {
            dbCursor.moveToFirst();
            if (dbCursor.isAfterLast())
                return "0.00";
            if (dbCursor.isNull(0))
                return "0.00";
            return dbCursor.getString(0);
        }
        finally
        {
            dbCursor.close();
        }
    }

    public static String getChargedTotalSince(long accountId, Date date)
    {
        // PAYMENT_DATE is compared as text with >=, so the cutoff behaves chronologically only
        // when stored dates and formatDate output share one sortable layout. Unlike
        // getChargedTotalOnDate, the time part is kept, so a stored value with a time on the
        // cutoff day sorts after the bare date and is included.
        Where query = new Select().method("SUM", new String[]{"TOTAL"}).from(WalletRecord.class).
                where(Condition.column("ACCOUNT_ID").eq(Long.valueOf(accountId))).
                and(Condition.column("STATUS").eq(OrderStatus.charged.name())).
                and(Condition.column("PAYMENT_DATE").operation(">= ").value(AppUtils.formatDate(date)));
        // Logs the built SQL at debug level before it runs.
        Log.d("SELECT", query.getQuery());
        Cursor dbCursor = query.query();
        try
        {
            dbCursor.moveToFirst();
            if (dbCursor.isAfterLast())
                return "0.00";
            if (dbCursor.isNull(0))
                return "0.00";
            return dbCursor.getString(0);
        }
        finally
        {
            dbCursor.close();
        }
    }

    public static void addOrderItem(long infoId, String name, String sku, String description, String quantity, String price)
    {
        WalletOrderItem orderItem = new WalletOrderItem();
        orderItem.walletOrderInfoId = infoId;
        orderItem.name = name;
        orderItem.sku = sku;
        orderItem.description = description;
        orderItem.quantity = quantity;
        orderItem.price = price;
        // The save is queued as an asynchronous DBFlow transaction, so the item may not be stored
        // yet when this method returns.
        orderItem.async().save();
    }
}
