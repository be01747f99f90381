// Stand-in for DBFlow's runtime (com.raizlabs.android.dbflow), written from the app's callers;
// no registry serves DBFlow. See README, "Stand-ins (stubs/)".
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A whole SELECT: columns, table, conditions and order. It runs when one of the query methods is
 * called, with the condition values bound as parameters.
 */
public class Where<ModelClass extends Model> {

    private final Select select;

    private final Class<ModelClass> table;

    private final ConditionQueryBuilder<ModelClass> conditions;

    private String orderBy;

    Where(Select select, Class<ModelClass> table, Condition... conditions) {
        this.select = select;
        this.table = table;
        this.conditions = new ConditionQueryBuilder<>(table, conditions);
    }

    public Where<ModelClass> and(Condition condition) {
        conditions.and(condition);
        return this;
    }

    /** ORDER BY the given SQL, e.g. "STATUS_SORT" or "PAYMENT_DATE DESC, STATUS_SORT". */
    public Where<ModelClass> orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    /** ORDER BY the columns, ascending or descending. */
    public Where<ModelClass> orderBy(boolean ascending, String... columns) {
        StringBuilder order = new StringBuilder();
        for (String column : columns) {
            if (order.length() > 0) {
                order.append(", ");
            }
            order.append(column).append(ascending ? " ASC" : " DESC");
        }
        this.orderBy = order.toString();
        return this;
    }

    /** The SQL text, with '?' in place of the values. */
    public String getQuery() {
        return getQuery(false);
    }

    private String getQuery(boolean firstOnly) {
        ModelAdapter<?> adapter = FlowManager.getModelAdapter(table);
        StringBuilder query = new StringBuilder("SELECT ").append(select.getColumns())
                .append(" FROM `").append(adapter.getTableName()).append('`');
        if (!conditions.isEmpty()) {
            query.append(" WHERE ").append(conditions.getQuery());
        }
        if (orderBy != null) {
            query.append(" ORDER BY ").append(orderBy);
        }
        if (firstOnly) {
            query.append(" LIMIT 1");
        }
        return query.toString();
    }

    private Cursor run(boolean firstOnly) {
        SQLiteDatabase db = FlowManager.getDatabaseForTable(table).getWritableDatabase();
        return db.rawQuery(getQuery(firstOnly), conditions.getArgs());
    }

    /** The rows as a cursor, which the caller closes. */
    public Cursor query() {
        return run(false);
    }

    /** The first row as a model, or null when no row matches. */
    @SuppressWarnings("unchecked")
    public ModelClass querySingle() {
        ModelAdapter<ModelClass> adapter = FlowManager.getModelAdapter(table);
        Cursor cursor = run(true);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return adapter.loadFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

    /** All rows as models. */
    @SuppressWarnings("unchecked")
    public List<ModelClass> queryList() {
        ModelAdapter<ModelClass> adapter = FlowManager.getModelAdapter(table);
        List<ModelClass> models = new ArrayList<>();
        Cursor cursor = run(false);
        try {
            while (cursor.moveToNext()) {
                models.add(adapter.loadFromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return models;
    }
}
