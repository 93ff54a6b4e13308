/*
 * Has the same shape as LinkDouYinAuthCallback: an untyped HashMap on success, a String code and a
 * message on failure.
 */
package com.bytedance.ttgame.module.rn.api;

import java.util.HashMap;

/** Result of a Douyin share through the engine: its data, or the code and message of the failure. */
public interface ShareDouYinCallback {
    void onSucc(HashMap data);

    void onFail(String code, String message);
}
