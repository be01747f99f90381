/*
 * Maps WalletEarning to and from the WALLET_EARNINGS table. bindToContentValues writes all seven
 * columns. bindToInsertValues and bindToStatement leave out _id, so SQLite's AUTOINCREMENT chooses
 * it on insert, and updateAutoIncrement then writes the new key back into the model. exists treats
 * any positive id as already saved. loadFromCursor reads only the columns the cursor actually
 * contains.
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
 * Binds WalletEarning to the WALLET_EARNINGS table.
 */
public final class WalletEarningAdapter extends ModelAdapter {

    /**
     * Null fields are written with putNull rather than skipped, so an update sets that column to
     * NULL instead of keeping its old value.
     */
    @Override
    public void bindToContentValues(ContentValues contentValues, Model model) {
        WalletEarning walletEarning = (WalletEarning) model;
        if (walletEarning.id != null) {
            contentValues.put("_id", walletEarning.id);
        } else {
            contentValues.putNull("_id");
        }
        // ACCOUNT_ID and PAYMENT_DATE are NOT NULL ON CONFLICT FAIL in getCreationQuery, so a null
        // in either field makes the write fail.
        if (walletEarning.accountId != null) {
            contentValues.put("ACCOUNT_ID", walletEarning.accountId);
        } else {
            contentValues.putNull("ACCOUNT_ID");
        }
        if (walletEarning.paymentDate != null) {
            contentValues.put("PAYMENT_DATE", walletEarning.paymentDate);
        } else {
            contentValues.putNull("PAYMENT_DATE");
        }
        if (walletEarning.details != null) {
            contentValues.put("DETAILS", walletEarning.details);
        } else {
            contentValues.putNull("DETAILS");
        }
        if (walletEarning.amount != null) {
            contentValues.put("AMOUNT", walletEarning.amount);
        } else {
            contentValues.putNull("AMOUNT");
        }
        if (walletEarning.amountPaid != null) {
            contentValues.put("AMOUNT_PAID", walletEarning.amountPaid);
        } else {
            contentValues.putNull("AMOUNT_PAID");
        }
        if (walletEarning.availableBalance != null) {
            contentValues.put("AVAILABLE_BALANCE", walletEarning.availableBalance);
        } else {
            contentValues.putNull("AVAILABLE_BALANCE");
        }
    }

    /**
     * _id is left out so the database assigns the key; the other six columns match
     * bindToContentValues.
     */
    @Override
    public void bindToInsertValues(ContentValues contentValues, Model model) {
        WalletEarning walletEarning = (WalletEarning) model;
        if (walletEarning.accountId != null) {
            contentValues.put("ACCOUNT_ID", walletEarning.accountId);
        } else {
            contentValues.putNull("ACCOUNT_ID");
        }
        if (walletEarning.paymentDate != null) {
            contentValues.put("PAYMENT_DATE", walletEarning.paymentDate);
        } else {
            contentValues.putNull("PAYMENT_DATE");
        }
        if (walletEarning.details != null) {
            contentValues.put("DETAILS", walletEarning.details);
        } else {
            contentValues.putNull("DETAILS");
        }
        if (walletEarning.amount != null) {
            contentValues.put("AMOUNT", walletEarning.amount);
        } else {
            contentValues.putNull("AMOUNT");
        }
        if (walletEarning.amountPaid != null) {
            contentValues.put("AMOUNT_PAID", walletEarning.amountPaid);
        } else {
            contentValues.putNull("AMOUNT_PAID");
        }
        if (walletEarning.availableBalance != null) {
            contentValues.put("AVAILABLE_BALANCE", walletEarning.availableBalance);
        } else {
            contentValues.putNull("AVAILABLE_BALANCE");
        }
    }

    /**
     * Parameter positions start at 1 and must follow the column order in getInsertStatementQuery:
     * 1 ACCOUNT_ID, 2 PAYMENT_DATE, 3 DETAILS, 4 AMOUNT, 5 AMOUNT_PAID, 6 AVAILABLE_BALANCE.
     * Changing one without the other puts values into the wrong columns.
     */
    @Override
    public void bindToStatement(SQLiteStatement sqLiteStatement, Model model) {
        WalletEarning walletEarning = (WalletEarning) model;
        if (walletEarning.accountId != null) {
            sqLiteStatement.bindLong(1, walletEarning.accountId);
        } else {
            sqLiteStatement.bindNull(1);
        }
        if (walletEarning.paymentDate != null) {
            sqLiteStatement.bindString(2, walletEarning.paymentDate);
        } else {
            sqLiteStatement.bindNull(2);
        }
        if (walletEarning.details != null) {
            sqLiteStatement.bindString(3, walletEarning.details);
        } else {
            sqLiteStatement.bindNull(3);
        }
        if (walletEarning.amount != null) {
            sqLiteStatement.bindString(4, walletEarning.amount);
        } else {
            sqLiteStatement.bindNull(4);
        }
        if (walletEarning.amountPaid != null) {
            sqLiteStatement.bindString(5, walletEarning.amountPaid);
        } else {
            sqLiteStatement.bindNull(5);
        }
        if (walletEarning.availableBalance != null) {
            sqLiteStatement.bindString(6, walletEarning.availableBalance);
        } else {
            sqLiteStatement.bindNull(6);
        }
    }

    @Override
    public boolean exists(Model model) {
        WalletEarning walletEarning = (WalletEarning) model;
        // A null id or an id of 0 or less counts as not yet saved; for example, id 0 returns false
        // and id 7 returns true.
        return walletEarning.id != null && walletEarning.id > 0;
    }

    @Override
    public long getAutoIncrementingId(Model model) {
        WalletEarning walletEarning = (WalletEarning) model;
        // Unboxing the Long means id must be set before this is called; a null id throws
        // NullPointerException.
        return walletEarning.id;
    }

    @Override
    public ConditionQueryBuilder getPrimaryModelWhere(Model model) {
        WalletEarning walletEarning = (WalletEarning) model;
        // Matches the single row whose _id equals this model's id.
        return new ConditionQueryBuilder<>(WalletEarning.class, Condition.column("_id").is(walletEarning.id));
    }

    @Override
    public void loadFromCursor(Cursor cursor, Model model) {
        WalletEarning walletEarning = (WalletEarning) model;
        // getColumnIndex returns -1 when the cursor's projection lacks the column, and the field
        // then keeps whatever value it already had.
        int _idIndex = cursor.getColumnIndex("_id");
        if (_idIndex != -1) {
            if (cursor.isNull(_idIndex)) {
                walletEarning.id = null;
            } else {
                walletEarning.id = cursor.getLong(_idIndex);
            }
        }
        int ACCOUNT_IDIndex = cursor.getColumnIndex("ACCOUNT_ID");
        if (ACCOUNT_IDIndex != -1) {
            // There is no isNull check here because the table forbids NULL in ACCOUNT_ID; the same
            // holds for PAYMENT_DATE below.
            walletEarning.accountId = cursor.getLong(ACCOUNT_IDIndex);
        }
        int PAYMENT_DATEIndex = cursor.getColumnIndex("PAYMENT_DATE");
        if (PAYMENT_DATEIndex != -1) {
            walletEarning.paymentDate = cursor.getString(PAYMENT_DATEIndex);
        }
        int DETAILSIndex = cursor.getColumnIndex("DETAILS");
        if (DETAILSIndex != -1) {
            // Nullable columns are checked with isNull first, so a SQL NULL becomes a Java null
            // rather than a value read from an empty cell.
            if (cursor.isNull(DETAILSIndex)) {
                walletEarning.details = null;
            } else {
                walletEarning.details = cursor.getString(DETAILSIndex);
            }
        }
        int AMOUNTIndex = cursor.getColumnIndex("AMOUNT");
        if (AMOUNTIndex != -1) {
            if (cursor.isNull(AMOUNTIndex)) {
                walletEarning.amount = null;
            } else {
                walletEarning.amount = cursor.getString(AMOUNTIndex);
            }
        }
        int AMOUNT_PAIDIndex = cursor.getColumnIndex("AMOUNT_PAID");
        if (AMOUNT_PAIDIndex != -1) {
            if (cursor.isNull(AMOUNT_PAIDIndex)) {
                walletEarning.amountPaid = null;
            } else {
                walletEarning.amountPaid = cursor.getString(AMOUNT_PAIDIndex);
            }
        }
        int AVAILABLE_BALANCEIndex = cursor.getColumnIndex("AVAILABLE_BALANCE");
        if (AVAILABLE_BALANCEIndex != -1) {
            if (cursor.isNull(AVAILABLE_BALANCEIndex)) {
                walletEarning.availableBalance = null;
            } else {
                walletEarning.availableBalance = cursor.getString(AVAILABLE_BALANCEIndex);
            }
        }
    }

    @Override
    public Model newInstance() {
        return new WalletEarning();
    }

    /**
     * Receives the key SQLite generated on insert; once it is positive, exists returns true.
     */
    @Override
    public void updateAutoIncrement(Model model, long id) {
        ((WalletEarning) model).id = id;
    }

    @Override
    public Class<WalletEarning> getModelClass() {
        return WalletEarning.class;
    }

    @Override
    public String getTableName() {
        return "WALLET_EARNINGS";
    }

    @Override
    protected String getInsertStatementQuery() {
        // The six placeholders are filled by bindToStatement in this same order.
        return "INSERT INTO `WALLET_EARNINGS` (`ACCOUNT_ID`, `PAYMENT_DATE`, `DETAILS`, `AMOUNT`, `AMOUNT_PAID`, `AVAILABLE_BALANCE`) VALUES (?, ?, ?, ?, ?, ?)";
    }

    @Override
    public String getAutoIncrementingColumnName() {
        return "_id";
    }

    @Override
    public ConditionQueryBuilder<WalletEarning> createPrimaryModelWhere() {
        // Builds the same _id condition as getPrimaryModelWhere, with "?" in place of a concrete
        // id.
        return new ConditionQueryBuilder<>(WalletEarning.class, Condition.column("_id").is("?"));
    }

    @Override
    public String getCreationQuery() {
        // IF NOT EXISTS makes repeated creation harmless. The NOT NULL ON CONFLICT FAIL columns
        // mirror the @NotNull fields, and all amounts are stored as TEXT.
        return "CREATE TABLE IF NOT EXISTS `WALLET_EARNINGS`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `ACCOUNT_ID` INTEGER NOT NULL ON CONFLICT FAIL, `PAYMENT_DATE` TEXT NOT NULL ON CONFLICT FAIL, `DETAILS` TEXT, `AMOUNT` TEXT, `AMOUNT_PAID` TEXT, `AVAILABLE_BALANCE` TEXT);";
    }

}
