/*
 * The answer comes through one of the two methods: a list of string maps when the lookup succeeds,
 * or onNetworkError with the GSDKError.
 */
package com.bytedance.ttgame.module.rn.api;

import com.bytedance.ttgame.base.GSDKError;

import java.util.List;
import java.util.Map;

/** Answers IRNService.openFaceVerify: the activities found for a trigger, or the network error. */
public interface IActivityListener {
    void onMarketListGet(List<Map<String, String>> list);

    void onNetworkError(GSDKError error);
}
