// Stand-in for DBFlow's runtime (com.raizlabs.android.dbflow), written from the app's callers;
// no registry serves DBFlow. See README, "Stand-ins (stubs/)".
package com.raizlabs.android.dbflow.list;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.cache.ModelCache;
import com.raizlabs.android.dbflow.structure.cache.ModelLruCache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The rows of a table that meet the conditions, seen as a collection of models: iterating reads
 * the table, and add/set/remove write through to it at once. A row read again comes back as the
 * same model object while it is in the cache, refreshed from the row.
 */
public class FlowQueryList<ModelClass extends Model> implements Iterable<ModelClass> {

    /**
     * This stub is only Iterable with add, set and remove; DBFlow's FlowQueryList implements the
     * whole List interface.
     */
    private static final int DEFAULT_CACHE_SIZE = 100;

    private final Class<ModelClass> table;

    private final Condition[] conditions;

    private final ModelCache<ModelClass, ?> cache;

    public FlowQueryList(Class<ModelClass> table, Condition... conditions) {
        this.table = table;
        this.conditions = conditions;
        this.cache = getBackingCache(DEFAULT_CACHE_SIZE);
    }

    /**
     * The cache of models read; called once, from the constructor.
     */
    public ModelCache<ModelClass, ?> getBackingCache(int maxSize) {
        return new ModelLruCache<>(maxSize);
    }

    @SuppressWarnings("unchecked")
    private ModelAdapter<ModelClass> adapter() {
        return FlowManager.getModelAdapter(table);
    }

    /**
     * Iterates over the rows as they are when this is called.
     */
    @Override
    public Iterator<ModelClass> iterator() {
        ModelAdapter<ModelClass> adapter = adapter();
        List<ModelClass> models = new ArrayList<>();
        Cursor cursor = new Select().from(table).where(conditions).query();
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(adapter.getAutoIncrementingColumnName()));
                ModelClass model;
                synchronized (cache) {
                    model = cache.get(id);
                    if (model == null) {
                        model = adapter.newInstance();
                        cache.addModel(id, model);
                    }
                }
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models.iterator();
    }

    /**
     * Saves the model: inserts it, or updates its row when it is already stored.
     *
     * @return true
     */
    public boolean add(ModelClass model) {
        ModelAdapter<ModelClass> adapter = adapter();
        adapter.save(model);
        synchronized (cache) {
            cache.addModel(adapter.getAutoIncrementingId(model), model);
        }
        return true;
    }

    /**
     * Writes the model to its row.
     *
     * @return the model
     */
    public ModelClass set(ModelClass model) {
        ModelAdapter<ModelClass> adapter = adapter();
        adapter.update(model);
        if (adapter.exists(model)) {
            synchronized (cache) {
                cache.addModel(adapter.getAutoIncrementingId(model), model);
            }
        }
        return model;
    }

    /**
     * Deletes the model's row.
     *
     * @return false when the object is not a model of this list's table
     */
    public boolean remove(Object object) {
        if (!table.isInstance(object)) {
            return false;
        }
        ModelClass model = table.cast(object);
        ModelAdapter<ModelClass> adapter = adapter();
        adapter.delete(model);
        if (adapter.exists(model)) {
            synchronized (cache) {
                cache.removeModel(adapter.getAutoIncrementingId(model));
            }
        }
        return true;
    }
}
