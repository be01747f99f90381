// Stand-in for DBFlow's runtime (com.raizlabs.android.dbflow), written from the app's callers;
// no registry serves DBFlow. See README, "Stand-ins (stubs/)".
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * DELETE of the rows of one table.
 */
public class Delete {

    /**
     * Deletes the rows of the model's table that meet all the conditions (every row when none is
     * given), at once on the calling thread.
     */
    public static <ModelClass> void table(Class<ModelClass> table, Condition... conditions) {
        ModelAdapter<?> adapter = FlowManager.getModelAdapter(table);
        ConditionQueryBuilder<ModelClass> where = new ConditionQueryBuilder<>(table, conditions);
        FlowManager.getDatabaseForTable(table).getWritableDatabase().delete(adapter.getTableName(),
                where.isEmpty() ? null : where.getQuery(), where.getArgs());
    }
}
