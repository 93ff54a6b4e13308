package com.bytedance.ttgame.channel;

import com.bytedance.ttgame.rocketapi.IRocketCnApi;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the CN channel module (another module of the SDK, which knows the versions of the
 * SDK components the game ships and the Douyin account's secure platform uid), found through the
 * service map: it answers the component versions and the uid it holds, none until one is set, so
 * that its callers take their own fallbacks (e.g. the gumiho version's).
 */
public class BaseCnChannel implements IRocketCnApi {
    /** The version of each SDK component, by component name. */
    public final Map<String, String> componentVersions = new HashMap<>();
    public String awemeSecPlatformUid;

    @Override
    public String getAwemeSecPlatformUid() {
        return awemeSecPlatformUid;
    }

    @Override
    public String getComponentVersion(String component) {
        return componentVersions.get(component);
    }
}
