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
 * Maps TagSettings to the tag_settings table: column names here must match getCreationQuery, and
 * the positional indexes in bindToStatement must match the column order in
 * getInsertStatementQuery.
 */
public final class TagSettingsAdapter
        extends ModelAdapter {
    @Override
    public final void bindToContentValues(ContentValues paramContentValues, Model paramModel) {
        TagSettings tagSettings = (TagSettings) paramModel;
        if (tagSettings.rowId != null) {
            paramContentValues.put("_id", tagSettings.rowId);
        } else {
            paramContentValues.putNull("_id");
        }
        if (tagSettings.accountId != null) {
            paramContentValues.put("ACCOUNT_ID", tagSettings.accountId);
        } else {
            paramContentValues.putNull("ACCOUNT_ID");
        }
        if (tagSettings.tagName != null) {
            paramContentValues.put("TAG_NAME", tagSettings.tagName);
        } else {
            paramContentValues.putNull("TAG_NAME");
        }
        if (tagSettings.showDataWhere != null) {
            paramContentValues.put("SHOW_DATA_WHERE", tagSettings.showDataWhere);
        } else {
            paramContentValues.putNull("SHOW_DATA_WHERE");
        }
        // The converter turns the Boolean into its database Integer form; a null result means the
        // field was unset and the column is cleared.
        Object localObject = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(tagSettings.notifyEnabled);
        if (localObject != null) {
            paramContentValues.put("NOTIFY_ENABLED", (Integer) localObject);
        } else {
            paramContentValues.putNull("NOTIFY_ENABLED");
        }
        if (tagSettings.notifyAmount != null) {
            paramContentValues.put("NOTIFY_AMOUNT", tagSettings.notifyAmount);
        } else {
            paramContentValues.putNull("NOTIFY_AMOUNT");
        }
        if (tagSettings.textColourNormal != null) {
            paramContentValues.put("TEXT_NORMAL_COLOUR", tagSettings.textColourNormal);
        } else {
            paramContentValues.putNull("TEXT_NORMAL_COLOUR");
        }
        if (tagSettings.textColourNotify != null) {
            paramContentValues.put("TEXT_NOTIFY_COLOUR", tagSettings.textColourNotify);
        } else {
            paramContentValues.putNull("TEXT_NOTIFY_COLOUR");
        }
        if (tagSettings.notifyCompare != null) {
            paramContentValues.put("NOTIFY_COMPARE", tagSettings.notifyCompare);
        } else {
            paramContentValues.putNull("NOTIFY_COMPARE");
        }
        if (tagSettings.notifyRingtone != null) {
            paramContentValues.put("RINGTONE_NOTIFY", tagSettings.notifyRingtone);
        } else {
            paramContentValues.putNull("RINGTONE_NOTIFY");
        }
        localObject = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(tagSettings.notifyVibrate);
        if (localObject != null) {
            paramContentValues.put("VIBRATE_NOTIFY", (Integer) localObject);
        } else {
            paramContentValues.putNull("VIBRATE_NOTIFY");
        }
        localObject = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(tagSettings.notifyLed);
        if (localObject != null) {
            paramContentValues.put("LED_NOTIFY", (Integer) localObject);
        } else {
            paramContentValues.putNull("LED_NOTIFY");
        }
        localObject = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(tagSettings.showOnList);
        if (localObject != null) {
            paramContentValues.put("SHOW_ON_LIST", (Integer) localObject);
            // Returns early only to skip the putNull below; this is the last column, so nothing
            // else is missed.
            return;
        }
        paramContentValues.putNull("SHOW_ON_LIST");
    }

    @Override
    public final void bindToInsertValues(ContentValues paramContentValues, Model paramModel) {
        TagSettings tagSettings = (TagSettings) paramModel;
        if (tagSettings.accountId != null) {
            paramContentValues.put("ACCOUNT_ID", tagSettings.accountId);
        } else {
            paramContentValues.putNull("ACCOUNT_ID");
        }
        if (tagSettings.tagName != null) {
            paramContentValues.put("TAG_NAME", tagSettings.tagName);
        } else {
            paramContentValues.putNull("TAG_NAME");
        }
        if (tagSettings.showDataWhere != null) {
            paramContentValues.put("SHOW_DATA_WHERE", tagSettings.showDataWhere);
        } else {
            paramContentValues.putNull("SHOW_DATA_WHERE");
        }
        Object localObject = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(tagSettings.notifyEnabled);
        if (localObject != null) {
            paramContentValues.put("NOTIFY_ENABLED", (Integer) localObject);
        } else {
            paramContentValues.putNull("NOTIFY_ENABLED");
        }
        if (tagSettings.notifyAmount != null) {
            paramContentValues.put("NOTIFY_AMOUNT", tagSettings.notifyAmount);
        } else {
            paramContentValues.putNull("NOTIFY_AMOUNT");
        }
        if (tagSettings.textColourNormal != null) {
            paramContentValues.put("TEXT_NORMAL_COLOUR", tagSettings.textColourNormal);
        } else {
            paramContentValues.putNull("TEXT_NORMAL_COLOUR");
        }
        if (tagSettings.textColourNotify != null) {
            paramContentValues.put("TEXT_NOTIFY_COLOUR", tagSettings.textColourNotify);
        } else {
            paramContentValues.putNull("TEXT_NOTIFY_COLOUR");
        }
        if (tagSettings.notifyCompare != null) {
            paramContentValues.put("NOTIFY_COMPARE", tagSettings.notifyCompare);
        } else {
            paramContentValues.putNull("NOTIFY_COMPARE");
        }
        if (tagSettings.notifyRingtone != null) {
            paramContentValues.put("RINGTONE_NOTIFY", tagSettings.notifyRingtone);
        } else {
            paramContentValues.putNull("RINGTONE_NOTIFY");
        }
        localObject = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(tagSettings.notifyVibrate);
        if (localObject != null) {
            paramContentValues.put("VIBRATE_NOTIFY", (Integer) localObject);
        } else {
            paramContentValues.putNull("VIBRATE_NOTIFY");
        }
        localObject = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(tagSettings.notifyLed);
        if (localObject != null) {
            paramContentValues.put("LED_NOTIFY", (Integer) localObject);
        } else {
            paramContentValues.putNull("LED_NOTIFY");
        }
        localObject = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(tagSettings.showOnList);
        if (localObject != null) {
            paramContentValues.put("SHOW_ON_LIST", (Integer) localObject);
            return;
        }
        paramContentValues.putNull("SHOW_ON_LIST");
    }

    /**
     * Binds in the exact order of getInsertStatementQuery: index 1 is ACCOUNT_ID through index 12
     * SHOW_ON_LIST. "_id" is left out so SQLite assigns it; adding or reordering a column means
     * renumbering every index below.
     */
    @Override
    public final void bindToStatement(SQLiteStatement paramSQLiteStatement, Model paramModel) {
        TagSettings tagSettings = (TagSettings) paramModel;
        if (tagSettings.accountId != null) {
            paramSQLiteStatement.bindLong(1, tagSettings.accountId);
        } else {
            paramSQLiteStatement.bindNull(1);
        }
        if (tagSettings.tagName != null) {
            paramSQLiteStatement.bindString(2, tagSettings.tagName);
        } else {
            paramSQLiteStatement.bindNull(2);
        }
        if (tagSettings.showDataWhere != null) {
            paramSQLiteStatement.bindString(3, tagSettings.showDataWhere);
        } else {
            paramSQLiteStatement.bindNull(3);
        }
        // Booleans go through the registered Boolean type converter, which is expected to yield an
        // Integer; the cast below fails if a converter returning another type is registered.
        Object localObject = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(tagSettings.notifyEnabled);
        if (localObject != null) {
            paramSQLiteStatement.bindLong(4, ((Integer) localObject).intValue());
        } else {
            paramSQLiteStatement.bindNull(4);
        }
        if (tagSettings.notifyAmount != null) {
            // notifyAmount is widened from float to double for binding; the REAL column keeps the
            // double, so a value like 0.1f is stored as about 0.10000000149 rather than 0.1.
            paramSQLiteStatement.bindDouble(5, tagSettings.notifyAmount.floatValue());
        } else {
            paramSQLiteStatement.bindNull(5);
        }
        if (tagSettings.textColourNormal != null) {
            paramSQLiteStatement.bindLong(6, tagSettings.textColourNormal.intValue());
        } else {
            paramSQLiteStatement.bindNull(6);
        }
        if (tagSettings.textColourNotify != null) {
            paramSQLiteStatement.bindLong(7, tagSettings.textColourNotify.intValue());
        } else {
            paramSQLiteStatement.bindNull(7);
        }
        if (tagSettings.notifyCompare != null) {
            paramSQLiteStatement.bindString(8, tagSettings.notifyCompare);
        } else {
            paramSQLiteStatement.bindNull(8);
        }
        if (tagSettings.notifyRingtone != null) {
            paramSQLiteStatement.bindString(9, tagSettings.notifyRingtone);
        } else {
            paramSQLiteStatement.bindNull(9);
        }
        localObject = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(tagSettings.notifyVibrate);
        if (localObject != null) {
            paramSQLiteStatement.bindLong(10, ((Integer) localObject).intValue());
        } else {
            paramSQLiteStatement.bindNull(10);
        }
        localObject = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(tagSettings.notifyLed);
        if (localObject != null) {
            paramSQLiteStatement.bindLong(11, ((Integer) localObject).intValue());
        } else {
            paramSQLiteStatement.bindNull(11);
        }
        localObject = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(tagSettings.showOnList);
        if (localObject != null) {
            paramSQLiteStatement.bindLong(12, ((Integer) localObject).intValue());
            return;
        }
        paramSQLiteStatement.bindNull(12);
    }

    @Override
    public final boolean exists(Model paramModel) {
        TagSettings tagSettings = (TagSettings) paramModel;
        // A row counts as existing only with a positive rowId, so a null or zero id routes the
        // save to an insert rather than an update.
        return (tagSettings.rowId != null) && (tagSettings.rowId.longValue() > 0L);
    }

    @Override
    public final long getAutoIncrementingId(Model paramModel) {
        // Unboxes rowId with no null check, so calling this on a model that has never been saved
        // or loaded throws a NullPointerException.
        return ((TagSettings) paramModel).rowId.longValue();
    }

    @Override
    public final ConditionQueryBuilder getPrimaryModelWhere(Model paramModel) {
        Class localClass = TagSettings.class;
        TagSettings tagSettings = (TagSettings) paramModel;
        // Matches on the current rowId; with a null rowId the condition matches no stored row.
        return new ConditionQueryBuilder(localClass, Condition.column("_id").is(tagSettings.rowId));
    }

    @Override
    public final void loadFromCursor(Cursor paramCursor, Model paramModel) {
        TagSettings localTagSettings = (TagSettings) paramModel;
        int i = paramCursor.getColumnIndex("_id");
        if (i != -1) {
            // An SQL NULL becomes a null field; testing isNull first matters because getLong or
            // getInt would return 0 and lose the difference.
            if (paramCursor.isNull(i)) {
                localTagSettings.rowId = null;
            } else {
                localTagSettings.rowId = Long.valueOf(paramCursor.getLong(i));
            }
        }
        i = paramCursor.getColumnIndex("ACCOUNT_ID");
        if (i != -1) {
            if (paramCursor.isNull(i)) {
                localTagSettings.accountId = null;
            } else {
                localTagSettings.accountId = Long.valueOf(paramCursor.getLong(i));
            }
        }
        i = paramCursor.getColumnIndex("TAG_NAME");
        if (i != -1) {
            if (paramCursor.isNull(i)) {
                localTagSettings.tagName = null;
            } else {
                localTagSettings.tagName = paramCursor.getString(i);
            }
        }
        i = paramCursor.getColumnIndex("SHOW_DATA_WHERE");
        if (i != -1) {
            if (paramCursor.isNull(i)) {
                localTagSettings.showDataWhere = null;
            } else {
                localTagSettings.showDataWhere = paramCursor.getString(i);
            }
        }
        i = paramCursor.getColumnIndex("NOTIFY_ENABLED");
        if (i != -1) {
            if (paramCursor.isNull(i)) {
                localTagSettings.notifyEnabled = null;
            } else {
                // The stored Integer is turned back into a Boolean by the same converter used when
                // binding, so both directions stay consistent.
                localTagSettings.notifyEnabled = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(paramCursor.getInt(i));
            }
        }
        i = paramCursor.getColumnIndex("NOTIFY_AMOUNT");
        if (i != -1) {
            if (paramCursor.isNull(i)) {
                localTagSettings.notifyAmount = null;
            } else {
                // REAL values are read back as float, so digits beyond float precision stored by
                // other writers are dropped.
                localTagSettings.notifyAmount = Float.valueOf(paramCursor.getFloat(i));
            }
        }
        i = paramCursor.getColumnIndex("TEXT_NORMAL_COLOUR");
        if (i != -1) {
            if (paramCursor.isNull(i)) {
                localTagSettings.textColourNormal = null;
            } else {
                localTagSettings.textColourNormal = Integer.valueOf(paramCursor.getInt(i));
            }
        }
        i = paramCursor.getColumnIndex("TEXT_NOTIFY_COLOUR");
        if (i != -1) {
            if (paramCursor.isNull(i)) {
                localTagSettings.textColourNotify = null;
            } else {
                localTagSettings.textColourNotify = Integer.valueOf(paramCursor.getInt(i));
            }
        }
        i = paramCursor.getColumnIndex("NOTIFY_COMPARE");
        if (i != -1) {
            if (paramCursor.isNull(i)) {
                localTagSettings.notifyCompare = null;
            } else {
                localTagSettings.notifyCompare = paramCursor.getString(i);
            }
        }
        i = paramCursor.getColumnIndex("RINGTONE_NOTIFY");
        if (i != -1) {
            if (paramCursor.isNull(i)) {
                localTagSettings.notifyRingtone = null;
            } else {
                localTagSettings.notifyRingtone = paramCursor.getString(i);
            }
        }
        i = paramCursor.getColumnIndex("VIBRATE_NOTIFY");
        if (i != -1) {
            if (paramCursor.isNull(i)) {
                localTagSettings.notifyVibrate = null;
            } else {
                localTagSettings.notifyVibrate = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(paramCursor.getInt(i));
            }
        }
        i = paramCursor.getColumnIndex("LED_NOTIFY");
        if (i != -1) {
            if (paramCursor.isNull(i)) {
                localTagSettings.notifyLed = null;
            } else {
                localTagSettings.notifyLed = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(paramCursor.getInt(i));
            }
        }
        int j = paramCursor.getColumnIndex("SHOW_ON_LIST");
        if (j != -1) {
            if (paramCursor.isNull(j)) {
                localTagSettings.showOnList = null;
            } else {
                localTagSettings.showOnList = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(paramCursor.getInt(j));
            }
        }
    }

    @Override
    public final Model newInstance() {
        return new TagSettings();
    }

    @Override
    public final void updateAutoIncrement(Model paramModel, long paramLong) {
        ((TagSettings) paramModel).rowId = Long.valueOf(paramLong);
    }

    @Override
    public final Class<TagSettings> getModelClass() {
        return TagSettings.class;
    }

    @Override
    public final String getTableName() {
        return "tag_settings";
    }

    @Override
    protected final String getInsertStatementQuery() {
        // The column order here defines the bind indexes 1 to 12 used in bindToStatement.
        return "INSERT INTO `tag_settings` (`ACCOUNT_ID`, `TAG_NAME`, `SHOW_DATA_WHERE`, `NOTIFY_ENABLED`, `NOTIFY_AMOUNT`, `TEXT_NORMAL_COLOUR`, `TEXT_NOTIFY_COLOUR`, `NOTIFY_COMPARE`, `RINGTONE_NOTIFY`, `VIBRATE_NOTIFY`, `LED_NOTIFY`, `SHOW_ON_LIST`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "_id";
    }

    @Override
    public final ConditionQueryBuilder<TagSettings> createPrimaryModelWhere() {
        // Builds the primary key condition with a "?" placeholder, for callers that bind the id
        // later instead of using a model's value.
        return new ConditionQueryBuilder<>(TagSettings.class, Condition.column("_id").is("?"));
    }

    @Override
    public final String getCreationQuery() {
        // "_id" is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite never reuses the id of a deleted
        // row. All other columns are nullable with no defaults, matching the null handling in the
        // bind methods; booleans are stored as INTEGER via the converter.
        return "CREATE TABLE IF NOT EXISTS `tag_settings`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `ACCOUNT_ID` INTEGER, `TAG_NAME` TEXT, `SHOW_DATA_WHERE` TEXT, `NOTIFY_ENABLED` INTEGER, `NOTIFY_AMOUNT` REAL, `TEXT_NORMAL_COLOUR` INTEGER, `TEXT_NOTIFY_COLOUR` INTEGER, `NOTIFY_COMPARE` TEXT, `RINGTONE_NOTIFY` TEXT, `VIBRATE_NOTIFY` INTEGER, `LED_NOTIFY` INTEGER, `SHOW_ON_LIST` INTEGER);";
    }
}
