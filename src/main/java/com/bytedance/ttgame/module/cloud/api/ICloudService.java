/*
 * A key lookup that returns an untyped Object, which the caller must cast.
 */
package com.bytedance.ttgame.module.cloud.api;

/** The cloud settings that the server hands the SDK, by key (e.g. "sms_channel_id"). */
public interface ICloudService {
    Object fetchValue(String key);
}
