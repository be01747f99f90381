/*
 * Maps TagDefaults objects to and from the TAG_DEFAULTS SQLite table for DBFlow, which calls these
 * overrides to create the table, write rows and read them back. There are three write routes:
 * ContentValues that include _id, ContentValues without _id for inserts, and positional binding
 * into the compiled statement from getInsertStatementQuery. Reads go through loadFromCursor, which
 * fills only the columns present in the cursor. The rowId field links insertion, existence checks
 * and the primary-key WHERE clauses. The four Boolean fields pass through the Boolean type
 * converter looked up from FlowManager on every write and read, while every other field maps
 * directly.
 */
package nz.org.cynorio.android.widgetscommon.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Model adapter for the TAG_DEFAULTS table of TagDefaults entities.
 */
public final class TagDefaultsAdapter extends ModelAdapter {
  public  TagDefaultsAdapter() {
  }

  /**
   * Writes every column, including _id, unlike bindToInsertValues. A null field becomes an
   * explicit putNull entry rather than a missing key, so the column is always named in the result
   * with a NULL value.
   */
  @Override
  public final void bindToContentValues(ContentValues values, Model item) {
    TagDefaults model = (TagDefaults) item;
    if (model.rowId != null) {
      values.put("_id", model.rowId);
    } else {
      // A null rowId still produces an _id key, holding NULL.
      values.putNull("_id");
    }
    if (model.ordinal != null) {
      values.put("ORDINAL", model.ordinal);
    } else {
      values.putNull("ORDINAL");
    }
    if (model.provider != null) {
      values.put("PROVIDER", model.provider);
    } else {
      values.putNull("PROVIDER");
    }
    if (model.tagName != null) {
      values.put("TAG_NAME", model.tagName);
    } else {
      values.putNull("TAG_NAME");
    }
    if (model.tag != null) {
      values.put("TAG", model.tag);
    } else {
      values.putNull("TAG");
    }
    if (model.groupName != null) {
      values.put("GROUPNAME", model.groupName);
    } else {
      values.putNull("GROUPNAME");
    }
    if (model.format != null) {
      values.put("FORMAT", model.format);
    } else {
      values.putNull("FORMAT");
    }
    if (model.showDataWhere != null) {
      values.put("SHOW_DATA_WHERE", model.showDataWhere);
    } else {
      values.putNull("SHOW_DATA_WHERE");
    }
    // Each Boolean field is written as whatever the Boolean converter returns from getDBValue. The
    // cast assumes that value is an Integer. A null result is stored as NULL.
    Object notifyEnabled_converterVal = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.notifyEnabled);
    if (notifyEnabled_converterVal != null) {
      values.put("NOTIFY_ENABLED", (Integer) notifyEnabled_converterVal);
    } else {
      values.putNull("NOTIFY_ENABLED");
    }
    if (model.notifyAmount != null) {
      values.put("NOTIFY_AMOUNT", model.notifyAmount);
    } else {
      values.putNull("NOTIFY_AMOUNT");
    }
    if (model.textNormalColour != null) {
      values.put("TEXT_NORMAL_COLOUR", model.textNormalColour);
    } else {
      values.putNull("TEXT_NORMAL_COLOUR");
    }
    if (model.textNotifyColour != null) {
      values.put("TEXT_NOTIFY_COLOUR", model.textNotifyColour);
    } else {
      values.putNull("TEXT_NOTIFY_COLOUR");
    }
    if (model.notifyCompare != null) {
      values.put("NOTIFY_COMPARE", model.notifyCompare);
    } else {
      values.putNull("NOTIFY_COMPARE");
    }
    if (model.ringtoneNotify != null) {
      values.put("RINGTONE_NOTIFY", model.ringtoneNotify);
    } else {
      values.putNull("RINGTONE_NOTIFY");
    }
    Object vibrateNotify_converterVal = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.vibrateNotify);
    if (vibrateNotify_converterVal != null) {
      values.put("VIBRATE_NOTIFY", (Integer) vibrateNotify_converterVal);
    } else {
      values.putNull("VIBRATE_NOTIFY");
    }
    Object ledNotify_converterVal = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.ledNotify);
    if (ledNotify_converterVal != null) {
      values.put("LED_NOTIFY", (Integer) ledNotify_converterVal);
    } else {
      values.putNull("LED_NOTIFY");
    }
    Object showOnList_converterVal = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.showOnList);
    if (showOnList_converterVal != null) {
      values.put("SHOW_ON_LIST", (Integer) showOnList_converterVal);
    } else {
      values.putNull("SHOW_ON_LIST");
    }
  }

  /**
   * Same mapping as bindToContentValues except that _id is left out, so the AUTOINCREMENT key in
   * the creation query assigns it. Keep the column lists of the two methods in step when a field
   * is added.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, Model item) {
    TagDefaults model = (TagDefaults) item;
    if (model.ordinal != null) {
      values.put("ORDINAL", model.ordinal);
    } else {
      values.putNull("ORDINAL");
    }
    if (model.provider != null) {
      values.put("PROVIDER", model.provider);
    } else {
      values.putNull("PROVIDER");
    }
    if (model.tagName != null) {
      values.put("TAG_NAME", model.tagName);
    } else {
      values.putNull("TAG_NAME");
    }
    if (model.tag != null) {
      values.put("TAG", model.tag);
    } else {
      values.putNull("TAG");
    }
    if (model.groupName != null) {
      values.put("GROUPNAME", model.groupName);
    } else {
      values.putNull("GROUPNAME");
    }
    if (model.format != null) {
      values.put("FORMAT", model.format);
    } else {
      values.putNull("FORMAT");
    }
    if (model.showDataWhere != null) {
      values.put("SHOW_DATA_WHERE", model.showDataWhere);
    } else {
      values.putNull("SHOW_DATA_WHERE");
    }
    // The converter is looked up again on each call rather than held in a field. The result is the
    // same converter for every Boolean column.
    Object notifyEnabled_converterVal = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.notifyEnabled);
    if (notifyEnabled_converterVal != null) {
      values.put("NOTIFY_ENABLED", (Integer) notifyEnabled_converterVal);
    } else {
      values.putNull("NOTIFY_ENABLED");
    }
    if (model.notifyAmount != null) {
      values.put("NOTIFY_AMOUNT", model.notifyAmount);
    } else {
      values.putNull("NOTIFY_AMOUNT");
    }
    if (model.textNormalColour != null) {
      values.put("TEXT_NORMAL_COLOUR", model.textNormalColour);
    } else {
      values.putNull("TEXT_NORMAL_COLOUR");
    }
    if (model.textNotifyColour != null) {
      values.put("TEXT_NOTIFY_COLOUR", model.textNotifyColour);
    } else {
      values.putNull("TEXT_NOTIFY_COLOUR");
    }
    if (model.notifyCompare != null) {
      values.put("NOTIFY_COMPARE", model.notifyCompare);
    } else {
      values.putNull("NOTIFY_COMPARE");
    }
    if (model.ringtoneNotify != null) {
      values.put("RINGTONE_NOTIFY", model.ringtoneNotify);
    } else {
      values.putNull("RINGTONE_NOTIFY");
    }
    Object vibrateNotify_converterVal = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.vibrateNotify);
    if (vibrateNotify_converterVal != null) {
      values.put("VIBRATE_NOTIFY", (Integer) vibrateNotify_converterVal);
    } else {
      values.putNull("VIBRATE_NOTIFY");
    }
    Object ledNotify_converterVal = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.ledNotify);
    if (ledNotify_converterVal != null) {
      values.put("LED_NOTIFY", (Integer) ledNotify_converterVal);
    } else {
      values.putNull("LED_NOTIFY");
    }
    Object showOnList_converterVal = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.showOnList);
    if (showOnList_converterVal != null) {
      values.put("SHOW_ON_LIST", (Integer) showOnList_converterVal);
    } else {
      values.putNull("SHOW_ON_LIST");
    }
  }

  /**
   * Binds the 16 parameters of getInsertStatementQuery by position: 1 ORDINAL, 2 PROVIDER, up to
   * 16 SHOW_ON_LIST. Reordering either the bind calls or the column list without the other writes
   * values into the wrong columns without any error. _id is not bound because the statement does
   * not name it.
   */
  @Override
  public final void bindToStatement(SQLiteStatement statement, Model item) {
    TagDefaults model = (TagDefaults) item;
    if (model.ordinal != null) {
      // ordinal is widened to long for bindLong, and loadFromCursor narrows it back with getInt.
      statement.bindLong(1, model.ordinal);
    } else {
      statement.bindNull(1);
    }
    if (model.provider != null) {
      statement.bindString(2, model.provider);
    } else {
      statement.bindNull(2);
    }
    if (model.tagName != null) {
      statement.bindString(3, model.tagName);
    } else {
      statement.bindNull(3);
    }
    if (model.tag != null) {
      statement.bindString(4, model.tag);
    } else {
      statement.bindNull(4);
    }
    if (model.groupName != null) {
      statement.bindString(5, model.groupName);
    } else {
      statement.bindNull(5);
    }
    if (model.format != null) {
      statement.bindString(6, model.format);
    } else {
      statement.bindNull(6);
    }
    if (model.showDataWhere != null) {
      statement.bindString(7, model.showDataWhere);
    } else {
      statement.bindNull(7);
    }
    // Boolean columns bind the converter's Integer as a long at their index, or NULL when the
    // converter gives null.
    Object notifyEnabled_converterVal = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.notifyEnabled);
    if (notifyEnabled_converterVal != null) {
      statement.bindLong(8, (Integer) notifyEnabled_converterVal);
    } else {
      statement.bindNull(8);
    }
    if (model.notifyAmount != null) {
      // notifyAmount is a float widened to double for the REAL column and read back with getFloat.
      // For example, 0.1f is stored as about 0.10000000149 and narrows back to exactly 0.1f.
      statement.bindDouble(9, model.notifyAmount);
    } else {
      statement.bindNull(9);
    }
    if (model.textNormalColour != null) {
      // Colour values are bound as long, and loadFromCursor reads them back as int with getInt.
      statement.bindLong(10, model.textNormalColour);
    } else {
      statement.bindNull(10);
    }
    if (model.textNotifyColour != null) {
      statement.bindLong(11, model.textNotifyColour);
    } else {
      statement.bindNull(11);
    }
    if (model.notifyCompare != null) {
      statement.bindString(12, model.notifyCompare);
    } else {
      statement.bindNull(12);
    }
    if (model.ringtoneNotify != null) {
      statement.bindString(13, model.ringtoneNotify);
    } else {
      statement.bindNull(13);
    }
    Object vibrateNotify_converterVal = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.vibrateNotify);
    if (vibrateNotify_converterVal != null) {
      statement.bindLong(14, (Integer) vibrateNotify_converterVal);
    } else {
      statement.bindNull(14);
    }
    Object ledNotify_converterVal = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.ledNotify);
    if (ledNotify_converterVal != null) {
      statement.bindLong(15, (Integer) ledNotify_converterVal);
    } else {
      statement.bindNull(15);
    }
    Object showOnList_converterVal = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.showOnList);
    if (showOnList_converterVal != null) {
      statement.bindLong(16, (Integer) showOnList_converterVal);
    } else {
      statement.bindNull(16);
    }
  }

  @Override
  public final String getTableName() {
    return "TAG_DEFAULTS";
  }

  /**
   * The column order here fixes the parameter indexes that bindToStatement relies on. It has 16
   * placeholders for 16 columns, and _id is absent so that SQLite assigns it.
   */
  @Override
  protected final String getInsertStatementQuery() {
    return "INSERT INTO `TAG_DEFAULTS` (`ORDINAL`, `PROVIDER`, `TAG_NAME`, `TAG`, `GROUPNAME`, `FORMAT`, `SHOW_DATA_WHERE`, `NOTIFY_ENABLED`, `NOTIFY_AMOUNT`, `TEXT_NORMAL_COLOUR`, `TEXT_NOTIFY_COLOUR`, `NOTIFY_COMPARE`, `RINGTONE_NOTIFY`, `VIBRATE_NOTIFY`, `LED_NOTIFY`, `SHOW_ON_LIST`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final Class<TagDefaults> getModelClass() {
    return TagDefaults.class;
  }

  /**
   * Counts a model as stored only when rowId is positive. A new object with a null rowId reports
   * false, and so does one whose rowId is 0 or negative. No query is run, so the result depends
   * only on the field.
   */
  @Override
  public final boolean exists(Model item) {
    TagDefaults model = (TagDefaults) item;
    return   model.rowId != null && model.rowId > 0;
  }

  @Override
  public final long getAutoIncrementingId(Model item) {
    // Unboxes rowId, so it must only be called once rowId is set; a null rowId throws
    // NullPointerException.
    return ((TagDefaults) item).rowId;
  }

  /**
   * Uses a literal ? placeholder for _id so the clause can later take a bound key value.
   * getPrimaryModelWhere instead embeds the model's current rowId.
   */
  @Override
  public final ConditionQueryBuilder<TagDefaults> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<TagDefaults>(TagDefaults.class,
    Condition.column("_id").is("?"));
  }

  @Override
  public final ConditionQueryBuilder getPrimaryModelWhere(Model item) {
    TagDefaults model = (TagDefaults) item;
    return new ConditionQueryBuilder<TagDefaults>(TagDefaults.class,
    Condition.column("_id").is(model.rowId));
  }

  /**
   * Stores the given id in rowId. With an id above 0, exists() returns true afterwards.
   */
  @Override
  public final void updateAutoIncrement(Model item, long id) {
    ((TagDefaults) item).rowId = id;
  }

  /**
   * Copies into the model each column the cursor actually contains. getColumnIndex returns -1 for
   * a column missing from the query's projection, and that field keeps its previous value. Loading
   * a partial projection into a reused object can therefore leave old values beside new ones. A
   * NULL cell sets the field to null rather than to a default such as 0 or false.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, Model item) {
    TagDefaults model = (TagDefaults) item;
    int rowId_Index = cursor.getColumnIndex("_id");
    if (rowId_Index != -1) {
      if (cursor.isNull(rowId_Index)) {
        model.rowId = null;
      } else {
        model.rowId = cursor.getLong(rowId_Index);
      }
    }
    int ordinal_Index = cursor.getColumnIndex("ORDINAL");
    if (ordinal_Index != -1) {
      if (cursor.isNull(ordinal_Index)) {
        model.ordinal = null;
      } else {
        model.ordinal = cursor.getInt(ordinal_Index);
      }
    }
    int provider_Index = cursor.getColumnIndex("PROVIDER");
    if (provider_Index != -1) {
      if (cursor.isNull(provider_Index)) {
        model.provider = null;
      } else {
        model.provider = cursor.getString(provider_Index);
      }
    }
    int tagName_Index = cursor.getColumnIndex("TAG_NAME");
    if (tagName_Index != -1) {
      if (cursor.isNull(tagName_Index)) {
        model.tagName = null;
      } else {
        model.tagName = cursor.getString(tagName_Index);
      }
    }
    int tag_Index = cursor.getColumnIndex("TAG");
    if (tag_Index != -1) {
      if (cursor.isNull(tag_Index)) {
        model.tag = null;
      } else {
        model.tag = cursor.getString(tag_Index);
      }
    }
    int groupName_Index = cursor.getColumnIndex("GROUPNAME");
    if (groupName_Index != -1) {
      if (cursor.isNull(groupName_Index)) {
        model.groupName = null;
      } else {
        model.groupName = cursor.getString(groupName_Index);
      }
    }
    int format_Index = cursor.getColumnIndex("FORMAT");
    if (format_Index != -1) {
      if (cursor.isNull(format_Index)) {
        model.format = null;
      } else {
        model.format = cursor.getString(format_Index);
      }
    }
    int showDataWhere_Index = cursor.getColumnIndex("SHOW_DATA_WHERE");
    if (showDataWhere_Index != -1) {
      if (cursor.isNull(showDataWhere_Index)) {
        model.showDataWhere = null;
      } else {
        model.showDataWhere = cursor.getString(showDataWhere_Index);
      }
    }
    int notifyEnabled_Index = cursor.getColumnIndex("NOTIFY_ENABLED");
    if (notifyEnabled_Index != -1) {
      if (cursor.isNull(notifyEnabled_Index)) {
        model.notifyEnabled = null;
      } else {
        // The integer cell is boxed and passed to the converter's getModelValue, which reverses
        // the getDBValue used on writes. The cast relies on the converter returning a Boolean.
        Object str = cursor.getInt(notifyEnabled_Index);
        model.notifyEnabled = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(str);
      }
    }
    int notifyAmount_Index = cursor.getColumnIndex("NOTIFY_AMOUNT");
    if (notifyAmount_Index != -1) {
      if (cursor.isNull(notifyAmount_Index)) {
        model.notifyAmount = null;
      } else {
        // REAL is read as float here, matching the Float field; bindToStatement wrote it as a
        // double.
        model.notifyAmount = cursor.getFloat(notifyAmount_Index);
      }
    }
    int textNormalColour_Index = cursor.getColumnIndex("TEXT_NORMAL_COLOUR");
    if (textNormalColour_Index != -1) {
      if (cursor.isNull(textNormalColour_Index)) {
        model.textNormalColour = null;
      } else {
        model.textNormalColour = cursor.getInt(textNormalColour_Index);
      }
    }
    int textNotifyColour_Index = cursor.getColumnIndex("TEXT_NOTIFY_COLOUR");
    if (textNotifyColour_Index != -1) {
      if (cursor.isNull(textNotifyColour_Index)) {
        model.textNotifyColour = null;
      } else {
        model.textNotifyColour = cursor.getInt(textNotifyColour_Index);
      }
    }
    int notifyCompare_Index = cursor.getColumnIndex("NOTIFY_COMPARE");
    if (notifyCompare_Index != -1) {
      if (cursor.isNull(notifyCompare_Index)) {
        model.notifyCompare = null;
      } else {
        model.notifyCompare = cursor.getString(notifyCompare_Index);
      }
    }
    int ringtoneNotify_Index = cursor.getColumnIndex("RINGTONE_NOTIFY");
    if (ringtoneNotify_Index != -1) {
      if (cursor.isNull(ringtoneNotify_Index)) {
        model.ringtoneNotify = null;
      } else {
        model.ringtoneNotify = cursor.getString(ringtoneNotify_Index);
      }
    }
    int vibrateNotify_Index = cursor.getColumnIndex("VIBRATE_NOTIFY");
    if (vibrateNotify_Index != -1) {
      if (cursor.isNull(vibrateNotify_Index)) {
        model.vibrateNotify = null;
      } else {
        Object str = cursor.getInt(vibrateNotify_Index);
        model.vibrateNotify = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(str);
      }
    }
    int ledNotify_Index = cursor.getColumnIndex("LED_NOTIFY");
    if (ledNotify_Index != -1) {
      if (cursor.isNull(ledNotify_Index)) {
        model.ledNotify = null;
      } else {
        Object str = cursor.getInt(ledNotify_Index);
        model.ledNotify = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(str);
      }
    }
    int showOnList_Index = cursor.getColumnIndex("SHOW_ON_LIST");
    if (showOnList_Index != -1) {
      if (cursor.isNull(showOnList_Index)) {
        model.showOnList = null;
      } else {
        Object str = cursor.getInt(showOnList_Index);
        model.showOnList = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(str);
      }
    }
  }

  /**
   * Returns a fresh TagDefaults with all fields unset, ready for loadFromCursor to fill.
   */
  @Override
  public final Model newInstance() {
    return new TagDefaults();
  }

  /**
   * IF NOT EXISTS lets this run against a database that already has the table, without error or
   * data loss. An existing table with different columns is left as it is. Only _id has a
   * constraint, so every other column accepts the NULLs that the bind methods write for null
   * fields.
   */
  @Override
  public  final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `TAG_DEFAULTS`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `ORDINAL` INTEGER, `PROVIDER` TEXT, `TAG_NAME` TEXT, `TAG` TEXT, `GROUPNAME` TEXT, `FORMAT` TEXT, `SHOW_DATA_WHERE` TEXT, `NOTIFY_ENABLED` INTEGER, `NOTIFY_AMOUNT` REAL, `TEXT_NORMAL_COLOUR` INTEGER, `TEXT_NOTIFY_COLOUR` INTEGER, `NOTIFY_COMPARE` TEXT, `RINGTONE_NOTIFY` TEXT, `VIBRATE_NOTIFY` INTEGER, `LED_NOTIFY` INTEGER, `SHOW_ON_LIST` INTEGER);";
  }
}
