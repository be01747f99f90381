// Stand-in for DBFlow's runtime (com.raizlabs.android.dbflow), written from the app's callers;
// no registry serves DBFlow. See README, "Stand-ins (stubs/)".
package com.raizlabs.android.dbflow.structure.cache;

import android.util.LruCache;

import com.raizlabs.android.dbflow.structure.Model;

/**
 * Keeps at most a fixed number of models; the least recently used goes first.
 */
public class ModelLruCache<ModelClass extends Model> extends ModelCache<ModelClass, LruCache<Long, ModelClass>> {

    public ModelLruCache(int maxSize) {
        super(new LruCache<Long, ModelClass>(maxSize));
    }

    @Override
    public void addModel(long id, ModelClass model) {
        getCache().put(id, model);
    }

    @Override
    public ModelClass removeModel(long id) {
        return getCache().remove(id);
    }

    @Override
    public ModelClass get(long id) {
        return getCache().get(id);
    }

    @Override
    public void clear() {
        getCache().evictAll();
    }
}
