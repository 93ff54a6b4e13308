/*
 * Each notification carries an int status and a data map, so one upload may report several times.
 */
package com.bytedance.ttgame.module.rn.api;

import java.util.Map;

/** Follows an image or video upload: each status with its data, or the error that stopped the start. */
public interface IRUUploadListener {
    void onNotify(int status, Map<String, Object> data);

    void onError(String msg);
}
