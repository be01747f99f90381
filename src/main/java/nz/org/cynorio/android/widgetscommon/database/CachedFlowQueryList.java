/*
 * A DBFlow FlowQueryList over one model class and the conditions passed at construction. It
 * differs from its parent only in the cache it builds for loaded models.
 */
package nz.org.cynorio.android.widgetscommon.database;

import android.support.annotation.NonNull;

import com.raizlabs.android.dbflow.list.FlowQueryList;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.cache.ModelCache;
import com.raizlabs.android.dbflow.structure.cache.ModelLruCache;

public final class CachedFlowQueryList<ModelClass extends Model> extends FlowQueryList<ModelClass> {

    public CachedFlowQueryList(final Class<ModelClass> fromClass, @NonNull Condition... defaultPropertyConditions) {
        super(fromClass, defaultPropertyConditions);
    }

    // Always uses an LRU cache of 50 entries, whatever size is requested.
    @NonNull
    @Override
    public final ModelCache<ModelClass, ?> getBackingCache(final int maxSize) {
        // A new cache object is built on each call, so separate calls share no entries.
        return new ModelLruCache<>(50);
    }

}
