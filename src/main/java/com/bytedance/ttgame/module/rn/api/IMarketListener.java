/*
 * The lookup returns nothing directly; its outcome reaches the caller later through one of these
 * two methods.
 */
package com.bytedance.ttgame.module.rn.api;

import com.bytedance.ttgame.base.GSDKError;

/** Answers an activity URL lookup of IRNService, or the network error. */
public interface IMarketListener {
    void onMarketListGet(String url);

    void onNetworkError(GSDKError error);
}
