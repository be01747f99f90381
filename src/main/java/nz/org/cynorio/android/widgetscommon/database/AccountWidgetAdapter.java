/*
 * Maps AccountWidget objects to and from the ACCOUNTWIDGET SQLite table for DBFlow, in the same
 * pattern as AccountAdapter. bindToStatement fills the nine-placeholder INSERT, bindToInsertValues
 * and bindToContentValues build ContentValues without and with _id, and loadFromCursor copies
 * columns back into a model. The _id key lives in AccountWidget.rowId; updateAutoIncrement sets
 * it, and getPrimaryModelWhere and exists read it. Integer and Long fields travel as SQL INTEGER
 * and strings as TEXT, with null written and read as SQL NULL throughout.
 */
package nz.org.cynorio.android.widgetscommon.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.support.annotation.NonNull;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * DBFlow adapter mapping {@link AccountWidget} to the ACCOUNTWIDGET table.
 */
public final class AccountWidgetAdapter extends ModelAdapter<AccountWidget> {

    @Override
    public final String getTableName() {
        return "ACCOUNTWIDGET";
    }

    @Override
    public final Class<AccountWidget> getModelClass() {
        return AccountWidget.class;
    }

    /**
     * APPWIDGETID and ACCOUNT_ID are plain INTEGER columns with no UNIQUE or foreign-key
     * constraint. The table itself therefore accepts several rows for one widget id, or an account
     * id with no matching ACCOUNT row.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `ACCOUNTWIDGET`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `APPWIDGETID` INTEGER, `ACCOUNT_ID` INTEGER, `WIDGET_STYLE` TEXT, `TITLE_COLOUR` INTEGER, `SHOW_TOP_LEFT` TEXT, `SHOW_TOP_RIGHT` TEXT, `SHOW_BOTTOM_LEFT` TEXT, `SHOW_BOTTOM_RIGHT` TEXT, `SHOW_WIDGET_TYPE` TEXT);";
    }

    /**
     * Column order fixes the bind indices used in bindToStatement: APPWIDGETID 1, ACCOUNT_ID 2,
     * WIDGET_STYLE 3, TITLE_COLOUR 4, the four corners 5 to 8, and SHOW_WIDGET_TYPE 9. _id is
     * omitted so SQLite assigns it.
     */
    @Override
    protected final String getInsertStatementQuery() {
        return "INSERT INTO `ACCOUNTWIDGET` (`APPWIDGETID`, `ACCOUNT_ID`, `WIDGET_STYLE`, `TITLE_COLOUR`, `SHOW_TOP_LEFT`, `SHOW_TOP_RIGHT`, `SHOW_BOTTOM_LEFT`, `SHOW_BOTTOM_RIGHT`, `SHOW_WIDGET_TYPE`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    /**
     * _id is the column SQLite fills on insert; getAutoIncrementingId and updateAutoIncrement move
     * its value between the row and rowId.
     */
    @Override
    public final String getAutoIncrementingColumnName() {
        return "_id";
    }

    /**
     * Unboxing rowId requires it to be non-null; a null Long here throws NullPointerException.
     */
    @Override
    public final long getAutoIncrementingId(final AccountWidget model) {
        return model.rowId;
    }

    @Override
    public final void updateAutoIncrement(final AccountWidget model, final long id) {
        // Copies a generated id into the model. SQLite AUTOINCREMENT ids start at 1, so exists
        // then returns true for this model.
        model.rowId = id;
    }

    /**
     * Selects by the model's rowId; as _id is the primary key, at most one row matches.
     */
    @Override
    public final ConditionQueryBuilder<AccountWidget> getPrimaryModelWhere(final AccountWidget model) {
        return new ConditionQueryBuilder<>(getModelClass(),
                Condition.column("_id").is(model.rowId));
    }

    /**
     * Builds the same _id condition with the literal "?" instead of a model's id, so it belongs to
     * no particular instance.
     */
    @Override
    public final ConditionQueryBuilder<AccountWidget> createPrimaryModelWhere() {
        return new ConditionQueryBuilder<>(getModelClass(), Condition
                .column("_id").is("?"));
    }

    /**
     * Each nullable field is bound at its INSERT index or as SQL NULL. rowId is not bound because
     * SQLite generates _id, and the Integer fields are widened to long for bindLong.
     */
    @Override
    public final void bindToStatement(
            @NonNull final SQLiteStatement sqLiteStatement,
            @NonNull final AccountWidget model) {
        if (model.appWidgetId != null) {
            sqLiteStatement.bindLong(1, model.appWidgetId);
        } else {
            sqLiteStatement.bindNull(1);
        }
        if (model.accountId != null) {
            sqLiteStatement.bindLong(2, model.accountId);
        } else {
            sqLiteStatement.bindNull(2);
        }
        if (model.widgetStyle != null) {
            sqLiteStatement.bindString(3, model.widgetStyle);
        } else {
            sqLiteStatement.bindNull(3);
        }
        // bindLong widens the int, so the default colour 0xFFFFFFFF, which is the int -1, is
        // stored as -1. getInt reads it back as -1, giving the same bits.
        if (model.titleColour != null) {
            sqLiteStatement.bindLong(4, model.titleColour);
        } else {
            sqLiteStatement.bindNull(4);
        }
        if (model.showTopLeft != null) {
            sqLiteStatement.bindString(5, model.showTopLeft);
        } else {
            sqLiteStatement.bindNull(5);
        }
        if (model.showTopRight != null) {
            sqLiteStatement.bindString(6, model.showTopRight);
        } else {
            sqLiteStatement.bindNull(6);
        }
        if (model.showBottomLeft != null) {
            sqLiteStatement.bindString(7, model.showBottomLeft);
        } else {
            sqLiteStatement.bindNull(7);
        }
        if (model.showBottomRight != null) {
            sqLiteStatement.bindString(8, model.showBottomRight);
        } else {
            sqLiteStatement.bindNull(8);
        }
        if (model.showWidgetType != null) {
            sqLiteStatement.bindString(9, model.showWidgetType);
        } else {
            sqLiteStatement.bindNull(9);
        }
    }

    /**
     * Decides from rowId alone, without querying: null or 0 gives false, and 3 gives true whether
     * or not row 3 is still in the table.
     */
    @Override
    public final boolean exists(@NonNull final AccountWidget model) {
        return model.rowId != null && model.rowId > 0;
    }

    @NonNull
    @Override
    public final AccountWidget newInstance() {
        return new AccountWidget();
    }

    /**
     * Uses the same nine columns as the INSERT statement and no _id, so SQLite picks the id here
     * too.
     */
    @Override
    public final void bindToInsertValues(@NonNull final ContentValues contentValues, @NonNull final AccountWidget model) {
        // ContentValues.put chooses its overload from the boxed type, so Integer and Long fields
        // go in as integers and Strings as text.
        if (model.appWidgetId != null) {
            contentValues.put("APPWIDGETID", model.appWidgetId);
        } else {
            contentValues.putNull("APPWIDGETID");
        }
        if (model.accountId != null) {
            contentValues.put("ACCOUNT_ID", model.accountId);
        } else {
            contentValues.putNull("ACCOUNT_ID");
        }
        if (model.widgetStyle != null) {
            contentValues.put("WIDGET_STYLE", model.widgetStyle);
        } else {
            contentValues.putNull("WIDGET_STYLE");
        }
        if (model.titleColour != null) {
            contentValues.put("TITLE_COLOUR", model.titleColour);
        } else {
            contentValues.putNull("TITLE_COLOUR");
        }
        if (model.showTopLeft != null) {
            contentValues.put("SHOW_TOP_LEFT", model.showTopLeft);
        } else {
            contentValues.putNull("SHOW_TOP_LEFT");
        }
        if (model.showTopRight != null) {
            contentValues.put("SHOW_TOP_RIGHT", model.showTopRight);
        } else {
            contentValues.putNull("SHOW_TOP_RIGHT");
        }
        if (model.showBottomLeft != null) {
            contentValues.put("SHOW_BOTTOM_LEFT", model.showBottomLeft);
        } else {
            contentValues.putNull("SHOW_BOTTOM_LEFT");
        }
        if (model.showBottomRight != null) {
            contentValues.put("SHOW_BOTTOM_RIGHT", model.showBottomRight);
        } else {
            contentValues.putNull("SHOW_BOTTOM_RIGHT");
        }
        if (model.showWidgetType != null) {
            contentValues.put("SHOW_WIDGET_TYPE", model.showWidgetType);
        } else {
            contentValues.putNull("SHOW_WIDGET_TYPE");
        }
    }

    /**
     * Adds _id before the other nine columns, written as NULL when rowId is unset; the rest
     * matches bindToInsertValues.
     */
    @Override
    public final void bindToContentValues(@NonNull final ContentValues contentValues,
            @NonNull
            final AccountWidget model) {
        if (model.rowId != null) {
            contentValues.put("_id", model.rowId);
        } else {
            contentValues.putNull("_id");
        }
        if (model.appWidgetId != null) {
            contentValues.put("APPWIDGETID", model.appWidgetId);
        } else {
            contentValues.putNull("APPWIDGETID");
        }
        if (model.accountId != null) {
            contentValues.put("ACCOUNT_ID", model.accountId);
        } else {
            contentValues.putNull("ACCOUNT_ID");
        }
        if (model.widgetStyle != null) {
            contentValues.put("WIDGET_STYLE", model.widgetStyle);
        } else {
            contentValues.putNull("WIDGET_STYLE");
        }
        if (model.titleColour != null) {
            contentValues.put("TITLE_COLOUR", model.titleColour);
        } else {
            contentValues.putNull("TITLE_COLOUR");
        }
        if (model.showTopLeft != null) {
            contentValues.put("SHOW_TOP_LEFT", model.showTopLeft);
        } else {
            contentValues.putNull("SHOW_TOP_LEFT");
        }
        if (model.showTopRight != null) {
            contentValues.put("SHOW_TOP_RIGHT", model.showTopRight);
        } else {
            contentValues.putNull("SHOW_TOP_RIGHT");
        }
        if (model.showBottomLeft != null) {
            contentValues.put("SHOW_BOTTOM_LEFT", model.showBottomLeft);
        } else {
            contentValues.putNull("SHOW_BOTTOM_LEFT");
        }
        if (model.showBottomRight != null) {
            contentValues.put("SHOW_BOTTOM_RIGHT", model.showBottomRight);
        } else {
            contentValues.putNull("SHOW_BOTTOM_RIGHT");
        }
        if (model.showWidgetType != null) {
            contentValues.put("SHOW_WIDGET_TYPE", model.showWidgetType);
        } else {
            contentValues.putNull("SHOW_WIDGET_TYPE");
        }
    }

    /**
     * A column missing from the cursor gives index -1 and leaves its field untouched, so a new
     * AccountWidget keeps its "black" style and white title colour unless the cursor has those
     * columns. A column that is present but NULL overwrites the default with null.
     */
    @Override
    public final void loadFromCursor(@NonNull final Cursor cursor, @NonNull final AccountWidget model) {
        int index;
        index = cursor.getColumnIndex("_id");
        if (index != -1) {
            if (cursor.isNull(index)) {
                model.rowId = null;
            } else {
                model.rowId = cursor.getLong(index);
            }
        }
        index = cursor.getColumnIndex("APPWIDGETID");
        if (index != -1) {
            if (cursor.isNull(index)) {
                model.appWidgetId = null;
            } else {
                // APPWIDGETID is read with getInt to fit the Integer field, while ACCOUNT_ID below
                // uses getLong for its Long field.
                model.appWidgetId = cursor.getInt(index);
            }
        }
        index = cursor.getColumnIndex("ACCOUNT_ID");
        if (index != -1) {
            if (cursor.isNull(index)) {
                model.accountId = null;
            } else {
                model.accountId = cursor.getLong(index);
            }
        }
        index = cursor.getColumnIndex("WIDGET_STYLE");
        if (index != -1) {
            if (cursor.isNull(index)) {
                // A stored NULL style is kept as null here, not replaced by the "black" default.
                model.widgetStyle = null;
            } else {
                model.widgetStyle = cursor.getString(index);
            }
        }
        index = cursor.getColumnIndex("TITLE_COLOUR");
        if (index != -1) {
            if (cursor.isNull(index)) {
                model.titleColour = null;
            } else {
                model.titleColour = cursor.getInt(index);
            }
        }
        index = cursor.getColumnIndex("SHOW_TOP_LEFT");
        if (index != -1) {
            if (cursor.isNull(index)) {
                model.showTopLeft = null;
            } else {
                model.showTopLeft = cursor.getString(index);
            }
        }
        index = cursor.getColumnIndex("SHOW_TOP_RIGHT");
        if (index != -1) {
            if (cursor.isNull(index)) {
                model.showTopRight = null;
            } else {
                model.showTopRight = cursor.getString(index);
            }
        }
        index = cursor.getColumnIndex("SHOW_BOTTOM_LEFT");
        if (index != -1) {
            if (cursor.isNull(index)) {
                model.showBottomLeft = null;
            } else {
                model.showBottomLeft = cursor.getString(index);
            }
        }
        index = cursor.getColumnIndex("SHOW_BOTTOM_RIGHT");
        if (index != -1) {
            if (cursor.isNull(index)) {
                model.showBottomRight = null;
            } else {
                model.showBottomRight = cursor.getString(index);
            }
        }
        index = cursor.getColumnIndex("SHOW_WIDGET_TYPE");
        if (index != -1) {
            if (cursor.isNull(index)) {
                model.showWidgetType = null;
            } else {
                model.showWidgetType = cursor.getString(index);
            }
        }
    }
}
