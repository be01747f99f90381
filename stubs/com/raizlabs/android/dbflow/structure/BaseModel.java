// Stand-in for DBFlow's runtime (com.raizlabs.android.dbflow), written from the app's callers;
// no registry serves DBFlow. See README, "Stand-ins (stubs/)".
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Superclass of the app's models: each call goes to the adapter registered for the model's class.
 */
public abstract class BaseModel implements Model {

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> adapter() {
        return FlowManager.getModelAdapter(getClass());
    }

    @Override
    public void save() {
        adapter().save(this);
    }

    @Override
    public void insert() {
        adapter().insert(this);
    }

    @Override
    public void update() {
        adapter().update(this);
    }

    @Override
    public void delete() {
        adapter().delete(this);
    }

    @Override
    public boolean exists() {
        return adapter().exists(this);
    }

    /**
     * The same operations, run later on the database's background thread.
     */
    public AsyncModel<BaseModel> async() {
        return new AsyncModel<BaseModel>(this);
    }
}
