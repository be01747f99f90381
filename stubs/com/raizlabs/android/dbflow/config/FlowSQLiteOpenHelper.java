// Stand-in for DBFlow's runtime (com.raizlabs.android.dbflow), written from the app's callers;
// no registry serves DBFlow. See README, "Stand-ins (stubs/)".
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * The one database of the app. Every registered adapter's getCreationQuery() runs each time the
 * database opens; the app's creation queries are all CREATE TABLE IF NOT EXISTS, so tables of
 * adapters added in a later version are created on the next start and existing tables stay.
 */
public class FlowSQLiteOpenHelper extends SQLiteOpenHelper {

    public FlowSQLiteOpenHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Tables are created in onOpen, which follows onCreate.
    }

    /**
     * Empty here; DBFlow's own helper runs the database's migrations in onUpgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Nothing to migrate: onOpen creates the tables that are missing.
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        for (ModelAdapter<?> adapter : FlowManager.getModelAdapters()) {
            db.execSQL(adapter.getCreationQuery());
        }
    }
}
