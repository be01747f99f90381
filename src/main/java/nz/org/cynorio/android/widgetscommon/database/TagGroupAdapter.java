/*
 * Maps TagGroup objects to and from the TAG_GROUP table for DBFlow, following the same pattern as
 * TagDefaultsAdapter. Only bindToContentValues sends _id; inserts leave the key to AUTOINCREMENT;
 * and rowId drives existence checks and key clauses. Unlike that adapter it uses no type
 * converters, and its schema forbids NULL in all three data columns.
 */
package nz.org.cynorio.android.widgetscommon.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Model adapter for the TAG_GROUP table of TagGroup entities.
 */
public final class TagGroupAdapter extends ModelAdapter {
  public  TagGroupAdapter() {
  }

  @Override
  public final void bindToContentValues(ContentValues values, Model item) {
    TagGroup model = (TagGroup) item;
    if (model.rowId != null) {
      values.put("_id", model.rowId);
    } else {
      values.putNull("_id");
    }
    if (model.provider != null) {
      values.put("PROVIDER", model.provider);
    } else {
      values.putNull("PROVIDER");
    }
    if (model.name != null) {
      values.put("NAME", model.name);
    } else {
      values.putNull("NAME");
    }
    // groupOrder is a primitive int, so there is no null branch. It is always written, and it is 0
    // on an object whose field was never set.
    values.put("GROUPORDER", model.groupOrder);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Model item) {
    TagGroup model = (TagGroup) item;
    if (model.provider != null) {
      values.put("PROVIDER", model.provider);
    } else {
      values.putNull("PROVIDER");
    }
    if (model.name != null) {
      values.put("NAME", model.name);
    } else {
      values.putNull("NAME");
    }
    values.put("GROUPORDER", model.groupOrder);
  }

  /**
   * Indexes 1 to 3 follow PROVIDER, NAME and GROUPORDER in getInsertStatementQuery. A null
   * provider or name is bound as NULL. The NOT NULL ON CONFLICT FAIL columns reject it, so the
   * insert raises a constraint error instead of storing the row.
   */
  @Override
  public final void bindToStatement(SQLiteStatement statement, Model item) {
    TagGroup model = (TagGroup) item;
    if (model.provider != null) {
      statement.bindString(1, model.provider);
    } else {
      statement.bindNull(1);
    }
    if (model.name != null) {
      statement.bindString(2, model.name);
    } else {
      statement.bindNull(2);
    }
    statement.bindLong(3, model.groupOrder);
  }

  @Override
  public final String getTableName() {
    return "TAG_GROUP";
  }

  @Override
  protected final String getInsertStatementQuery() {
    return "INSERT INTO `TAG_GROUP` (`PROVIDER`, `NAME`, `GROUPORDER`) VALUES (?, ?, ?)";
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final Class<TagGroup> getModelClass() {
    return TagGroup.class;
  }

  /**
   * Same rule as for tag defaults: only a positive rowId counts as stored.
   */
  @Override
  public final boolean exists(Model item) {
    TagGroup model = (TagGroup) item;
    return   model.rowId != null && model.rowId > 0;
  }

  /**
   * Unboxes rowId, so a null rowId throws NullPointerException.
   */
  @Override
  public final long getAutoIncrementingId(Model item) {
    return ((TagGroup) item).rowId;
  }

  @Override
  public final ConditionQueryBuilder<TagGroup> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<TagGroup>(TagGroup.class,
    Condition.column("_id").is("?"));
  }

  @Override
  public final ConditionQueryBuilder getPrimaryModelWhere(Model item) {
    TagGroup model = (TagGroup) item;
    return new ConditionQueryBuilder<TagGroup>(TagGroup.class,
    Condition.column("_id").is(model.rowId));
  }

  @Override
  public final void updateAutoIncrement(Model item, long id) {
    ((TagGroup) item).rowId = id;
  }

  /**
   * provider, name and groupOrder are read without an isNull check, since the schema forbids NULL
   * there. A column missing from the cursor (index -1) leaves its field unchanged.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, Model item) {
    TagGroup model = (TagGroup) item;
    int rowId_Index = cursor.getColumnIndex("_id");
    if (rowId_Index != -1) {
      if (cursor.isNull(rowId_Index)) {
        model.rowId = null;
      } else {
        model.rowId = cursor.getLong(rowId_Index);
      }
    }
    int provider_Index = cursor.getColumnIndex("PROVIDER");
    if (provider_Index != -1) {
      model.provider = cursor.getString(provider_Index);
    }
    int name_Index = cursor.getColumnIndex("NAME");
    if (name_Index != -1) {
      model.name = cursor.getString(name_Index);
    }
    int groupOrder_Index = cursor.getColumnIndex("GROUPORDER");
    if (groupOrder_Index != -1) {
      model.groupOrder = cursor.getInt(groupOrder_Index);
    }
  }

  @Override
  public final Model newInstance() {
    return new TagGroup();
  }

  /**
   * NOT NULL ON CONFLICT FAIL makes any statement writing NULL into these columns stop with a
   * constraint error. Changes that statement already made are kept, not rolled back.
   */
  @Override
  public  final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `TAG_GROUP`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `PROVIDER` TEXT NOT NULL ON CONFLICT FAIL, `NAME` TEXT NOT NULL ON CONFLICT FAIL, `GROUPORDER` INTEGER NOT NULL ON CONFLICT FAIL);";
  }
}
