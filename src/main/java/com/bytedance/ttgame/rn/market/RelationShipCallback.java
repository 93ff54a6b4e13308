/*
 * Gets a scene's SceneItem entries, each with its url, version range and red-dot config. A network
 * error carries no detail.
 */
package com.bytedance.ttgame.rn.market;

import com.bytedance.ttgame.rn.model.Scene;

import java.util.List;

/**
 * The outcome of an entry activity check of a scene: its activities, or a network error.
 */
public interface RelationShipCallback {
    void onRelationShipResult(List<Scene.SceneItem> activities);

    void onNetworkError();
}
