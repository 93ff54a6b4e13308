/*
 * Mirrors IMarketListener, with the error split into an int code and a message.
 */
package com.bytedance.ttgame.module.rn.listener;

/** RNBaseServiceModule's answer to an activity URL lookup, or the network error by code. */
public interface GumihoMarketListener {
    void onMarketListGet(String url);

    void onNetworkError(int code, String msg);
}
