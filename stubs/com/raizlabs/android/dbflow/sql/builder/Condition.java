// Stand-in for DBFlow's runtime (com.raizlabs.android.dbflow), written from the app's callers;
// no registry serves DBFlow. See README, "Stand-ins (stubs/)".
package com.raizlabs.android.dbflow.sql.builder;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;

/**
 * One comparison of a column with a value, e.g. {@code Condition.column("ACCOUNT_ID").is(id)}.
 * The value never enters the SQL text: it is bound to a '?' parameter.
 */
public class Condition {

    private static final String EQUALS = "=";

    private final String columnName;

    private String operation = EQUALS;

    private Object value;

    private Condition(String columnName) {
        this.columnName = columnName;
    }

    public static Condition column(String columnName) {
        return new Condition(columnName);
    }

    /** column = value (IS NULL for a null value). */
    public Condition is(Object value) {
        this.operation = EQUALS;
        this.value = value;
        return this;
    }

    /** Same as {@link #is(Object)}. */
    public Condition eq(Object value) {
        return is(value);
    }

    /** The comparison operator, e.g. "&gt;= ", used with {@link #value(Object)}. */
    public Condition operation(String operation) {
        this.operation = operation;
        return this;
    }

    public Condition value(Object value) {
        this.value = value;
        return this;
    }

    /** The SQL of this condition, with '?' in place of a non-null value. */
    String getQuery() {
        if (value == null && EQUALS.equals(operation)) {
            return columnName + " IS NULL";
        }
        return columnName + " " + operation.trim() + " ?";
    }

    /**
     * The value bound to the '?'. Booleans go through the Boolean converter (1/0), as they are
     * stored.
     */
    @SuppressWarnings("unchecked")
    String getArg() {
        Object dbValue = value;
        if (dbValue != null) {
            TypeConverter converter = FlowManager.getTypeConverterForClass(dbValue.getClass());
            if (converter != null) {
                dbValue = converter.getDBValue(dbValue);
            }
        }
        return dbValue == null ? null : String.valueOf(dbValue);
    }

    boolean hasArg() {
        return !(value == null && EQUALS.equals(operation));
    }
}
