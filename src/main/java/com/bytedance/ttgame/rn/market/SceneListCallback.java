/*
 * Single-method callback that hands its implementer a list of Scene.SceneItem values.
 */
package com.bytedance.ttgame.rn.market;

import com.bytedance.ttgame.rn.model.Scene;

import java.util.List;

public interface SceneListCallback {
    void onSceneList(List<Scene.SceneItem> list);
}
