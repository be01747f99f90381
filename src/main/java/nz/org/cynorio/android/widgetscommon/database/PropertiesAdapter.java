/*
 * Translates ExtraRecord objects to and from rows of the PROPERTIES SQLite table for DBFlow. The
 * bind methods write the model's nullable fields into either a prepared statement or
 * ContentValues, with SQL NULL for any null field, and loadFromCursor reverses this for whatever
 * columns the cursor carries. The boolean field goes through DBFlow's registered Boolean type
 * converter on both write and read, while the other fields map directly. SQLite's AUTOINCREMENT
 * fills the _id column, updateAutoIncrement copies it back into rowId, and that value then drives
 * both the primary-key WHERE clause and exists.
 */
package nz.org.cynorio.android.widgetscommon.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Maps ExtraRecord to the PROPERTIES table, with the model's fields stored under generic column
 * names: label in WHAT, enabled in BOOL_VALUE, intValue in INT_VALUE, stringValue in
 * STRING_VALUE, floatValue in FLOAT_VALUE and longValue in LONG_VALUE.
 */
public final class PropertiesAdapter extends ModelAdapter<ExtraRecord> {
  public PropertiesAdapter() {
  }

  public final Class<ExtraRecord> getModelClass() {
    return ExtraRecord.class;
  }

  public final String getTableName() {
    return "PROPERTIES";
  }

  public final ExtraRecord newInstance() {
    return new ExtraRecord();
  }

  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  /**
   * Returns the row id, unboxing rowId, so rowId must already hold a value when this is called.
   */
  public final long getAutoIncrementingId(ExtraRecord model) {
    return model.rowId;
  }

  public final void updateAutoIncrement(ExtraRecord model, long id) {
    model.rowId = Long.valueOf(id);
  }

  /**
   * Template with a ? placeholder for the id, unlike getPrimaryModelWhere below, which embeds the
   * given model's rowId.
   */
  public final ConditionQueryBuilder<ExtraRecord> createPrimaryModelWhere() {
    return new ConditionQueryBuilder(ExtraRecord.class, new Condition[]{Condition.column("_id").is("?")});
  }

  public final ConditionQueryBuilder getPrimaryModelWhere(ExtraRecord model) {
    return new ConditionQueryBuilder(ExtraRecord.class, new Condition[]{Condition.column("_id").is(model.rowId)});
  }

  public final String getCreationQuery() {
    // WHAT is UNIQUE ON CONFLICT FAIL, so inserting a second row with a label that is already
    // present makes the statement fail instead of replacing the existing row; SQLite treats NULLs
    // as distinct, so several rows may have a null label.
    return "CREATE TABLE IF NOT EXISTS `PROPERTIES`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `WHAT` TEXT UNIQUE ON CONFLICT FAIL, `BOOL_VALUE` INTEGER, `INT_VALUE` INTEGER, `STRING_VALUE` TEXT, `FLOAT_VALUE` REAL, `LONG_VALUE` INTEGER);";
  }

  /**
   * Positions 1 to 6 follow the column order of getInsertStatementQuery; _id is left out so SQLite
   * assigns it.
   */
  public final void bindToStatement(SQLiteStatement statement, ExtraRecord model) {
    String label = model.label;
    if(label != null) {
      statement.bindString(1, label);
    } else {
      statement.bindNull(1);
    }

    // The type converter turns the Boolean into its stored form, and the cast below requires that
    // form to be an Integer; a null result binds NULL.
    Object enabledValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.enabled);
    if(enabledValue != null) {
      statement.bindLong(2, (long)((Integer)enabledValue).intValue());
    } else {
      statement.bindNull(2);
    }

    Integer intValue = model.intValue;
    if(intValue != null) {
      statement.bindLong(3, (long)intValue.intValue());
    } else {
      statement.bindNull(3);
    }

    String stringValue = model.stringValue;
    if(stringValue != null) {
      statement.bindString(4, stringValue);
    } else {
      statement.bindNull(4);
    }

    Float floatValue = model.floatValue;
    if(floatValue != null) {
      // The float is widened to double for the REAL column and narrowed back with getFloat in
      // loadFromCursor.
      statement.bindDouble(5, (double)floatValue.floatValue());
    } else {
      statement.bindNull(5);
    }

    Long longValue = model.longValue;
    if(longValue != null) {
      statement.bindLong(6, longValue.longValue());
    } else {
      statement.bindNull(6);
    }

  }

  /**
   * Fills the columns for an insert without _id, so the database picks the key;
   * bindToContentValues below writes _id as well.
   */
  public final void bindToInsertValues(ContentValues values, ExtraRecord model) {
    String label = model.label;
    if(label != null) {
      values.put("WHAT", label);
    } else {
      values.putNull("WHAT");
    }

    Object enabledValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.enabled);
    if(enabledValue != null) {
      values.put("BOOL_VALUE", (Integer)enabledValue);
    } else {
      values.putNull("BOOL_VALUE");
    }

    Integer intValue = model.intValue;
    if(intValue != null) {
      values.put("INT_VALUE", model.intValue);
    } else {
      values.putNull("INT_VALUE");
    }

    String stringValue = model.stringValue;
    if(stringValue != null) {
      values.put("STRING_VALUE", model.stringValue);
    } else {
      values.putNull("STRING_VALUE");
    }

    Float floatValue = model.floatValue;
    if(floatValue != null) {
      values.put("FLOAT_VALUE", model.floatValue);
    } else {
      values.putNull("FLOAT_VALUE");
    }

    Long longValue = model.longValue;
    if(longValue != null) {
      values.put("LONG_VALUE", model.longValue);
    } else {
      values.putNull("LONG_VALUE");
    }

  }

  /**
   * Same mapping as bindToInsertValues plus _id, which gets an explicit NULL when rowId is unset.
   */
  public final void bindToContentValues(ContentValues values, ExtraRecord model) {
    Long rowId = model.rowId;
    if(rowId != null) {
      values.put("_id", model.rowId);
    } else {
      values.putNull("_id");
    }

    String label = model.label;
    if(label != null) {
      values.put("WHAT", model.label);
    } else {
      values.putNull("WHAT");
    }

    Object enabledValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.enabled);
    if(enabledValue != null) {
      values.put("BOOL_VALUE", (Integer)enabledValue);
    } else {
      values.putNull("BOOL_VALUE");
    }

    Integer intValue = model.intValue;
    if(intValue != null) {
      values.put("INT_VALUE", model.intValue);
    } else {
      values.putNull("INT_VALUE");
    }

    String stringValue = model.stringValue;
    if(stringValue != null) {
      values.put("STRING_VALUE", model.stringValue);
    } else {
      values.putNull("STRING_VALUE");
    }

    Float floatValue = model.floatValue;
    if(floatValue != null) {
      values.put("FLOAT_VALUE", model.floatValue);
    } else {
      values.putNull("FLOAT_VALUE");
    }

    Long longValue = model.longValue;
    if(longValue != null) {
      values.put("LONG_VALUE", model.longValue);
    } else {
      values.putNull("LONG_VALUE");
    }

  }

  /**
   * Each column is looked up by name: when the cursor lacks it (index -1), the matching field
   * keeps its current value, so a partial projection overwrites only what it selects, while a SQL
   * NULL sets the field to null.
   */
  public final void loadFromCursor(Cursor cursor, ExtraRecord model) {
    Long longValue;
    int idIndex = cursor.getColumnIndex("_id");
    if(idIndex != -1) {
      if(cursor.isNull(idIndex)) {
        longValue = null;
      } else {
        longValue = Long.valueOf(cursor.getLong(idIndex));
      }

      model.rowId = longValue;
    }

    String label;
    int whatIndex = cursor.getColumnIndex("WHAT");
    if(whatIndex != -1) {
      if(cursor.isNull(whatIndex)) {
        label = null;
      } else {
        label = cursor.getString(whatIndex);
      }

      model.label = label;
    }

    Boolean enabled;
    int boolIndex = cursor.getColumnIndex("BOOL_VALUE");
    if(boolIndex != -1) {
      if(cursor.isNull(boolIndex)) {
        enabled = null;
      } else {
        // Reads the stored integer and maps it back to a Boolean through the same converter used
        // when binding.
        enabled = (Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(Integer.valueOf(cursor.getInt(boolIndex)));
      }

      model.enabled = enabled;
    }

    Integer intValue;
    int intIndex = cursor.getColumnIndex("INT_VALUE");
    if(intIndex != -1) {
      if(cursor.isNull(intIndex)) {
        intValue = null;
      } else {
        intValue = Integer.valueOf(cursor.getInt(intIndex));
      }

      model.intValue = intValue;
    }

    String stringValue;
    int stringIndex = cursor.getColumnIndex("STRING_VALUE");
    if(stringIndex != -1) {
      if(cursor.isNull(stringIndex)) {
        stringValue = null;
      } else {
        stringValue = cursor.getString(stringIndex);
      }

      model.stringValue = stringValue;
    }

    Float floatValue;
    int floatIndex = cursor.getColumnIndex("FLOAT_VALUE");
    if(floatIndex != -1) {
      if(cursor.isNull(floatIndex)) {
        floatValue = null;
      } else {
        floatValue = Float.valueOf(cursor.getFloat(floatIndex));
      }

      model.floatValue = floatValue;
    }

    // Reuses the longValue local declared for _id; rowId was already assigned above, so this does
    // not change it.
    int longIndex = cursor.getColumnIndex("LONG_VALUE");
    if(longIndex != -1) {
      if(cursor.isNull(longIndex)) {
        longValue = null;
      } else {
        longValue = Long.valueOf(cursor.getLong(longIndex));
      }

      model.longValue = longValue;
    }

  }

  public final boolean exists(ExtraRecord model) {
    // A record counts as stored only with a positive id: a null rowId, 0 or -5 gives false, 12
    // gives true.
    return model.rowId != null && model.rowId.longValue() > 0L;
  }

  protected final String getInsertStatementQuery() {
    // Six placeholders, filled by bindToStatement in this same column order.
    return "INSERT INTO `PROPERTIES` (`WHAT`, `BOOL_VALUE`, `INT_VALUE`, `STRING_VALUE`, `FLOAT_VALUE`, `LONG_VALUE`) VALUES (?, ?, ?, ?, ?, ?)";
  }
}
