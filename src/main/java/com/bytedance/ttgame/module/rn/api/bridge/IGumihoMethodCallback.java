/*
 * Pairs an int code with the data as one string, which the receiver must parse itself.
 */
package com.bytedance.ttgame.module.rn.api.bridge;

/** Result of IGumihoService.callAsyncMethod by module and method name: the code and the data. */
public interface IGumihoMethodCallback {
    void onResult(int code, String data);
}
