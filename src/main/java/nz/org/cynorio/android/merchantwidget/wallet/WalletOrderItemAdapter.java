/*
 * Maps WalletOrderItem objects to and from rows of the WALLET_ORDER_ITEMS SQLite table for DBFlow.
 * The bind methods copy fields out, and loadFromCursor copies columns back in. _id is the
 * autoincrement key: inserts omit it, and updateAutoIncrement stores an id on the model.
 * WALLET_ORDER_INFO_ID, NAME and SKU may be null. Description, QUANTITY and PRICE match the
 * @NotNull fields of WalletOrderItem and are NOT NULL in the table.
 */
package nz.org.cynorio.android.merchantwidget.wallet;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class WalletOrderItemAdapter extends ModelAdapter {

	/**
	 * Puts all seven columns, _id included, with explicit NULLs for null fields.
	 */
	@Override
	public final void bindToContentValues(ContentValues contentValues, Model model) {
		WalletOrderItem walletOrderItem = (WalletOrderItem) model;
		if (walletOrderItem.id != null) {
			contentValues.put("_id", walletOrderItem.id);
		} else {
			contentValues.putNull("_id");
		}
		if (walletOrderItem.walletOrderInfoId != null) {
			contentValues.put("WALLET_ORDER_INFO_ID", walletOrderItem.walletOrderInfoId);
		} else {
			contentValues.putNull("WALLET_ORDER_INFO_ID");
		}
		if (walletOrderItem.name != null) {
			contentValues.put("NAME", walletOrderItem.name);
		} else {
			contentValues.putNull("NAME");
		}
		if (walletOrderItem.sku != null) {
			contentValues.put("SKU", walletOrderItem.sku);
		} else {
			contentValues.putNull("SKU");
		}
		if (walletOrderItem.description != null) {
			contentValues.put("Description", walletOrderItem.description);
		} else {
			contentValues.putNull("Description");
		}
		if (walletOrderItem.quantity != null) {
			contentValues.put("QUANTITY", walletOrderItem.quantity);
		} else {
			contentValues.putNull("QUANTITY");
		}
		if (walletOrderItem.price != null) {
			contentValues.put("PRICE", walletOrderItem.price);
		} else {
			contentValues.putNull("PRICE");
		}
	}

	/**
	 * Same as bindToContentValues minus _id, leaving the key to AUTOINCREMENT.
	 */
	@Override
	public final void bindToInsertValues(ContentValues contentValues, Model model) {

		WalletOrderItem walletOrderItem = (WalletOrderItem) model;
		if (walletOrderItem.walletOrderInfoId != null) {
			contentValues.put("WALLET_ORDER_INFO_ID", walletOrderItem.walletOrderInfoId);
		} else {
			contentValues.putNull("WALLET_ORDER_INFO_ID");
		}
		if (walletOrderItem.name != null) {
			contentValues.put("NAME", walletOrderItem.name);
		} else {
			contentValues.putNull("NAME");
		}
		if (walletOrderItem.sku != null) {
			contentValues.put("SKU", walletOrderItem.sku);
		} else {
			contentValues.putNull("SKU");
		}
		if (walletOrderItem.description != null) {
			contentValues.put("Description", walletOrderItem.description);
		} else {
			contentValues.putNull("Description");
		}
		if (walletOrderItem.quantity != null) {
			contentValues.put("QUANTITY", walletOrderItem.quantity);
		} else {
			contentValues.putNull("QUANTITY");
		}
		if (walletOrderItem.price != null) {
			contentValues.put("PRICE", walletOrderItem.price);
		} else {
			contentValues.putNull("PRICE");
		}
	}

	/**
	 * Binds by position to getInsertStatementQuery. Index 1 is WALLET_ORDER_INFO_ID, bound as an
	 * integer, and indices 2 to 6 are NAME, SKU, DESCRIPTION, QUANTITY and PRICE, bound as text.
	 * These indices and the query's column list must stay in step.
	 */
	@Override
	public final void bindToStatement(SQLiteStatement statement, Model model) {
		WalletOrderItem walletOrderItem = (WalletOrderItem) model;
		if (walletOrderItem.walletOrderInfoId != null) {
			statement.bindLong(1, walletOrderItem.walletOrderInfoId);
		} else {
			// NULL is allowed at indices 1 to 3. A NULL at 4 to 6 makes the insert fail under the
			// NOT NULL ON CONFLICT FAIL constraints.
			statement.bindNull(1);
		}
		if (walletOrderItem.name != null) {
			statement.bindString(2, walletOrderItem.name);
		} else {
			statement.bindNull(2);
		}
		if (walletOrderItem.sku != null) {
			statement.bindString(3, walletOrderItem.sku);
		} else {
			statement.bindNull(3);
		}
		if (walletOrderItem.description != null) {
			statement.bindString(4, walletOrderItem.description);
		} else {
			statement.bindNull(4);
		}
		if (walletOrderItem.quantity != null) {
			statement.bindString(5, walletOrderItem.quantity);
		} else {
			statement.bindNull(5);
		}
		if (walletOrderItem.price != null) {
			statement.bindString(6, walletOrderItem.price);
		} else {
			statement.bindNull(6);
		}
	}

	/**
	 * True only for a non-null positive id: id 3 gives true, while null or 0 gives false.
	 */
	@Override
	public final boolean exists(Model model) {
		WalletOrderItem walletOrderItem = (WalletOrderItem) model;
		return walletOrderItem.id != null && walletOrderItem.id > 0;
	}

	/**
	 * Unboxing id throws NullPointerException if the model has no id yet.
	 */
	@Override
	public final long getAutoIncrementingId(Model model) {
		WalletOrderItem walletOrderItem = (WalletOrderItem) model;
		return walletOrderItem.id;
	}

	/**
	 * Condition that _id equals this model's id.
	 */
	@Override
	public final ConditionQueryBuilder getPrimaryModelWhere(Model model) {
		return new ConditionQueryBuilder(WalletOrderItem.class,
				Condition.column("_id").is(((WalletOrderItem) model).id));
	}

	/**
	 * Reads only the columns present in the cursor; an index of -1 leaves that field as it was.
	 */
	@Override
	public final void loadFromCursor(Cursor cursor, Model model) {
		WalletOrderItem walletOrderItem = (WalletOrderItem) model;
		int index_id = cursor.getColumnIndex("_id");
		if (index_id != -1) {
			if (cursor.isNull(index_id)) {
				walletOrderItem.id = null;
			} else {
				walletOrderItem.id = cursor.getLong(index_id);
			}
		}
		// The nullable columns are checked with isNull, so a SQL NULL sets the field to null.
		int index_walletOrderInfoId = cursor.getColumnIndex("WALLET_ORDER_INFO_ID");
		if (index_walletOrderInfoId != -1) {
			if (cursor.isNull(index_walletOrderInfoId)) {
				walletOrderItem.walletOrderInfoId = null;
			} else {
				walletOrderItem.walletOrderInfoId = cursor.getLong(index_walletOrderInfoId);
			}
		}
		int index_name = cursor.getColumnIndex("NAME");
		if (index_name != -1) {
			if (cursor.isNull(index_name)) {
				walletOrderItem.name = null;
			} else {
				walletOrderItem.name = cursor.getString(index_name);
			}
		}
		int index_sku = cursor.getColumnIndex("SKU");
		if (index_sku != -1) {
			if (cursor.isNull(index_sku)) {
				walletOrderItem.sku = null;
			} else {
				walletOrderItem.sku = cursor.getString(index_sku);
			}
		}
		// Description, QUANTITY and PRICE are read without an isNull check; the table declares
		// them NOT NULL.
		int index_description = cursor.getColumnIndex("Description");
		if (index_description != -1) {
			walletOrderItem.description = cursor.getString(index_description);
		}
		int index_quantity = cursor.getColumnIndex("QUANTITY");
		if (index_quantity != -1) {
			walletOrderItem.quantity = cursor.getString(index_quantity);
		}
		int index_price = cursor.getColumnIndex("PRICE");
		if (index_price != -1) {
			walletOrderItem.price = cursor.getString(index_price);
		}
	}

	@Override
	public final Model newInstance() {
		return new WalletOrderItem();
	}

	/**
	 * Stores the given id on the model, after which exists is true for any positive value.
	 */
	@Override
	public final void updateAutoIncrement(Model model, long id) {
		WalletOrderItem walletOrderItem = (WalletOrderItem) model;
		walletOrderItem.id = id;
	}

	@Override
	public final Class<WalletOrderItem> getModelClass() {
		return WalletOrderItem.class;
	}

	@Override
	public final String getTableName() {
		return "WALLET_ORDER_ITEMS";
	}

	/**
	 * SQLite matches column names case-insensitively, so `DESCRIPTION` here names the
	 * `Description` column from getCreationQuery. _id is omitted so the database assigns it.
	 */
	@Override
	protected final String getInsertStatementQuery() {
		return "INSERT INTO `WALLET_ORDER_ITEMS` (`WALLET_ORDER_INFO_ID`, `NAME`, `SKU`, `DESCRIPTION`, `QUANTITY`, `PRICE`) VALUES (?, ?, ?"
				+ ", ?, ?, ?)";
	}

	@Override
	public final String getAutoIncrementingColumnName() {
		return "_id";
	}

	/**
	 * Same as getPrimaryModelWhere, with "?" in place of a model's id.
	 */
	@Override
	public final ConditionQueryBuilder<WalletOrderItem> createPrimaryModelWhere() {
		return new ConditionQueryBuilder(WalletOrderItem.class,
				Condition.column("_id").is("?"));
	}

	/**
	 * Only Description, QUANTITY and PRICE carry NOT NULL ON CONFLICT FAIL, so a row with any of
	 * them null makes the insert fail.
	 */
	@Override
	public final String getCreationQuery() {
		return "CREATE TABLE IF NOT EXISTS `WALLET_ORDER_ITEMS`(`_id` INTEGER PRIMARY KEY"
				+ " AUTOINCREMENT, `WALLET_ORDER_INFO_ID` INTEGER, `NAME` TEXT, `SKU` TEXT, `Description` TEXT NOT NULL ON CONFLICT"
				+ " FAIL, `QUANTITY` TEXT NOT NULL ON CONFLICT FAIL, `PRICE` TEXT NOT NULL ON CONFLICT FAIL);";
	}
}
