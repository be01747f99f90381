/*
 * Maps TagSettings objects to and from rows of the SQLite table tag_settings for the DBFlow
 * library. Writes go three ways: bindToContentValues fills every column including _id,
 * bindToInsertValues fills all but _id, and bindToStatement binds the same twelve non-key values
 * by position into the prepared INSERT from getInsertStatementQuery. Reads go through
 * loadFromCursor, which copies whichever columns the cursor holds into an instance such as one
 * from newInstance. Boolean fields pass through the Boolean type converter from FlowManager in
 * both directions, other fields are stored as they are, and a null field becomes SQL NULL. The _id
 * column, filled by SQLite's AUTOINCREMENT, is the key used by exists, both where-clause builders
 * and updateAutoIncrement.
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
 * Declares no fields of its own; each method that takes a Model casts it to TagSettings, so
 * passing another model type throws ClassCastException.
 */
public final class TagSettingsAdapter
        extends ModelAdapter {
    /**
     * Fills values for every column, _id included; a null rowId is written as NULL rather than
     * left out, so the key column is always present in the map. Column names do not always follow
     * field names: textColourNormal goes to TEXT_NORMAL_COLOUR, notifyRingtone to RINGTONE_NOTIFY,
     * notifyVibrate to VIBRATE_NOTIFY and notifyLed to LED_NOTIFY.
     */
    @Override
    public final void bindToContentValues(ContentValues values, Model model) {
        TagSettings tagSettings = (TagSettings) model;
        if (tagSettings.rowId != null) {
            values.put("_id", tagSettings.rowId);
        } else {
            values.putNull("_id");
        }
        if (tagSettings.accountId != null) {
            values.put("ACCOUNT_ID", tagSettings.accountId);
        } else {
            values.putNull("ACCOUNT_ID");
        }
        if (tagSettings.tagName != null) {
            values.put("TAG_NAME", tagSettings.tagName);
        } else {
            values.putNull("TAG_NAME");
        }
        if (tagSettings.showDataWhere != null) {
            values.put("SHOW_DATA_WHERE", tagSettings.showDataWhere);
        } else {
            values.putNull("SHOW_DATA_WHERE");
        }
        // The converter turns the Boolean into its stored form, which this code casts to Integer;
        // a null result is stored as NULL instead.
        Object dbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(tagSettings.notifyEnabled);
        if (dbValue != null) {
            values.put("NOTIFY_ENABLED", (Integer) dbValue);
        } else {
            values.putNull("NOTIFY_ENABLED");
        }
        if (tagSettings.notifyAmount != null) {
            values.put("NOTIFY_AMOUNT", tagSettings.notifyAmount);
        } else {
            values.putNull("NOTIFY_AMOUNT");
        }
        if (tagSettings.textColourNormal != null) {
            values.put("TEXT_NORMAL_COLOUR", tagSettings.textColourNormal);
        } else {
            values.putNull("TEXT_NORMAL_COLOUR");
        }
        if (tagSettings.textColourNotify != null) {
            values.put("TEXT_NOTIFY_COLOUR", tagSettings.textColourNotify);
        } else {
            values.putNull("TEXT_NOTIFY_COLOUR");
        }
        if (tagSettings.notifyCompare != null) {
            values.put("NOTIFY_COMPARE", tagSettings.notifyCompare);
        } else {
            values.putNull("NOTIFY_COMPARE");
        }
        if (tagSettings.notifyRingtone != null) {
            values.put("RINGTONE_NOTIFY", tagSettings.notifyRingtone);
        } else {
            values.putNull("RINGTONE_NOTIFY");
        }
        dbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(tagSettings.notifyVibrate);
        if (dbValue != null) {
            values.put("VIBRATE_NOTIFY", (Integer) dbValue);
        } else {
            values.putNull("VIBRATE_NOTIFY");
        }
        dbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(tagSettings.notifyLed);
        if (dbValue != null) {
            values.put("LED_NOTIFY", (Integer) dbValue);
        } else {
            values.putNull("LED_NOTIFY");
        }
        // This last field returns early instead of using else; the effect is the same, and
        // SHOW_ON_LIST is set exactly once.
        dbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(tagSettings.showOnList);
        if (dbValue != null) {
            values.put("SHOW_ON_LIST", (Integer) dbValue);
            return;
        }
        values.putNull("SHOW_ON_LIST");
    }

    /**
     * Same mapping as bindToContentValues but without _id, so SQLite assigns the key on insert;
     * any rowId already on the model is not written here.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, Model model) {
        TagSettings tagSettings = (TagSettings) model;
        if (tagSettings.accountId != null) {
            values.put("ACCOUNT_ID", tagSettings.accountId);
        } else {
            values.putNull("ACCOUNT_ID");
        }
        if (tagSettings.tagName != null) {
            values.put("TAG_NAME", tagSettings.tagName);
        } else {
            values.putNull("TAG_NAME");
        }
        if (tagSettings.showDataWhere != null) {
            values.put("SHOW_DATA_WHERE", tagSettings.showDataWhere);
        } else {
            values.putNull("SHOW_DATA_WHERE");
        }
        Object dbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(tagSettings.notifyEnabled);
        if (dbValue != null) {
            values.put("NOTIFY_ENABLED", (Integer) dbValue);
        } else {
            values.putNull("NOTIFY_ENABLED");
        }
        if (tagSettings.notifyAmount != null) {
            values.put("NOTIFY_AMOUNT", tagSettings.notifyAmount);
        } else {
            values.putNull("NOTIFY_AMOUNT");
        }
        if (tagSettings.textColourNormal != null) {
            values.put("TEXT_NORMAL_COLOUR", tagSettings.textColourNormal);
        } else {
            values.putNull("TEXT_NORMAL_COLOUR");
        }
        if (tagSettings.textColourNotify != null) {
            values.put("TEXT_NOTIFY_COLOUR", tagSettings.textColourNotify);
        } else {
            values.putNull("TEXT_NOTIFY_COLOUR");
        }
        if (tagSettings.notifyCompare != null) {
            values.put("NOTIFY_COMPARE", tagSettings.notifyCompare);
        } else {
            values.putNull("NOTIFY_COMPARE");
        }
        if (tagSettings.notifyRingtone != null) {
            values.put("RINGTONE_NOTIFY", tagSettings.notifyRingtone);
        } else {
            values.putNull("RINGTONE_NOTIFY");
        }
        dbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(tagSettings.notifyVibrate);
        if (dbValue != null) {
            values.put("VIBRATE_NOTIFY", (Integer) dbValue);
        } else {
            values.putNull("VIBRATE_NOTIFY");
        }
        dbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(tagSettings.notifyLed);
        if (dbValue != null) {
            values.put("LED_NOTIFY", (Integer) dbValue);
        } else {
            values.putNull("LED_NOTIFY");
        }
        dbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(tagSettings.showOnList);
        if (dbValue != null) {
            values.put("SHOW_ON_LIST", (Integer) dbValue);
            return;
        }
        values.putNull("SHOW_ON_LIST");
    }

    /**
     * Binds by 1-based position, and positions 1 to 12 must follow the column order in
     * getInsertStatementQuery; adding, removing or reordering a column means changing both
     * together. _id is not bound because that INSERT does not list it.
     */
    @Override
    public final void bindToStatement(SQLiteStatement statement, Model model) {
        TagSettings tagSettings = (TagSettings) model;
        if (tagSettings.accountId != null) {
            statement.bindLong(1, tagSettings.accountId);
        } else {
            statement.bindNull(1);
        }
        if (tagSettings.tagName != null) {
            statement.bindString(2, tagSettings.tagName);
        } else {
            statement.bindNull(2);
        }
        if (tagSettings.showDataWhere != null) {
            statement.bindString(3, tagSettings.showDataWhere);
        } else {
            statement.bindNull(3);
        }
        Object dbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(tagSettings.notifyEnabled);
        if (dbValue != null) {
            statement.bindLong(4, ((Integer) dbValue).intValue());
        } else {
            statement.bindNull(4);
        }
        if (tagSettings.notifyAmount != null) {
            // The Float is widened to double for the REAL column; 2.5f binds as exactly 2.5, while
            // 0.1f binds as 0.10000000149011612 because the float's rounding carries over.
            statement.bindDouble(5, tagSettings.notifyAmount.floatValue());
        } else {
            statement.bindNull(5);
        }
        if (tagSettings.textColourNormal != null) {
            // Colours are bound as their int value through bindLong, so a negative int such as -1
            // stays -1 in the column rather than becoming a large positive number.
            statement.bindLong(6, tagSettings.textColourNormal.intValue());
        } else {
            statement.bindNull(6);
        }
        if (tagSettings.textColourNotify != null) {
            statement.bindLong(7, tagSettings.textColourNotify.intValue());
        } else {
            statement.bindNull(7);
        }
        if (tagSettings.notifyCompare != null) {
            statement.bindString(8, tagSettings.notifyCompare);
        } else {
            statement.bindNull(8);
        }
        if (tagSettings.notifyRingtone != null) {
            statement.bindString(9, tagSettings.notifyRingtone);
        } else {
            statement.bindNull(9);
        }
        dbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(tagSettings.notifyVibrate);
        if (dbValue != null) {
            statement.bindLong(10, ((Integer) dbValue).intValue());
        } else {
            statement.bindNull(10);
        }
        dbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(tagSettings.notifyLed);
        if (dbValue != null) {
            statement.bindLong(11, ((Integer) dbValue).intValue());
        } else {
            statement.bindNull(11);
        }
        dbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(tagSettings.showOnList);
        if (dbValue != null) {
            statement.bindLong(12, ((Integer) dbValue).intValue());
            return;
        }
        statement.bindNull(12);
    }

    /**
     * Treats a model as stored only when rowId is set and positive; a fresh TagSettings with a
     * null rowId, or one whose rowId is 0, counts as not yet in the table.
     */
    @Override
    public final boolean exists(Model model) {
        TagSettings tagSettings = (TagSettings) model;
        return (tagSettings.rowId != null) && (tagSettings.rowId.longValue() > 0L);
    }

    /**
     * Unboxes rowId directly, so calling this while rowId is still null throws
     * NullPointerException.
     */
    @Override
    public final long getAutoIncrementingId(Model model) {
        return ((TagSettings) model).rowId.longValue();
    }

    /**
     * Builds a where-clause matching this model's own rowId, which selects at most one row since
     * _id is the primary key.
     */
    @Override
    public final ConditionQueryBuilder getPrimaryModelWhere(Model model) {
        TagSettings tagSettings = (TagSettings) model;
        return new ConditionQueryBuilder(TagSettings.class, Condition.column("_id").is(tagSettings.rowId));
    }

    /**
     * Copies only the columns the cursor has: getColumnIndex returns -1 for an absent column, and
     * that field is left as it was, not cleared. A present column holding NULL sets the field to
     * null.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, Model model) {
        TagSettings tagSettings = (TagSettings) model;
        int i = cursor.getColumnIndex("_id");
        if (i != -1) {
            if (cursor.isNull(i)) {
                tagSettings.rowId = null;
            } else {
                tagSettings.rowId = Long.valueOf(cursor.getLong(i));
            }
        }
        i = cursor.getColumnIndex("ACCOUNT_ID");
        if (i != -1) {
            if (cursor.isNull(i)) {
                tagSettings.accountId = null;
            } else {
                tagSettings.accountId = Long.valueOf(cursor.getLong(i));
            }
        }
        i = cursor.getColumnIndex("TAG_NAME");
        if (i != -1) {
            if (cursor.isNull(i)) {
                tagSettings.tagName = null;
            } else {
                tagSettings.tagName = cursor.getString(i);
            }
        }
        i = cursor.getColumnIndex("SHOW_DATA_WHERE");
        if (i != -1) {
            if (cursor.isNull(i)) {
                tagSettings.showDataWhere = null;
            } else {
                tagSettings.showDataWhere = cursor.getString(i);
            }
        }
        i = cursor.getColumnIndex("NOTIFY_ENABLED");
        if (i != -1) {
            if (cursor.isNull(i)) {
                tagSettings.notifyEnabled = null;
            } else {
                // Reads the stored int and lets the same Boolean converter turn it back, mirroring
                // how the bind methods write this column.
                tagSettings.notifyEnabled = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(i));
            }
        }
        i = cursor.getColumnIndex("NOTIFY_AMOUNT");
        if (i != -1) {
            if (cursor.isNull(i)) {
                tagSettings.notifyAmount = null;
            } else {
                // getFloat narrows the stored REAL to float, so a value written from a Float comes
                // back as that same float.
                tagSettings.notifyAmount = Float.valueOf(cursor.getFloat(i));
            }
        }
        i = cursor.getColumnIndex("TEXT_NORMAL_COLOUR");
        if (i != -1) {
            if (cursor.isNull(i)) {
                tagSettings.textColourNormal = null;
            } else {
                tagSettings.textColourNormal = Integer.valueOf(cursor.getInt(i));
            }
        }
        i = cursor.getColumnIndex("TEXT_NOTIFY_COLOUR");
        if (i != -1) {
            if (cursor.isNull(i)) {
                tagSettings.textColourNotify = null;
            } else {
                tagSettings.textColourNotify = Integer.valueOf(cursor.getInt(i));
            }
        }
        i = cursor.getColumnIndex("NOTIFY_COMPARE");
        if (i != -1) {
            if (cursor.isNull(i)) {
                tagSettings.notifyCompare = null;
            } else {
                tagSettings.notifyCompare = cursor.getString(i);
            }
        }
        i = cursor.getColumnIndex("RINGTONE_NOTIFY");
        if (i != -1) {
            if (cursor.isNull(i)) {
                tagSettings.notifyRingtone = null;
            } else {
                tagSettings.notifyRingtone = cursor.getString(i);
            }
        }
        i = cursor.getColumnIndex("VIBRATE_NOTIFY");
        if (i != -1) {
            if (cursor.isNull(i)) {
                tagSettings.notifyVibrate = null;
            } else {
                tagSettings.notifyVibrate = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(i));
            }
        }
        i = cursor.getColumnIndex("LED_NOTIFY");
        if (i != -1) {
            if (cursor.isNull(i)) {
                tagSettings.notifyLed = null;
            } else {
                tagSettings.notifyLed = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(i));
            }
        }
        int j = cursor.getColumnIndex("SHOW_ON_LIST");
        if (j != -1) {
            if (cursor.isNull(j)) {
                tagSettings.showOnList = null;
            } else {
                tagSettings.showOnList = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(j));
            }
        }
    }

    /**
     * Returns a blank TagSettings whose fields loadFromCursor can then fill.
     */
    @Override
    public final Model newInstance() {
        return new TagSettings();
    }

    /**
     * Stores the given id in rowId, so afterwards exists reports the model as stored whenever that
     * id is above 0.
     */
    @Override
    public final void updateAutoIncrement(Model model, long id) {
        ((TagSettings) model).rowId = Long.valueOf(id);
    }

    @Override
    public final Class<TagSettings> getModelClass() {
        return TagSettings.class;
    }

    @Override
    public final String getTableName() {
        return "tag_settings";
    }

    /**
     * The column order here fixes the parameter positions used by bindToStatement; _id is left out
     * so AUTOINCREMENT supplies it.
     */
    @Override
    protected final String getInsertStatementQuery() {
        return "INSERT INTO `tag_settings` (`ACCOUNT_ID`, `TAG_NAME`, `SHOW_DATA_WHERE`, `NOTIFY_ENABLED`, `NOTIFY_AMOUNT`, `TEXT_NORMAL_COLOUR`, `TEXT_NOTIFY_COLOUR`, `NOTIFY_COMPARE`, `RINGTONE_NOTIFY`, `VIBRATE_NOTIFY`, `LED_NOTIFY`, `SHOW_ON_LIST`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "_id";
    }

    /**
     * Unlike getPrimaryModelWhere, this puts "?" in place of a real id, giving one where-clause
     * not tied to any particular model.
     */
    @Override
    public final ConditionQueryBuilder<TagSettings> createPrimaryModelWhere() {
        return new ConditionQueryBuilder<>(TagSettings.class, Condition.column("_id").is("?"));
    }

    /**
     * IF NOT EXISTS lets this run against a database that already has the table without failing,
     * but it will not add columns to a table created earlier. The flag columns are INTEGER because
     * the converter output is cast to Integer before storing.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `tag_settings`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `ACCOUNT_ID` INTEGER, `TAG_NAME` TEXT, `SHOW_DATA_WHERE` TEXT, `NOTIFY_ENABLED` INTEGER, `NOTIFY_AMOUNT` REAL, `TEXT_NORMAL_COLOUR` INTEGER, `TEXT_NOTIFY_COLOUR` INTEGER, `NOTIFY_COMPARE` TEXT, `RINGTONE_NOTIFY` TEXT, `VIBRATE_NOTIFY` INTEGER, `LED_NOTIFY` INTEGER, `SHOW_ON_LIST` INTEGER);";
    }
}
