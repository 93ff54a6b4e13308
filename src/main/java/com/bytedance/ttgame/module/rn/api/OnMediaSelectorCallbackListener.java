/*
 * A cancel carries nothing; only onResult brings data, as one string.
 */
package com.bytedance.ttgame.module.rn.api;

/** Result of IRUService.pickMedia: the picked media as a JSON array string, or cancel. */
public interface OnMediaSelectorCallbackListener {
    void onResult(String json);

    void onCancel();
}
