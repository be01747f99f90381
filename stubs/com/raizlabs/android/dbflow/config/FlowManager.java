// Stand-in for DBFlow's runtime (com.raizlabs.android.dbflow), written from the app's callers;
// no registry serves DBFlow. See README, "Stand-ins (stubs/)".
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the app's database and the adapters of its tables.
 * <p>
 * Start-up: register every adapter with {@link #registerModelAdapter(ModelAdapter)}, then call
 * {@link #init(Context)} (the order does not matter: an adapter registered after the database
 * has opened gets its table created at once).
 */
public final class FlowManager {

    /** File name of the app's database. */
    public static final String DATABASE_NAME = "AppDatabase.db";

    /** Version of the app's database. */
    public static final int DATABASE_VERSION = 1;

    private static final Map<Class<?>, ModelAdapter<?>> ADAPTERS = new LinkedHashMap<>();

    private static final Map<Class<?>, TypeConverter<?, ?>> CONVERTERS = new LinkedHashMap<>();

    static {
        // Only Boolean has a converter in this stub; DBFlow also converts types such as Date and
        // Calendar by default, which here are bound as String.valueOf of the value.
        CONVERTERS.put(Boolean.class, new BooleanConverter());
    }

    private static FlowSQLiteOpenHelper helper;

    private static Context context;

    private FlowManager() {
    }

    /**
     * Opens the database for this context; a later call with another context closes the earlier
     * database and opens this one.
     */
    public static synchronized void init(Context ctx) {
        Context appContext = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (helper != null) {
            if (context == appContext) {
                return;
            }
            helper.close();
        }
        context = appContext;
        helper = new FlowSQLiteOpenHelper(appContext, DATABASE_NAME, DATABASE_VERSION);
    }

    public static synchronized Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init(Context) has not been called");
        }
        return context;
    }

    /**
     * Registers the adapter of one table, keyed by its model class; registering an adapter for
     * the same model class again replaces the earlier one.
     */
    public static void registerModelAdapter(ModelAdapter<?> adapter) {
        FlowSQLiteOpenHelper openHelper;
        synchronized (FlowManager.class) {
            ADAPTERS.put(adapter.getModelClass(), adapter);
            openHelper = helper;
        }
        if (openHelper != null) {
            openHelper.getWritableDatabase().execSQL(adapter.getCreationQuery());
        }
    }

    static synchronized List<ModelAdapter<?>> getModelAdapters() {
        return new ArrayList<>(ADAPTERS.values());
    }

    /**
     * @throws IllegalArgumentException when no adapter is registered for the class
     */
    public static synchronized ModelAdapter getModelAdapter(Class<?> table) {
        ModelAdapter<?> adapter = ADAPTERS.get(table);
        if (adapter == null) {
            throw new IllegalArgumentException("No ModelAdapter registered for " + table.getName());
        }
        return adapter;
    }

    /**
     * The database that holds the table of this model class.
     */
    public static synchronized FlowSQLiteOpenHelper getDatabaseForTable(Class<?> table) {
        getModelAdapter(table);
        if (helper == null) {
            throw new IllegalStateException("FlowManager.init(Context) has not been called");
        }
        return helper;
    }

    /**
     * The converter for fields of this class, or null when the class is stored as it is.
     */
    public static synchronized TypeConverter getTypeConverterForClass(Class<?> fieldClass) {
        return CONVERTERS.get(fieldClass);
    }
}
