/*
 * Both answers are plain strings, and getComponentVersion takes the component's name as text.
 */
package com.bytedance.ttgame.rocketapi;

/** The CN channel's API: the Douyin secure platform uid and the version of an SDK component. */
public interface IRocketCnApi {
    String getAwemeSecPlatformUid();

    String getComponentVersion(String component);
}
