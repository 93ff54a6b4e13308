/*
 * Mirrors GumihoDataListener, but its network error comes as a GSDKError and each scene entry is a
 * string-to-string map.
 */
package com.bytedance.ttgame.module.rn.api;

import com.bytedance.ttgame.base.GSDKError;

import java.util.List;
import java.util.Map;

/** Answers IRNService.getSceneData with the scene's activities. */
public interface ScenseDataListener {
    void onSuccess(List<Map<String, String>> sceneList);

    void onFailed();

    void onNetworkError(GSDKError error);
}
