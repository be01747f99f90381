// Stand-in for DBFlow's runtime (com.raizlabs.android.dbflow), written from the app's callers;
// no registry serves DBFlow. See README, "Stand-ins (stubs/)".
package com.raizlabs.android.dbflow.structure;

import android.util.Log;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs a model's save or delete on one background thread shared by all models, in the order the
 * calls were made; the call returns at once. A failure is logged, as there is no caller left to
 * hand it to.
 */
public class AsyncModel<ModelClass extends Model> {

    private static final String TAG = "AsyncModel";

    private static final ExecutorService QUEUE = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "DBFlow AsyncModel");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final ModelClass model;

    public AsyncModel(ModelClass model) {
        this.model = model;
    }

    public void save() {
        QUEUE.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    model.save();
                } catch (RuntimeException e) {
                    Log.e(TAG, "save failed: " + model, e);
                }
            }
        });
    }

    public void delete() {
        QUEUE.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    model.delete();
                } catch (RuntimeException e) {
                    Log.e(TAG, "delete failed: " + model, e);
                }
            }
        });
    }

    /**
     * Blocks until every save and delete queued before this call has run.
     */
    public static void waitForQueue() {
        try {
            QUEUE.submit(new Runnable() {
                @Override
                public void run() {
                }
            }).get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }
}
