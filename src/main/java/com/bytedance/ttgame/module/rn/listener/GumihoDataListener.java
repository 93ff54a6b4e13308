/*
 * Mirrors ScenseDataListener, but network errors come as an int code and a message instead of a
 * GSDKError.
 */
package com.bytedance.ttgame.module.rn.listener;

import java.util.List;
import java.util.Map;

/** RNBaseServiceModule's answer to getSceneData: the scene's activities. */
public interface GumihoDataListener {
    void onSuccess(List<Map<String, String>> sceneList);

    void onFailed();

    void onNetworkError(int code, String msg);
}
