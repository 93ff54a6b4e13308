/*
 * The lowercase method names are as declared, so implementers must spell onsuccess and onfailed
 * exactly this way.
 */
package com.bytedance.ttgame.module.rn.api;

import com.bytedance.ttgame.base.GSDKError;

/** Answers the config and notify queries of IRNService with a JSON string, or the error. */
public interface IConfigLoadListener {
    void onsuccess(String value);

    void onfailed(GSDKError error);
}
