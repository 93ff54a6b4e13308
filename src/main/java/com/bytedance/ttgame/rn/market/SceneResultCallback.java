package com.bytedance.ttgame.rn.market;

/**
 * The same callback as RedIconCallback, under the name the RN service uses.
 */
public interface SceneResultCallback extends RedIconCallback {
}
