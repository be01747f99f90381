/*
 * Maps WalletOrderInfo objects to and from rows of the WALLET_ORDER_INFO SQLite table for DBFlow's
 * ModelAdapter. The three bind methods copy the same nine non-key fields out to columns, and
 * loadFromCursor copies columns back into an object that newInstance can supply. The _id column is
 * the autoincrement key. Inserts leave it out, updateAutoIncrement stores an id on the model, and
 * exists, getAutoIncrementingId and getPrimaryModelWhere all read it. Several fields go to columns
 * with other names, for example orderDate to ORDERID and memo to CUSTOMER_ADDRESS. The column
 * names here, not the field names, define the stored schema.
 */
package nz.org.cynorio.android.merchantwidget.wallet;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class WalletOrderInfoAdapter extends ModelAdapter {

	/**
	 * Fills values with all ten columns including _id. A null field becomes an explicit SQL NULL
	 * rather than a missing key, so every column is always present in the map.
	 */
	@Override
	public final void bindToContentValues(ContentValues values, Model model) {
		WalletOrderInfo walletOrderInfo = (WalletOrderInfo) model;
		if (walletOrderInfo.id != null) {
			values.put("_id", walletOrderInfo.id);
		} else {
			values.putNull("_id");
		}
		if (walletOrderInfo.accountId != null) {
			values.put("ACCOUNT_ID", walletOrderInfo.accountId);
		} else {
			values.putNull("ACCOUNT_ID");
		}
		// orderDate is stored under ORDERID. Each pair below uses the same field-to-column mapping
		// as bindToInsertValues, bindToStatement and loadFromCursor, and all four must change
		// together.
		if (walletOrderInfo.orderDate != null) {
			values.put("ORDERID", walletOrderInfo.orderDate);
		} else {
			values.putNull("ORDERID");
		}
		if (walletOrderInfo.reference != null) {
			values.put("STATUS", walletOrderInfo.reference);
		} else {
			values.putNull("STATUS");
		}
		if (walletOrderInfo.orderType != null) {
			values.put("DELIVERY_STATUS", walletOrderInfo.orderType);
		} else {
			values.putNull("DELIVERY_STATUS");
		}
		if (walletOrderInfo.orderStatus != null) {
			values.put("PAYMENT_DATE", walletOrderInfo.orderStatus);
		} else {
			values.putNull("PAYMENT_DATE");
		}
		if (walletOrderInfo.orderAmount != null) {
			values.put("TOTAL", walletOrderInfo.orderAmount);
		} else {
			values.putNull("TOTAL");
		}
		if (walletOrderInfo.recipient != null) {
			values.put("ENR", walletOrderInfo.recipient);
		} else {
			values.putNull("ENR");
		}
		if (walletOrderInfo.memo != null) {
			values.put("CUSTOMER_ADDRESS", walletOrderInfo.memo);
		} else {
			values.putNull("CUSTOMER_ADDRESS");
		}
		if (walletOrderInfo.currency != null) {
			values.put("BCV", walletOrderInfo.currency);
		} else {
			values.putNull("BCV");
		}
	}

	/**
	 * Same as bindToContentValues but without _id, so the key is left to AUTOINCREMENT.
	 */
	@Override
	public final void bindToInsertValues(ContentValues values, Model model) {
		WalletOrderInfo walletOrderInfo = (WalletOrderInfo) model;
		if (walletOrderInfo.accountId != null) {
			values.put("ACCOUNT_ID", walletOrderInfo.accountId);
		} else {
			values.putNull("ACCOUNT_ID");
		}
		if (walletOrderInfo.orderDate != null) {
			values.put("ORDERID", walletOrderInfo.orderDate);
		} else {
			values.putNull("ORDERID");
		}
		if (walletOrderInfo.reference != null) {
			values.put("STATUS", walletOrderInfo.reference);
		} else {
			values.putNull("STATUS");
		}
		if (walletOrderInfo.orderType != null) {
			values.put("DELIVERY_STATUS", walletOrderInfo.orderType);
		} else {
			values.putNull("DELIVERY_STATUS");
		}
		if (walletOrderInfo.orderStatus != null) {
			values.put("PAYMENT_DATE", walletOrderInfo.orderStatus);
		} else {
			values.putNull("PAYMENT_DATE");
		}
		if (walletOrderInfo.orderAmount != null) {
			values.put("TOTAL", walletOrderInfo.orderAmount);
		} else {
			values.putNull("TOTAL");
		}
		if (walletOrderInfo.recipient != null) {
			values.put("ENR", walletOrderInfo.recipient);
		} else {
			values.putNull("ENR");
		}
		if (walletOrderInfo.memo != null) {
			values.put("CUSTOMER_ADDRESS", walletOrderInfo.memo);
		} else {
			values.putNull("CUSTOMER_ADDRESS");
		}
		if (walletOrderInfo.currency != null) {
			values.put("BCV", walletOrderInfo.currency);
		} else {
			values.putNull("BCV");
		}
	}

	/**
	 * Binds the nine non-key columns by position to the ? placeholders of getInsertStatementQuery:
	 * index 1 is ACCOUNT_ID and index 9 is BCV. Reordering either the query or these binds puts
	 * values into the wrong columns.
	 */
	@Override
	public final void bindToStatement(SQLiteStatement statement, Model model) {
		WalletOrderInfo walletOrderInfo = (WalletOrderInfo) model;
		if (walletOrderInfo.accountId != null) {
			// accountId is a Long and is bound as an integer; every other field is bound as text.
			statement.bindLong(1, walletOrderInfo.accountId);
		} else {
			// A null bound here hits the NOT NULL ON CONFLICT FAIL constraint in getCreationQuery,
			// so the insert fails; the same holds for each null bound below.
			statement.bindNull(1);
		}
		if (walletOrderInfo.orderDate != null) {
			statement.bindString(2, walletOrderInfo.orderDate);
		} else {
			statement.bindNull(2);
		}
		if (walletOrderInfo.reference != null) {
			statement.bindString(3, walletOrderInfo.reference);
		} else {
			statement.bindNull(3);
		}
		if (walletOrderInfo.orderType != null) {
			statement.bindString(4, walletOrderInfo.orderType);
		} else {
			statement.bindNull(4);
		}
		if (walletOrderInfo.orderStatus != null) {
			statement.bindString(5, walletOrderInfo.orderStatus);
		} else {
			statement.bindNull(5);
		}
		if (walletOrderInfo.orderAmount != null) {
			statement.bindString(6, walletOrderInfo.orderAmount);
		} else {
			statement.bindNull(6);
		}
		if (walletOrderInfo.recipient != null) {
			statement.bindString(7, walletOrderInfo.recipient);
		} else {
			statement.bindNull(7);
		}
		if (walletOrderInfo.memo != null) {
			statement.bindString(8, walletOrderInfo.memo);
		} else {
			statement.bindNull(8);
		}
		if (walletOrderInfo.currency != null) {
			statement.bindString(9, walletOrderInfo.currency);
		} else {
			statement.bindNull(9);
		}
	}

	/**
	 * A model counts as stored only when id is set and positive: id 7 gives true, while null, 0 or
	 * -1 give false.
	 */
	@Override
	public final boolean exists(Model model) {
		WalletOrderInfo walletOrderInfo = (WalletOrderInfo) model;
		return walletOrderInfo.id != null && walletOrderInfo.id > 0;
	}

	/**
	 * Unboxes id, so a call while id is null throws NullPointerException.
	 */
	@Override
	public final long getAutoIncrementingId(Model model) {
		WalletOrderInfo walletOrderInfo = (WalletOrderInfo) model;
		return walletOrderInfo.id;
	}

	/**
	 * Builds the condition that _id equals this model's id.
	 */
	@Override
	public final ConditionQueryBuilder getPrimaryModelWhere(Model model) {
		return new ConditionQueryBuilder(WalletOrderInfo.class,
				Condition.column("_id").is(((WalletOrderInfo) model).id));
	}

	/**
	 * Copies each column found in the cursor into the model. A column absent from the query (index
	 * -1) leaves that field untouched, so a partial projection keeps earlier values.
	 */
	@Override
	public final void loadFromCursor(Cursor cursor, Model model) {
		WalletOrderInfo walletOrderInfo = (WalletOrderInfo) model;
		int index_id = cursor.getColumnIndex("_id");
		if (index_id != -1) {
			// Only _id is null-checked; the other columns are declared NOT NULL in
			// getCreationQuery.
			if (cursor.isNull(index_id)) {
				walletOrderInfo.id = null;
			} else {
				walletOrderInfo.id = cursor.getLong(index_id);
			}
		}
		int index_accountId = cursor.getColumnIndex("ACCOUNT_ID");
		if (index_accountId != -1) {
			walletOrderInfo.accountId = cursor.getLong(index_accountId);
		}
		int index_orderDate = cursor.getColumnIndex("ORDERID");
		if (index_orderDate != -1) {
			walletOrderInfo.orderDate = cursor.getString(index_orderDate);
		}
		int index_reference = cursor.getColumnIndex("STATUS");
		if (index_reference != -1) {
			walletOrderInfo.reference = cursor.getString(index_reference);
		}
		int index_orderType = cursor.getColumnIndex("DELIVERY_STATUS");
		if (index_orderType != -1) {
			walletOrderInfo.orderType = cursor.getString(index_orderType);
		}
		int index_orderStatus = cursor.getColumnIndex("PAYMENT_DATE");
		if (index_orderStatus != -1) {
			walletOrderInfo.orderStatus = cursor.getString(index_orderStatus);
		}
		int index_orderAmount = cursor.getColumnIndex("TOTAL");
		if (index_orderAmount != -1) {
			walletOrderInfo.orderAmount = cursor.getString(index_orderAmount);
		}
		int index_recipient = cursor.getColumnIndex("ENR");
		if (index_recipient != -1) {
			walletOrderInfo.recipient = cursor.getString(index_recipient);
		}
		int index_memo = cursor.getColumnIndex("CUSTOMER_ADDRESS");
		if (index_memo != -1) {
			walletOrderInfo.memo = cursor.getString(index_memo);
		}
		int index_currency = cursor.getColumnIndex("BCV");
		if (index_currency != -1) {
			walletOrderInfo.currency = cursor.getString(index_currency);
		}
	}

	@Override
	public final Model newInstance() {
		return new WalletOrderInfo();
	}

	/**
	 * Stores the given id on the model; with a positive id, exists then returns true.
	 */
	@Override
	public final void updateAutoIncrement(Model model, long id) {
		WalletOrderInfo walletOrderInfo = (WalletOrderInfo) model;
		walletOrderInfo.id = id;
	}

	@Override
	public final Class<WalletOrderInfo> getModelClass() {
		return WalletOrderInfo.class;
	}

	@Override
	public final String getTableName() {
		return "WALLET_ORDER_INFO";
	}

	/**
	 * Lists the nine columns in the same order as bindToStatement indices 1 to 9. _id is left out
	 * so the database assigns it.
	 */
	@Override
	protected final String getInsertStatementQuery() {
		return "INSERT INTO `WALLET_ORDER_INFO` (`ACCOUNT_ID`, `ORDERID`, `STATUS`, `DELIVERY_STATUS`, `PAYMENT_DATE`, `TOTAL`, `ENR`, `CUSTOMER_ADDRESS`, "
				+ "`BCV`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	public final String getAutoIncrementingColumnName() {
		return "_id";
	}

	/**
	 * Same _id condition as getPrimaryModelWhere, with "?" in place of a model's id.
	 */
	@Override
	public final ConditionQueryBuilder<WalletOrderInfo> createPrimaryModelWhere() {
		return new ConditionQueryBuilder(WalletOrderInfo.class,
				Condition.column("_id").is("?"));
	}

	/**
	 * Every column except _id is NOT NULL ON CONFLICT FAIL, so a row needs all nine fields set. IF
	 * NOT EXISTS makes the statement do nothing when the table already exists.
	 */
	@Override
	public final String getCreationQuery() {
		return "CREATE TABLE IF NOT EXISTS `WALLET_ORDER_INFO`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `ACCOUNT_ID` INTEGER NOT NULL ON CONFLICT FAIL,"
				+ " `ORDERID` TEXT NOT NULL ON CONFLICT FAIL, `STATUS` TEXT NOT NULL ON CONFLICT FAIL, `DELIVERY_STATUS` TEXT NOT NULL ON CONFLICT FAIL, `PAYMENT_DATE` TEXT NOT NULL ON CONFLICT FAIL"
				+ ", `TOTAL` TEXT NOT NULL ON CONFLICT FAIL, `ENR` TEXT NOT NULL ON CONFLICT FAIL, `CUSTOMER_ADDRESS` TEXT NOT NULL ON CONFLICT FAIL, `BCV` TEXT NOT NULL ON CONFLICT FAIL);";
	}
}
