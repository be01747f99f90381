// Stand-in for DBFlow's runtime (com.raizlabs.android.dbflow), written from the app's callers;
// no registry serves DBFlow. See README, "Stand-ins (stubs/)".
package com.raizlabs.android.dbflow.converter;

/**
 * Stores a Boolean as an INTEGER column: true as 1, false as 0, null as null. Any non-zero stored
 * value reads back as true.
 */
public class BooleanConverter extends TypeConverter<Integer, Boolean> {

    @Override
    public Integer getDBValue(Boolean model) {
        if (model == null) {
            return null;
        }
        return model ? 1 : 0;
    }

    @Override
    public Boolean getModelValue(Integer data) {
        if (data == null) {
            return null;
        }
        // DBFlow's BooleanConverter reads only 1 as true.
        return data != 0;
    }
}
