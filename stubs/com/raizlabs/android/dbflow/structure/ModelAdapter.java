// Stand-in for DBFlow's runtime (com.raizlabs.android.dbflow), written from the app's callers;
// no registry serves DBFlow. See README, "Stand-ins (stubs/)".
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;

/**
 * Maps one model class to its table. The app writes one subclass per table (schema, binding,
 * loading); the writes below are built on those methods and run on the database of
 * {@link FlowManager}, always with the values bound as parameters.
 */
public abstract class ModelAdapter<ModelClass extends Model> {

    public abstract String getTableName();

    public abstract Class<ModelClass> getModelClass();

    public abstract String getCreationQuery();

    /** INSERT statement with one '?' per column that {@link #bindToStatement} binds. */
    protected abstract String getInsertStatementQuery();

    public abstract String getAutoIncrementingColumnName();

    public abstract long getAutoIncrementingId(ModelClass model);

    public abstract void updateAutoIncrement(ModelClass model, long id);

    /** Condition that selects the model's own row. */
    public abstract ConditionQueryBuilder<ModelClass> getPrimaryModelWhere(ModelClass model);

    /** The primary-key condition with a '?' placeholder in place of the id. */
    protected abstract ConditionQueryBuilder<ModelClass> createPrimaryModelWhere();

    public abstract void bindToStatement(SQLiteStatement statement, ModelClass model);

    /** All columns, the id included. */
    public abstract void bindToContentValues(ContentValues contentValues, ModelClass model);

    /** All columns but the id. */
    public abstract void bindToInsertValues(ContentValues contentValues, ModelClass model);

    public abstract boolean exists(ModelClass model);

    public abstract ModelClass newInstance();

    /** Copies the columns the cursor holds into the model. */
    public abstract void loadFromCursor(Cursor cursor, ModelClass model);

    /** A new model filled from the cursor's current row. */
    public ModelClass loadFromCursor(Cursor cursor) {
        ModelClass model = newInstance();
        loadFromCursor(cursor, model);
        return model;
    }

    private SQLiteDatabase getDatabase() {
        return FlowManager.getDatabaseForTable(getModelClass()).getWritableDatabase();
    }

    /**
     * The compiled insert statement; the caller binds it and closes it.
     */
    public SQLiteStatement getInsertStatement() {
        return getDatabase().compileStatement(getInsertStatementQuery());
    }

    /**
     * Updates the model's row when {@link #exists} says it is stored and the row is still there;
     * otherwise inserts it.
     */
    public void save(ModelClass model) {
        if (!exists(model) || update(model) == 0) {
            insert(model);
        }
    }

    /**
     * Inserts a row and writes the id it got back into the model.
     *
     * @throws android.database.SQLException when the row breaks a constraint of the table
     */
    public void insert(ModelClass model) {
        SQLiteStatement statement = getInsertStatement();
        try {
            bindToStatement(statement, model);
            long id = statement.executeInsert();
            updateAutoIncrement(model, id);
        } finally {
            statement.close();
        }
    }

    /**
     * Writes the model's fields to its row.
     *
     * @return the number of rows changed (0 when the row is gone)
     */
    public int update(ModelClass model) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        ConditionQueryBuilder<ModelClass> where = getPrimaryModelWhere(model);
        return getDatabase().update(getTableName(), values, where.getQuery(), where.getArgs());
    }

    /**
     * Deletes the model's row.
     *
     * @return the number of rows deleted
     */
    public int delete(ModelClass model) {
        ConditionQueryBuilder<ModelClass> where = getPrimaryModelWhere(model);
        return getDatabase().delete(getTableName(), where.getQuery(), where.getArgs());
    }
}
