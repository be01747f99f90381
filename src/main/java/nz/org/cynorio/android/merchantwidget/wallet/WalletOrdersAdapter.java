/*
 * Maps WalletRecord objects to the WALLET_ORDERS table for DBFlow's ModelAdapter. It gives the
 * table and key names, the SQL that creates the table, where-clauses on the _id key, and the steps
 * that copy a cursor row into a record or copy a record into ContentValues or a compiled
 * statement. The insert SQL lists nine columns without _id, so the database assigns _id, and
 * updateAutoIncrement writes a given id back into the record. bindToStatement's indexes 1 to 9
 * follow the same column order as that insert SQL, so the two must change together.
 */
package nz.org.cynorio.android.merchantwidget.wallet;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class WalletOrdersAdapter extends ModelAdapter<WalletRecord> {
    @Override
    public final Class<WalletRecord> getModelClass() {
        return WalletRecord.class;
    }

    @Override
    public final String getTableName() {
        // Must match the quoted table name in the insert and creation SQL.
        return "WALLET_ORDERS";
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        // The key column; the creation SQL declares it INTEGER PRIMARY KEY AUTOINCREMENT.
        return "_id";
    }

    @Override
    public final long getAutoIncrementingId(WalletRecord walletrecord) {
        // Unboxes id, so a record whose id is still null throws NullPointerException here.
        return walletrecord.id.longValue();
    }

    @Override
    public final void updateAutoIncrement(WalletRecord walletrecord, long id) {
        // Boxes the given id into the record, so later calls to exists and getPrimaryModelWhere
        // see it.
        walletrecord.id = Long.valueOf(id);
    }

    @Override
    public final ConditionQueryBuilder<WalletRecord> getPrimaryModelWhere(WalletRecord walletrecord) {
        // Matches exactly one row by this record's _id value.
        return new ConditionQueryBuilder<>(
                WalletRecord.class, Condition.column("_id").is(walletrecord.id)
        );
    }

    @Override
    public final ConditionQueryBuilder<WalletRecord> createPrimaryModelWhere() {
        // Holds a "?" placeholder instead of a record's id, so the clause can be built once and
        // the id bound later.
        return new ConditionQueryBuilder<>(
                WalletRecord.class, Condition.column("_id").is("?")
        );
    }

    @Override
    public final boolean exists(WalletRecord walletrecord) {
        // Only a positive id counts as stored: an id of 7 gives true, while null, 0 or -1 give
        // false.
        return walletrecord.id != null && walletrecord.id.longValue() > 0L;
    }

    @Override
    public final void loadFromCursor(Cursor cursor, WalletRecord walletrecord) {
        // getColumnIndex gives -1 when the cursor lacks the column, for example when a query
        // selects only some columns. The field for a missing column keeps its old value.
        int i = cursor.getColumnIndex("_id");
        if (i != -1) {
            // A NULL column is kept as null here rather than read as a number.
            if (cursor.isNull(i)) {
                walletrecord.id = null;
            } else {
                walletrecord.id = Long.valueOf(cursor.getLong(i));
            }
        }
        i = cursor.getColumnIndex("ACCOUNT_ID");
        if (i != -1) {
            // Read with no null check, unlike _id; the table declares ACCOUNT_ID NOT NULL.
            walletrecord.accountId = cursor.getLong(i);
        }
        i = cursor.getColumnIndex("PAYMENT_DATE");
        if (i != -1) {
            walletrecord.paymentDate = cursor.getString(i);
        }
        i = cursor.getColumnIndex("STATUS");
        if (i != -1) {
            walletrecord.status = cursor.getString(i);
        }
        i = cursor.getColumnIndex("ORDERID");
        if (i != -1) {
            walletrecord.orderId = cursor.getString(i);
        }
        i = cursor.getColumnIndex("DETAILS");
        if (i != -1) {
            // DETAILS and SUBSCRIPTION are the only text columns the table lets be NULL, so only
            // these two are checked with isNull.
            if (cursor.isNull(i)) {
                walletrecord.details = null;
            } else {
                walletrecord.details = cursor.getString(i);
            }
        }
        i = cursor.getColumnIndex("SUBSCRIPTION");
        if (i != -1) {
            if (cursor.isNull(i)) {
                walletrecord.subscription = null;
            } else {
                walletrecord.subscription = cursor.getString(i);
            }
        }
        i = cursor.getColumnIndex("TOTAL");
        if (i != -1) {
            walletrecord.total = cursor.getString(i);
        }
        i = cursor.getColumnIndex("PAID_AS");
        if (i != -1) {
            walletrecord.paidAs = cursor.getString(i);
        }
        i = cursor.getColumnIndex("STATUS_SORT");
        if (i != -1) {
            if (cursor.isNull(i)) {
                walletrecord.statusSort = null;
            } else {
                // STATUS_SORT is a nullable INTEGER, so the value is boxed and NULL stays null.
                walletrecord.statusSort = Integer.valueOf(cursor.getInt(i));
            }
        }
    }

    @Override
    public final void bindToInsertValues(ContentValues contentvalues, WalletRecord walletrecord) {
        // Leaves out _id so SQLite assigns it. A null field is written as an explicit NULL; in a
        // column declared NOT NULL ON CONFLICT FAIL, such as TOTAL, that makes the insert fail.
        if (walletrecord.accountId != null) {
            contentvalues.put("ACCOUNT_ID", walletrecord.accountId);
        } else {
            contentvalues.putNull("ACCOUNT_ID");
        }
        if (walletrecord.paymentDate != null) {
            contentvalues.put("PAYMENT_DATE", walletrecord.paymentDate);
        } else {
            contentvalues.putNull("PAYMENT_DATE");
        }
        if (walletrecord.status != null) {
            contentvalues.put("STATUS", walletrecord.status);
        } else {
            contentvalues.putNull("STATUS");
        }
        if (walletrecord.orderId != null) {
            contentvalues.put("ORDERID", walletrecord.orderId);
        } else {
            contentvalues.putNull("ORDERID");
        }
        if (walletrecord.details != null) {
            contentvalues.put("DETAILS", walletrecord.details);
        } else {
            contentvalues.putNull("DETAILS");
        }
        if (walletrecord.subscription != null) {
            contentvalues.put("SUBSCRIPTION", walletrecord.subscription);
        } else {
            contentvalues.putNull("SUBSCRIPTION");
        }
        if (walletrecord.total != null) {
            contentvalues.put("TOTAL", walletrecord.total);
        } else {
            contentvalues.putNull("TOTAL");
        }
        if (walletrecord.paidAs != null) {
            contentvalues.put("PAID_AS", walletrecord.paidAs);
        } else {
            contentvalues.putNull("PAID_AS");
        }
        if (walletrecord.statusSort != null) {
            contentvalues.put("STATUS_SORT", walletrecord.statusSort);
        } else {
            contentvalues.putNull("STATUS_SORT");
        }
    }

    @Override
    public final void bindToContentValues(ContentValues contentvalues, WalletRecord walletrecord) {
        // Unlike bindToInsertValues, this includes _id, so the values name the exact row; a null
        // id is written as NULL.
        if (walletrecord.id != null) {
            contentvalues.put("_id", walletrecord.id);
        } else {
            contentvalues.putNull("_id");
        }
        if (walletrecord.accountId != null) {
            contentvalues.put("ACCOUNT_ID", walletrecord.accountId);
        } else {
            contentvalues.putNull("ACCOUNT_ID");
        }
        if (walletrecord.paymentDate != null) {
            contentvalues.put("PAYMENT_DATE", walletrecord.paymentDate);
        } else {
            contentvalues.putNull("PAYMENT_DATE");
        }
        if (walletrecord.status != null) {
            contentvalues.put("STATUS", walletrecord.status);
        } else {
            contentvalues.putNull("STATUS");
        }
        if (walletrecord.orderId != null) {
            contentvalues.put("ORDERID", walletrecord.orderId);
        } else {
            contentvalues.putNull("ORDERID");
        }
        if (walletrecord.details != null) {
            contentvalues.put("DETAILS", walletrecord.details);
        } else {
            contentvalues.putNull("DETAILS");
        }
        if (walletrecord.subscription != null) {
            contentvalues.put("SUBSCRIPTION", walletrecord.subscription);
        } else {
            contentvalues.putNull("SUBSCRIPTION");
        }
        if (walletrecord.total != null) {
            contentvalues.put("TOTAL", walletrecord.total);
        } else {
            contentvalues.putNull("TOTAL");
        }
        if (walletrecord.paidAs != null) {
            contentvalues.put("PAID_AS", walletrecord.paidAs);
        } else {
            contentvalues.putNull("PAID_AS");
        }
        if (walletrecord.statusSort != null) {
            contentvalues.put("STATUS_SORT", walletrecord.statusSort);
        } else {
            contentvalues.putNull("STATUS_SORT");
        }
    }

    @Override
    public final void bindToStatement(SQLiteStatement sqlitestatement, WalletRecord walletrecord) {
        if (walletrecord.accountId != null) {
            // Index 1 is ACCOUNT_ID, the first placeholder in getInsertStatementQuery; the indexes
            // count up in that SQL's column order.
            sqlitestatement.bindLong(1, walletrecord.accountId);
        } else {
            sqlitestatement.bindNull(1);
        }
        if (walletrecord.paymentDate != null) {
            sqlitestatement.bindString(2, walletrecord.paymentDate);
        } else {
            sqlitestatement.bindNull(2);
        }
        if (walletrecord.status != null) {
            sqlitestatement.bindString(3, walletrecord.status);
        } else {
            sqlitestatement.bindNull(3);
        }
        if (walletrecord.orderId != null) {
            sqlitestatement.bindString(4, walletrecord.orderId);
        } else {
            sqlitestatement.bindNull(4);
        }
        if (walletrecord.details != null) {
            sqlitestatement.bindString(5, walletrecord.details);
        } else {
            sqlitestatement.bindNull(5);
        }
        if (walletrecord.subscription != null) {
            sqlitestatement.bindString(6, walletrecord.subscription);
        } else {
            sqlitestatement.bindNull(6);
        }
        if (walletrecord.total != null) {
            sqlitestatement.bindString(7, walletrecord.total);
        } else {
            sqlitestatement.bindNull(7);
        }
        if (walletrecord.paidAs != null) {
            sqlitestatement.bindString(8, walletrecord.paidAs);
        } else {
            sqlitestatement.bindNull(8);
        }
        if (walletrecord.statusSort != null) {
            // The Integer is widened to long, since SQLiteStatement binds whole numbers only as
            // long.
            sqlitestatement.bindLong(9, walletrecord.statusSort.intValue());
        } else {
            sqlitestatement.bindNull(9);
        }
    }

    @Override
    public final WalletRecord newInstance() {
        // Returns an empty record, which loadFromCursor then fills column by column.
        return new WalletRecord();
    }

    @Override
    protected final String getInsertStatementQuery() {
        // Nine placeholders for the nine columns other than _id, in the order bindToStatement
        // binds them.
        return "INSERT INTO `WALLET_ORDERS` (`ACCOUNT_ID`, `PAYMENT_DATE`, `STATUS`, `ORDERID`, `DETAILS`, `SUBSCRIPTION`, `TOTAL`, `PAID_AS`, `STATUS_SORT`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes this do nothing when the table already exists, so column changes
        // here do not alter an existing table. ON CONFLICT FAIL makes a NOT NULL breach stop the
        // statement with an error.
        return "CREATE TABLE IF NOT EXISTS `WALLET_ORDERS`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `ACCOUNT_ID` INTEGER NOT NULL ON CONFLICT FAIL, `PAYMENT_DATE` TEXT NOT NULL ON CONFLICT FAIL, `STATUS` TEXT NOT NULL ON CONFLICT FAIL, `ORDERID` TEXT NOT NULL ON CONFLICT FAIL, `DETAILS` TEXT, `SUBSCRIPTION` TEXT, `TOTAL` TEXT NOT NULL ON CONFLICT FAIL, `PAID_AS` TEXT NOT NULL ON CONFLICT FAIL, `STATUS_SORT` INTEGER);";
    }
}
