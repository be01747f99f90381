/*
 * Maps Account objects to and from the ACCOUNT SQLite table for DBFlow. Writes go through one of
 * two routes: a compiled INSERT whose five placeholders bindToStatement fills, or ContentValues
 * built by bindToInsertValues (without _id) or bindToContentValues (with _id). Reads go through
 * loadFromCursor. The auto-increment _id is the only key; updateAutoIncrement copies it into
 * Account.rowId, getPrimaryModelWhere uses it in WHERE clauses, and exists reports a positive
 * rowId as stored. Every text field may be null and is written and read as SQL NULL.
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
 * DBFlow adapter mapping {@link Account} to the ACCOUNT table.
 */
public final class AccountAdapter extends ModelAdapter<Account> {

    @Override
    public final String getTableName() {
        return "ACCOUNT";
    }

    @Override
    public final Class<Account> getModelClass() {
        return Account.class;
    }

    /**
     * IF NOT EXISTS lets this run against a database that already has the table without failing.
     * lastUpdate is stored as TEXT, in whatever form AppUtils.formatDateTime produces.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `ACCOUNT`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `ACCOUNTNAME` TEXT, `USERNAME` TEXT, `PASSWORD` TEXT, `PROVIDER` TEXT, `LASTUPDATE` TEXT);";
    }

    /**
     * _id is left out so SQLite assigns it. The column order here fixes the bind indices 1 to 5
     * used in bindToStatement, so the two must be changed together.
     */
    @Override
    protected final String getInsertStatementQuery() {
        return "INSERT INTO `ACCOUNT` (`ACCOUNTNAME`, `USERNAME`, `PASSWORD`, `PROVIDER`, `LASTUPDATE`) VALUES (?, ?, ?, ?, ?)";
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "_id";
    }

    /**
     * rowId must be non-null here, since unboxing a null Long throws NullPointerException.
     */
    @Override
    public final long getAutoIncrementingId(final Account model) {
        return model.rowId;
    }

    @Override
    public final void updateAutoIncrement(final Account model, final long id) {
        model.rowId = id;
    }

    /**
     * Selects by the model's rowId; as _id is the primary key, at most one row matches.
     */
    @Override
    public final ConditionQueryBuilder<Account> getPrimaryModelWhere(final Account model) {
        return new ConditionQueryBuilder<>(getModelClass(),
                Condition.column("_id").is(model.rowId));
    }

    /**
     * Builds the same _id condition as getPrimaryModelWhere but with the literal "?" in place of
     * an id, so it is tied to no particular model.
     */
    @Override
    public final ConditionQueryBuilder<Account> createPrimaryModelWhere() {
        return new ConditionQueryBuilder<>(getModelClass(), Condition
                .column("_id").is("?"));
    }

    /**
     * Fills the INSERT from getInsertStatementQuery in order: accountName to 1, username to 2,
     * password to 3, provider to 4, lastUpdate to 5. Each null field is bound as SQL NULL, and
     * rowId is not bound because SQLite generates _id.
     */
    @Override
    public final void bindToStatement(
            @NonNull final SQLiteStatement sqLiteStatement,
            @NonNull final Account model) {
        if (model.accountName != null) {
            sqLiteStatement.bindString(1, model.accountName);
        } else {
            sqLiteStatement.bindNull(1);
        }
        if (model.username != null) {
            sqLiteStatement.bindString(2, model.username);
        } else {
            sqLiteStatement.bindNull(2);
        }
        if (model.password != null) {
            sqLiteStatement.bindString(3, model.password);
        } else {
            sqLiteStatement.bindNull(3);
        }
        if (model.provider != null) {
            sqLiteStatement.bindString(4, model.provider);
        } else {
            sqLiteStatement.bindNull(4);
        }
        if (model.lastUpdate != null) {
            sqLiteStatement.bindString(5, model.lastUpdate);
        } else {
            sqLiteStatement.bindNull(5);
        }
    }

    /**
     * Decides from rowId alone, with no database query: null or 0 gives false, and 12 gives true
     * even if row 12 has since been deleted.
     */
    @Override
    public final boolean exists(@NonNull final Account model) {
        return model.rowId != null && model.rowId > 0;
    }

    @NonNull
    @Override
    public final Account newInstance() {
        return new Account();
    }

    /**
     * Uses the same columns as the INSERT statement, without _id, so an insert through
     * ContentValues also lets SQLite pick the id.
     */
    @Override
    public final void bindToInsertValues(@NonNull final ContentValues contentValues, @NonNull final Account model) {
        if (model.accountName != null) {
            contentValues.put("ACCOUNTNAME", model.accountName);
        } else {
            contentValues.putNull("ACCOUNTNAME");
        }
        if (model.username != null) {
            contentValues.put("USERNAME", model.username);
        } else {
            contentValues.putNull("USERNAME");
        }
        if (model.password != null) {
            contentValues.put("PASSWORD", model.password);
        } else {
            contentValues.putNull("PASSWORD");
        }
        if (model.provider != null) {
            contentValues.put("PROVIDER", model.provider);
        } else {
            contentValues.putNull("PROVIDER");
        }
        if (model.lastUpdate != null) {
            contentValues.put("LASTUPDATE", model.lastUpdate);
        } else {
            contentValues.putNull("LASTUPDATE");
        }
    }

    /**
     * Unlike bindToInsertValues, this includes _id, written as NULL when rowId is unset, so the
     * values carry the row's key along with its data.
     */
    @Override
    public final void bindToContentValues(@NonNull final ContentValues contentValues,
            @NonNull
            final Account model) {
        if (model.rowId != null) {
            contentValues.put("_id", model.rowId);
        } else {
            contentValues.putNull("_id");
        }
        if (model.accountName != null) {
            contentValues.put("ACCOUNTNAME", model.accountName);
        } else {
            contentValues.putNull("ACCOUNTNAME");
        }
        if (model.username != null) {
            contentValues.put("USERNAME", model.username);
        } else {
            contentValues.putNull("USERNAME");
        }
        if (model.password != null) {
            contentValues.put("PASSWORD", model.password);
        } else {
            contentValues.putNull("PASSWORD");
        }
        if (model.provider != null) {
            contentValues.put("PROVIDER", model.provider);
        } else {
            contentValues.putNull("PROVIDER");
        }
        if (model.lastUpdate != null) {
            contentValues.put("LASTUPDATE", model.lastUpdate);
        } else {
            contentValues.putNull("LASTUPDATE");
        }
    }

    /**
     * getColumnIndex returns -1 for a column the cursor does not contain, and such fields are left
     * as they were. A query selecting only some columns therefore updates only those fields, while
     * a stored SQL NULL does set its field to null.
     */
    @Override
    public final void loadFromCursor(@NonNull final Cursor cursor, @NonNull final Account model) {
        int index;
        index = cursor.getColumnIndex("_id");
        if (index != -1) {
            if (cursor.isNull(index)) {
                model.rowId = null;
            } else {
                model.rowId = cursor.getLong(index);
            }
        }
        index = cursor.getColumnIndex("ACCOUNTNAME");
        if (index != -1) {
            if (cursor.isNull(index)) {
                model.accountName = null;
            } else {
                model.accountName = cursor.getString(index);
            }
        }
        index = cursor.getColumnIndex("USERNAME");
        if (index != -1) {
            if (cursor.isNull(index)) {
                model.username = null;
            } else {
                model.username = cursor.getString(index);
            }
        }
        index = cursor.getColumnIndex("PASSWORD");
        if (index != -1) {
            if (cursor.isNull(index)) {
                model.password = null;
            } else {
                model.password = cursor.getString(index);
            }
        }
        index = cursor.getColumnIndex("PROVIDER");
        if (index != -1) {
            if (cursor.isNull(index)) {
                model.provider = null;
            } else {
                model.provider = cursor.getString(index);
            }
        }
        index = cursor.getColumnIndex("LASTUPDATE");
        if (index != -1) {
            if (cursor.isNull(index)) {
                model.lastUpdate = null;
            } else {
                model.lastUpdate = cursor.getString(index);
            }
        }
    }
}
