/*
 * Success brings no data; failure gives a String code and a message.
 */
package com.bytedance.ttgame.module.rn.api;

/** Result of showing a Douyin card through the engine. */
public interface ShowDouyinCardCallback {
    void onSucc();

    void onFail(String code, String message);
}
