package com.bytedance.ttgame.rn.market;

/**
 * The same callback as BundleListCallback, under the name the RN service uses.
 */
public interface SceneConfigCallback extends BundleListCallback {
}
