// Stand-in for DBFlow's runtime (com.raizlabs.android.dbflow), written from the app's callers;
// no registry serves DBFlow. See README, "Stand-ins (stubs/)".
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.structure.Model;

/**
 * The table of a query, named by its model class.
 */
public class From<ModelClass extends Model> {

    private final Select select;

    private final Class<ModelClass> table;

    From(Select select, Class<ModelClass> table) {
        this.select = select;
        this.table = table;
    }

    /** The conditions, joined with AND. */
    public Where<ModelClass> where(Condition... conditions) {
        return new Where<>(select, table, conditions);
    }
}
