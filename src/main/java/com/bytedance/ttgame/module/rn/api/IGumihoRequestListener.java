/*
 * onFail carries a text reason and onError an exception; on success the response is passed untyped
 * as an Object.
 */
package com.bytedance.ttgame.module.rn.api;

/** Low-level result of one HTTP request sent by RequestHelper: the response, a failure text or the exception. */
public interface IGumihoRequestListener {
    void onSuccess(Object resp);

    void onFail(String message);

    void onError(Exception e);
}
