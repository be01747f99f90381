/*
 * Maps TagHistory objects to rows of the TAG_HISTORY SQLite table for DBFlow, storing accountId,
 * tagName, timestamp and amount under ACCOUNT_ID, TAG_NAME, TIMESTAMP and AMOUNT. bindToStatement
 * and bindToInsertValues write those four fields, with NULL for null ones, while
 * bindToContentValues also writes _id, and loadFromCursor copies back each column the cursor
 * contains. SQLite assigns _id through AUTOINCREMENT, updateAutoIncrement stores it in rowId, and
 * rowId then drives the primary-key WHERE clauses and exists. Timestamps are stored as plain TEXT,
 * so the table imposes no date format.
 */
package nz.org.cynorio.android.widgetscommon.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class TagHistoryAdapter extends ModelAdapter<TagHistory> {
  public TagHistoryAdapter() {
  }

  public final Class<TagHistory> getModelClass() {
    return TagHistory.class;
  }

  public final String getTableName() {
    return "TAG_HISTORY";
  }

  public final TagHistory newInstance() {
    return new TagHistory();
  }

  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  /**
   * Unboxes rowId, so it must be non-null when called, for example after updateAutoIncrement has
   * set it.
   */
  public final long getAutoIncrementingId(TagHistory model) {
    return model.rowId.longValue();
  }

  public final void updateAutoIncrement(TagHistory model, long id) {
    model.rowId = Long.valueOf(id);
  }

  /**
   * Template with a ? placeholder for the id, unlike getPrimaryModelWhere below, which embeds the
   * given model's rowId.
   */
  public final ConditionQueryBuilder<TagHistory> createPrimaryModelWhere() {
    return new ConditionQueryBuilder(TagHistory.class, new Condition[]{Condition.column("_id").is("?")});
  }

  public final ConditionQueryBuilder getPrimaryModelWhere(TagHistory model) {
    return new ConditionQueryBuilder(TagHistory.class, new Condition[]{Condition.column("_id").is(model.rowId)});
  }

  public final String getCreationQuery() {
    // No column is UNIQUE or NOT NULL, so duplicate entries and entries with missing fields are
    // both accepted.
    return "CREATE TABLE IF NOT EXISTS `TAG_HISTORY`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `ACCOUNT_ID` INTEGER, `TAG_NAME` TEXT, `TIMESTAMP` TEXT, `AMOUNT` REAL);";
  }

  /**
   * Positions 1 to 4 must match the column order in getInsertStatementQuery.
   */
  public final void bindToStatement(SQLiteStatement statement, TagHistory model) {
    Long accountId = model.accountId;
    if(accountId != null) {
      statement.bindLong(1, model.accountId.longValue());
    } else {
      statement.bindNull(1);
    }

    String tagName = model.tagName;
    if(tagName != null) {
      statement.bindString(2, model.tagName);
    } else {
      statement.bindNull(2);
    }

    String timestamp = model.timestamp;
    if(timestamp != null) {
      statement.bindString(3, model.timestamp);
    } else {
      statement.bindNull(3);
    }

    Float amount = model.amount;
    if(amount != null) {
      // The float is widened to double for the REAL column, and loadFromCursor narrows it back
      // with getFloat, so 12.5f round-trips unchanged.
      statement.bindDouble(4, (double)model.amount.floatValue());
    } else {
      statement.bindNull(4);
    }

  }

  /**
   * Leaves _id out so the database generates the key on insert.
   */
  public final void bindToInsertValues(ContentValues values, TagHistory model) {
    Long accountId = model.accountId;
    if(accountId != null) {
      values.put("ACCOUNT_ID", model.accountId);
    } else {
      values.putNull("ACCOUNT_ID");
    }

    String tagName = model.tagName;
    if(tagName != null) {
      values.put("TAG_NAME", model.tagName);
    } else {
      values.putNull("TAG_NAME");
    }

    String timestamp = model.timestamp;
    if(timestamp != null) {
      values.put("TIMESTAMP", model.timestamp);
    } else {
      values.putNull("TIMESTAMP");
    }

    Float amount = model.amount;
    if(amount != null) {
      values.put("AMOUNT", model.amount);
    } else {
      values.putNull("AMOUNT");
    }

  }

  /**
   * Unlike bindToInsertValues, includes _id, writing NULL there when rowId is unset.
   */
  public final void bindToContentValues(ContentValues values, TagHistory model) {
    Long rowId = model.rowId;
    if(rowId != null) {
      values.put("_id", model.rowId);
    } else {
      values.putNull("_id");
    }

    Long accountId = model.accountId;
    if(accountId != null) {
      values.put("ACCOUNT_ID", model.accountId);
    } else {
      values.putNull("ACCOUNT_ID");
    }

    String tagName = model.tagName;
    if(tagName != null) {
      values.put("TAG_NAME", model.tagName);
    } else {
      values.putNull("TAG_NAME");
    }

    String timestamp = model.timestamp;
    if(timestamp != null) {
      values.put("TIMESTAMP", model.timestamp);
    } else {
      values.putNull("TIMESTAMP");
    }

    Float amount = model.amount;
    if(amount != null) {
      values.put("AMOUNT", model.amount);
    } else {
      values.putNull("AMOUNT");
    }

  }

  /**
   * A column missing from the cursor (index -1) leaves its field untouched, so a partial
   * projection overwrites only what it selects; a SQL NULL sets the field to null.
   */
  public final void loadFromCursor(Cursor cursor, TagHistory model) {
    Long rowId;
    int idIndex = cursor.getColumnIndex("_id");
    if(idIndex != -1) {
      if(cursor.isNull(idIndex)) {
        rowId = null;
      } else {
        rowId = Long.valueOf(cursor.getLong(idIndex));
      }

      model.rowId = rowId;
    }

    int accountIdIndex = cursor.getColumnIndex("ACCOUNT_ID");
    if(accountIdIndex != -1) {
      Long accountId;
      if(cursor.isNull(accountIdIndex)) {
        accountId = null;
      } else {
        accountId = Long.valueOf(cursor.getLong(accountIdIndex));
      }

      model.accountId = accountId;
    }

    String tagName;
    int tagNameIndex = cursor.getColumnIndex("TAG_NAME");
    if(tagNameIndex != -1) {
      if(cursor.isNull(tagNameIndex)) {
        tagName = null;
      } else {
        tagName = cursor.getString(tagNameIndex);
      }

      model.tagName = tagName;
    }

    String timestamp;
    int timestampIndex = cursor.getColumnIndex("TIMESTAMP");
    if(timestampIndex != -1) {
      if(cursor.isNull(timestampIndex)) {
        timestamp = null;
      } else {
        timestamp = cursor.getString(timestampIndex);
      }

      model.timestamp = timestamp;
    }

    Float amount;
    int amountIndex = cursor.getColumnIndex("AMOUNT");
    if(amountIndex != -1) {
      if(cursor.isNull(amountIndex)) {
        amount = null;
      } else {
        amount = Float.valueOf(cursor.getFloat(amountIndex));
      }

      model.amount = amount;
    }

  }

  /**
   * Only a positive rowId counts as saved: null or 0 gives false, 7 gives true.
   */
  public final boolean exists(TagHistory model) {
    return model.rowId != null && model.rowId.longValue() > 0L;
  }

  protected final String getInsertStatementQuery() {
    // _id is omitted so SQLite generates it; bindToStatement fills the four placeholders in this
    // order.
    return "INSERT INTO `TAG_HISTORY` (`ACCOUNT_ID`, `TAG_NAME`, `TIMESTAMP`, `AMOUNT`) VALUES (?, ?, ?, ?)";
  }
}
