// Stand-in for DBFlow's runtime (com.raizlabs.android.dbflow), written from the app's callers;
// no registry serves DBFlow. See README, "Stand-ins (stubs/)".
package com.raizlabs.android.dbflow.structure.cache;

/**
 * Models kept in memory by their row id.
 *
 * @param <ModelClass> the model kept
 * @param <CacheClass> the store that keeps them
 */
public abstract class ModelCache<ModelClass, CacheClass> {

    private final CacheClass cache;

    protected ModelCache(CacheClass cache) {
        this.cache = cache;
    }

    public CacheClass getCache() {
        return cache;
    }

    public abstract void addModel(long id, ModelClass model);

    /** @return the model that was kept for the id, or null */
    public abstract ModelClass removeModel(long id);

    /** @return the model kept for the id, or null */
    public abstract ModelClass get(long id);

    public abstract void clear();
}
