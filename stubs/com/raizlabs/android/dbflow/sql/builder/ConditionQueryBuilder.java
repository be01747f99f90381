// Stand-in for DBFlow's runtime (com.raizlabs.android.dbflow), written from the app's callers;
// no registry serves DBFlow. See README, "Stand-ins (stubs/)".
package com.raizlabs.android.dbflow.sql.builder;

import java.util.ArrayList;
import java.util.List;

/**
 * Conditions on one table joined with AND: the WHERE text with '?' parameters, and the values to
 * bind to them, in order.
 */
public class ConditionQueryBuilder<ModelClass> {

    private final List<Condition> conditions = new ArrayList<>();

    public ConditionQueryBuilder(Class<ModelClass> table, Condition... conditions) {
        for (Condition condition : conditions) {
            this.conditions.add(condition);
        }
    }

    public ConditionQueryBuilder<ModelClass> and(Condition condition) {
        conditions.add(condition);
        return this;
    }

    public boolean isEmpty() {
        return conditions.isEmpty();
    }

    /** The WHERE text without the WHERE keyword, e.g. "ACCOUNT_ID = ? AND STATUS = ?". */
    public String getQuery() {
        StringBuilder query = new StringBuilder();
        for (Condition condition : conditions) {
            if (query.length() > 0) {
                query.append(" AND ");
            }
            query.append(condition.getQuery());
        }
        return query.toString();
    }

    /** The values for the '?' of {@link #getQuery()}. */
    public String[] getArgs() {
        List<String> args = new ArrayList<>();
        for (Condition condition : conditions) {
            if (condition.hasArg()) {
                args.add(condition.getArg());
            }
        }
        return args.toArray(new String[args.size()]);
    }
}
