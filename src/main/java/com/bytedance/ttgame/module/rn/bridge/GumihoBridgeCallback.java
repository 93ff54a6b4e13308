/*
 * The taskId lets one callback tell apart several calls that are pending at the same time.
 */
package com.bytedance.ttgame.module.rn.bridge;

/** Result of an asynchronous GumihoBridge call: the task it answers, the code and the data. */
public interface GumihoBridgeCallback {
    void onResult(String taskId, int code, String data);
}
