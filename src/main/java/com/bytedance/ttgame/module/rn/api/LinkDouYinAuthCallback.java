/*
 * Used by both authDouYinScope and queryDouYinLinkInfo; its failure code is a String, not an int.
 */
package com.bytedance.ttgame.module.rn.api;

import java.util.HashMap;

/** Result of a Douyin auth or link query through the engine: its data, or the code and message of the failure. */
public interface LinkDouYinAuthCallback {
    void onSucc(HashMap data);

    void onFail(String code, String message);
}
