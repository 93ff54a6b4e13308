/*
 * Gets the NotifyData entries of a NofitfyResponse rather than the whole body. A failure carries
 * only a message.
 */
package com.bytedance.ttgame.rn.market;

import com.bytedance.ttgame.rn.model.NofitfyResponse;

import java.util.List;

/**
 * The outcome of a notify (red-dot) list query: the list, or a failure.
 */
public interface NotifyListCallback {
    void onSuccess(List<NofitfyResponse.NotifyData> list);

    void onFailed(String msg);
}
