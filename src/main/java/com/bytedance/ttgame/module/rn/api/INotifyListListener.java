/*
 * The listener receives the server body as a raw string and parses it itself.
 */
package com.bytedance.ttgame.module.rn.api;

/** Answers IGumihoService.fetchNotify with the server's body, or the code and message of the failure. */
public interface INotifyListListener {
    void onSuccess(String data);

    void onFailed(int code, String message);
}
