/*
 * Serves IRUService.request; a success passes the body and the headers as two separate strings.
 */
package com.bytedance.ttgame.module.rn.api;

/** Result of a proxied HTTP request: the body and the response headers as JSON, or the failure text. */
public interface IRURequestListener {
    void onSuccess(String data, String headers);

    void onFail(String msg);

    void onError(String msg);
}
