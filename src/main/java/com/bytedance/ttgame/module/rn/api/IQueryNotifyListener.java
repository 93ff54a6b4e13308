/*
 * The query has three outcomes: parsed NotifyData items, a failure with no detail, or a network
 * error carried as a GSDKError.
 */
package com.bytedance.ttgame.module.rn.api;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.rn.api.model.NotifyData;

import java.util.List;

/** Answers the typed red-dot queries of IRNService with the notify items. */
public interface IQueryNotifyListener {
    void onSuccess(List<NotifyData> notifyList);

    void onFailed();

    void onNetworkError(GSDKError error);
}
