/*
 * Serves two lookups of the CN channel API: a fixed empty uid, and a component's version found by
 * scanning the build's artifact map for a key that ends in a colon followed by the component name.
 */
package com.bytedance.ttgame.channel;

import com.bytedance.ttgame.library.module_manager.wrappersmap.__GSDKWrappersMap__;
import com.bytedance.ttgame.rocketapi.IRocketCnApi;

import java.util.Map;

/**
 * The CN channel's API as the service map names it (IRocketCnApi): the version of a component of
 * the build, read from the build's artifact table, and the Douyin secure platform uid. The RN
 * delegate asks it for the "rn" version that Gumiho requests carry.
 */
public class BaseCnChannel implements IRocketCnApi {

    /** No Douyin sign-in is in this build, so no Douyin user has a secure platform uid: "". */
    @Override
    public String getAwemeSecPlatformUid() {
        return "";
    }

    /** The version of the artifact named component in the build's table, "" when it holds none. */
    @Override
    public String getComponentVersion(String component) {
        // The match is on the key's ending: component "rn" matches a key "group:rn" but not
        // "group:xrn", and the first matching entry in the map's iteration order wins.
        for (Map.Entry<String, String> artifact : __GSDKWrappersMap__.wrappersMap.entrySet()) {
            if (artifact.getKey().endsWith(":" + component)) {
                return artifact.getValue().substring(artifact.getKey().length() + 1);
            }
        }
        return "";
    }
}
