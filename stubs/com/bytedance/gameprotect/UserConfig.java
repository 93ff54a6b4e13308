package com.bytedance.gameprotect;

/** Stand-in for the maker's protection library: the host app's settings for it (app id and channel), kept as given. */
public class UserConfig {
    private final String appId;
    private final String channel;

    public UserConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }
}
