/*
 * Maps WalletOrderHistory to and from the WALLET_ORDER_HISTORY table. bindToContentValues includes
 * _id. Insert paths leave it out, so AUTOINCREMENT assigns it, and updateAutoIncrement copies the
 * key back into the model. exists then reports true for any positive id. loadFromCursor fills only
 * the columns present in the cursor.
 */
package nz.org.cynorio.android.merchantwidget.wallet;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Binds WalletOrderHistory to the WALLET_ORDER_HISTORY table.
 */
public final class WalletOrderHistoryAdapter extends ModelAdapter {

    /**
     * Every column is written, with putNull for null fields, so an update clears those columns
     * instead of leaving their earlier values.
     */
    @Override
    public void bindToContentValues(ContentValues contentValues, Model model) {
        WalletOrderHistory walletOrderHistory = (WalletOrderHistory) model;
        if (walletOrderHistory.id != null) {
            contentValues.put("_id", walletOrderHistory.id);
        } else {
            contentValues.putNull("_id");
        }
        // WALLET_ORDER_INFO_ID is the only nullable column besides _id; the other four are
        // declared NOT NULL ON CONFLICT FAIL, so a null in any of them makes the write fail.
        if (walletOrderHistory.walletOrderInfoId != null) {
            contentValues.put("WALLET_ORDER_INFO_ID", walletOrderHistory.walletOrderInfoId);
        } else {
            contentValues.putNull("WALLET_ORDER_INFO_ID");
        }
        if (walletOrderHistory.paymentDate != null) {
            contentValues.put("PAYMENT_DATE", walletOrderHistory.paymentDate);
        } else {
            contentValues.putNull("PAYMENT_DATE");
        }
        if (walletOrderHistory.time != null) {
            contentValues.put("TIME", walletOrderHistory.time);
        } else {
            contentValues.putNull("TIME");
        }
        if (walletOrderHistory.state != null) {
            contentValues.put("STATE", walletOrderHistory.state);
        } else {
            contentValues.putNull("STATE");
        }
        if (walletOrderHistory.description != null) {
            contentValues.put("DESCRIPTION", walletOrderHistory.description);
        } else {
            contentValues.putNull("DESCRIPTION");
        }
    }

    /**
     * _id is left out here, so SQLite picks the key for the new row.
     */
    @Override
    public void bindToInsertValues(ContentValues contentValues, Model model) {
        WalletOrderHistory walletOrderHistory = (WalletOrderHistory) model;
        if (walletOrderHistory.walletOrderInfoId != null) {
            contentValues.put("WALLET_ORDER_INFO_ID", walletOrderHistory.walletOrderInfoId);
        } else {
            contentValues.putNull("WALLET_ORDER_INFO_ID");
        }
        if (walletOrderHistory.paymentDate != null) {
            contentValues.put("PAYMENT_DATE", walletOrderHistory.paymentDate);
        } else {
            contentValues.putNull("PAYMENT_DATE");
        }
        if (walletOrderHistory.time != null) {
            contentValues.put("TIME", walletOrderHistory.time);
        } else {
            contentValues.putNull("TIME");
        }
        if (walletOrderHistory.state != null) {
            contentValues.put("STATE", walletOrderHistory.state);
        } else {
            contentValues.putNull("STATE");
        }
        if (walletOrderHistory.description != null) {
            contentValues.put("DESCRIPTION", walletOrderHistory.description);
        } else {
            contentValues.putNull("DESCRIPTION");
        }
    }

    /**
     * Positions 1 to 5 must match getInsertStatementQuery: 1 WALLET_ORDER_INFO_ID, 2 PAYMENT_DATE,
     * 3 TIME, 4 STATE, 5 DESCRIPTION.
     */
    @Override
    public void bindToStatement(SQLiteStatement sqLiteStatement, Model model) {
        WalletOrderHistory walletOrderHistory = (WalletOrderHistory) model;
        if (walletOrderHistory.walletOrderInfoId != null) {
            sqLiteStatement.bindLong(1, walletOrderHistory.walletOrderInfoId);
        } else {
            sqLiteStatement.bindNull(1);
        }
        if (walletOrderHistory.paymentDate != null) {
            sqLiteStatement.bindString(2, walletOrderHistory.paymentDate);
        } else {
            sqLiteStatement.bindNull(2);
        }
        if (walletOrderHistory.time != null) {
            sqLiteStatement.bindString(3, walletOrderHistory.time);
        } else {
            sqLiteStatement.bindNull(3);
        }
        if (walletOrderHistory.state != null) {
            sqLiteStatement.bindString(4, walletOrderHistory.state);
        } else {
            sqLiteStatement.bindNull(4);
        }
        if (walletOrderHistory.description != null) {
            sqLiteStatement.bindString(5, walletOrderHistory.description);
        } else {
            sqLiteStatement.bindNull(5);
        }
    }

    @Override
    public boolean exists(Model model) {
        WalletOrderHistory walletOrderHistory = (WalletOrderHistory) model;
        // Only a non-null id above 0 counts as saved; id 0 or null returns false.
        return walletOrderHistory.id != null && walletOrderHistory.id > 0;
    }

    @Override
    public long getAutoIncrementingId(Model model) {
        WalletOrderHistory walletOrderHistory = (WalletOrderHistory) model;
        // id must be non-null before this call, since unboxing a null Long throws
        // NullPointerException.
        return walletOrderHistory.id;
    }

    @Override
    public ConditionQueryBuilder getPrimaryModelWhere(Model model) {
        WalletOrderHistory walletOrderHistory = (WalletOrderHistory) model;
        // The where clause selects the one row whose _id equals the model's id.
        return new ConditionQueryBuilder<>(WalletOrderHistory.class, Condition.column("_id").is(walletOrderHistory.id));
    }

    @Override
    public void loadFromCursor(Cursor cursor, Model model) {
        WalletOrderHistory walletOrderHistory = (WalletOrderHistory) model;
        // A missing column gives index -1, and the matching field is then left unchanged.
        int _idIndex = cursor.getColumnIndex("_id");
        if (_idIndex != -1) {
            if (cursor.isNull(_idIndex)) {
                walletOrderHistory.id = null;
            } else {
                walletOrderHistory.id = cursor.getLong(_idIndex);
            }
        }
        int WALLET_ORDER_INFO_IDIndex = cursor.getColumnIndex("WALLET_ORDER_INFO_ID");
        if (WALLET_ORDER_INFO_IDIndex != -1) {
            // This nullable foreign id is checked with isNull, so a SQL NULL stays null in the
            // model.
            if (cursor.isNull(WALLET_ORDER_INFO_IDIndex)) {
                walletOrderHistory.walletOrderInfoId = null;
            } else {
                walletOrderHistory.walletOrderInfoId = cursor.getLong(WALLET_ORDER_INFO_IDIndex);
            }
        }
        int PAYMENT_DATEIndex = cursor.getColumnIndex("PAYMENT_DATE");
        if (PAYMENT_DATEIndex != -1) {
            // No isNull check is made for PAYMENT_DATE, TIME, STATE or DESCRIPTION, because the
            // schema rejects NULL in all four.
            walletOrderHistory.paymentDate = cursor.getString(PAYMENT_DATEIndex);
        }
        int TIMEIndex = cursor.getColumnIndex("TIME");
        if (TIMEIndex != -1) {
            walletOrderHistory.time = cursor.getString(TIMEIndex);
        }
        int STATEIndex = cursor.getColumnIndex("STATE");
        if (STATEIndex != -1) {
            walletOrderHistory.state = cursor.getString(STATEIndex);
        }
        int DESCRIPTIONIndex = cursor.getColumnIndex("DESCRIPTION");
        if (DESCRIPTIONIndex != -1) {
            walletOrderHistory.description = cursor.getString(DESCRIPTIONIndex);
        }
    }

    @Override
    public Model newInstance() {
        return new WalletOrderHistory();
    }

    /**
     * Stores the generated key after insert, so exists and getPrimaryModelWhere work on this
     * instance.
     */
    @Override
    public void updateAutoIncrement(Model model, long id) {
        ((WalletOrderHistory) model).id = id;
    }

    @Override
    public Class<WalletOrderHistory> getModelClass() {
        return WalletOrderHistory.class;
    }

    @Override
    public String getTableName() {
        return "WALLET_ORDER_HISTORY";
    }

    @Override
    protected String getInsertStatementQuery() {
        // The five placeholders line up with the bind order in bindToStatement.
        return "INSERT INTO `WALLET_ORDER_HISTORY` (`WALLET_ORDER_INFO_ID`, `PAYMENT_DATE`, `TIME`, `STATE`, `DESCRIPTION`) VALUES (?, ?, ?, ?, ?)";
    }

    @Override
    public String getAutoIncrementingColumnName() {
        return "_id";
    }

    @Override
    public ConditionQueryBuilder<WalletOrderHistory> createPrimaryModelWhere() {
        // Builds the _id condition with "?" instead of a concrete id.
        return new ConditionQueryBuilder<>(WalletOrderHistory.class, Condition.column("_id").is("?"));
    }

    @Override
    public String getCreationQuery() {
        // IF NOT EXISTS lets this run more than once; the four NOT NULL columns reject nulls, and
        // WALLET_ORDER_INFO_ID accepts them.
        return "CREATE TABLE IF NOT EXISTS `WALLET_ORDER_HISTORY`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `WALLET_ORDER_INFO_ID` INTEGER, `PAYMENT_DATE` TEXT NOT NULL ON CONFLICT FAIL, `TIME` TEXT NOT NULL ON CONFLICT FAIL, `STATE` TEXT NOT NULL ON CONFLICT FAIL, `DESCRIPTION` TEXT NOT NULL ON CONFLICT FAIL);";
    }

}
