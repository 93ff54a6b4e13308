/*
 * Sends scheduler errors as a JSON event through GumihoManager.
 */
package com.bytedance.gumiho.concurrent;

import android.os.AsyncTask;
import android.util.Log;

import com.bytedance.gumiho.GumihoManager;

import org.json.JSONObject;

public class SchedulerErrorReporter {

    static final int ERROR_TYPE_OTHER = 0;
    static final int ERROR_TYPE_REJECTED = 1;

    private static final String ERROR_EVENT = "gumiho_scheduler_error";

    /**
     * Builds and sends the event on the AsyncTask pool, off the caller's thread. Any failure is
     * only logged. type is ERROR_TYPE_OTHER or ERROR_TYPE_REJECTED, and pool is the pool type.
     */
    void reportError(final int type, final String message, final int pool) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject extra = new JSONObject();
                try {
                    extra.put("type", type);
                    extra.put("module", "scheduler");
                    extra.put("message", message);
                    extra.put("pool", pool);
                    GumihoManager.getInstance().sendJson(ERROR_EVENT, extra);
                } catch (Throwable e) {
                    Log.e(SchedulerNames.TAG, "commit error, " + e.getMessage());
                }
            }
        });
    }
}
