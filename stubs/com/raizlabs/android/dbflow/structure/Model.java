// Stand-in for DBFlow's runtime (com.raizlabs.android.dbflow), written from the app's callers;
// no registry serves DBFlow. See README, "Stand-ins (stubs/)".
package com.raizlabs.android.dbflow.structure;

/**
 * A row of a table that has a registered {@link ModelAdapter}.
 */
public interface Model {

    /** Updates the row when it exists, else inserts it. */
    void save();

    /** Inserts a new row and takes the id the database gives it. */
    void insert();

    /** Writes the fields to the existing row. */
    void update();

    /** Deletes the row. */
    void delete();

    /** Whether the model stands for a stored row. */
    boolean exists();
}
