/*
 * One callback per async call; code and subCode arrive as ints and the data as a string.
 */
package com.bytedance.ttgame.module.rn.api;

/** Result of IGumihoService.callAsyncMethod by engine id: the engine, the task, the codes and the data. */
public interface IGumihoBridgeCallback {
    void onResult(int engineId, String taskId, int code, int subCode, String data);
}
