/*
 * Mirrors IQueryNotifyListener, with ActivityNotify items and an int code and message for network
 * errors.
 */
package com.bytedance.ttgame.module.rn.listener;

import java.util.List;

/** RNBaseServiceModule's answer to a typed red-dot query. */
public interface GumihoNotifyListener {
    void onSuccess(List<ActivityNotify> notifyList);

    void onFailed();

    void onNetworkError(int code, String msg);
}
