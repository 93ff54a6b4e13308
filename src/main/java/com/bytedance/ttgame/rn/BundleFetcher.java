package com.bytedance.ttgame.rn;

/**
 * 用于拉取bundle的数据
 */
public interface BundleFetcher {
    /**
     * 获取公共的bundle
     * @param callback 返回的bundle列表
     */
    void fetchCommonBundles(BundleCallback callback);

    /**
     * 获取动态的bundle
     * @param callback 返回的bundle列表
     */
    void fetchActivityBundles(BundleCallback callback);

    /**
     * 获取动态的bundle（V2接口）
     * @param callback 返回的bundle列表
     */
    void fetchActivityBundlesV2(BundleCallback callback);
}
