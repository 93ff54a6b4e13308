/*
 * Each getter answers through GeckoPackageResult rather than by return value, so it can answer
 * later; the manager is registered per business with addGeckoBundleManager.
 */
package com.bytedance.ttgame.module.rn.api.model;

/** Gives the React Native engine the bundle channels to fetch for one business (common, activity). */
public interface GeckoBundleManager {
    void getCommonBundle(GeckoPackageResult result);

    void getActivityBundle(GeckoPackageResult result);

    void getActivityBundleV2(GeckoPackageResult result);
}
