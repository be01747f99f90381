// Stand-in for DBFlow's runtime (com.raizlabs.android.dbflow), written from the app's callers;
// no registry serves DBFlow. See README, "Stand-ins (stubs/)".
package com.raizlabs.android.dbflow.converter;

/**
 * Converts a model field value to the value stored in its column and back.
 *
 * @param <DataClass>  the type stored in the database
 * @param <ModelClass> the type of the model field
 */
public abstract class TypeConverter<DataClass, ModelClass> {

    public abstract DataClass getDBValue(ModelClass model);

    public abstract ModelClass getModelValue(DataClass data);
}
