// Stand-in for DBFlow's runtime (com.raizlabs.android.dbflow), written from the app's callers;
// no registry serves DBFlow. See README, "Stand-ins (stubs/)".
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.structure.Model;

/**
 * The SELECT part of a query: all columns, the columns named, or one function of columns
 * ({@link #method}, {@link #sum}).
 */
public class Select {

    private String columns;

    /** SELECT * when no column is named. */
    public Select(String... columns) {
        if (columns.length == 0) {
            this.columns = "*";
        } else {
            this.columns = join(columns);
        }
    }

    /** SELECT method(columns), e.g. method("MAX", "PAYMENT_DATE"). */
    public Select method(String method, String... columns) {
        this.columns = method + "(" + join(columns) + ")";
        return this;
    }

    /** SELECT SUM(column). */
    public Select sum(String column) {
        return method("SUM", column);
    }

    public <ModelClass extends Model> From<ModelClass> from(Class<ModelClass> table) {
        return new From<>(this, table);
    }

    String getColumns() {
        return columns;
    }

    private static String join(String[] columns) {
        StringBuilder joined = new StringBuilder();
        for (String column : columns) {
            if (joined.length() > 0) {
                joined.append(", ");
            }
            joined.append(column);
        }
        return joined.toString();
    }
}
