/*
 * Unlike IRNService's listeners, network errors come as an int code and a message rather than a
 * GSDKError.
 */
package com.bytedance.ttgame.module.rn.listener;

import java.util.List;
import java.util.Map;

/** RNBaseServiceModule's answer to openFaceVerify: the activities found, or the network error by code. */
public interface GumihoActivityListener {
    void onMarketListGet(List<Map<String, String>> list);

    void onNetworkError(int code, String msg);
}
