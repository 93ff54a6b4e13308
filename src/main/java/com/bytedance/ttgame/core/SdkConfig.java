/*
 * Gson fills the public fields from the JSON keys named beside them; an absent key leaves the
 * field's default, so serverRegion reads 0 and the flags read false.
 */
package com.bytedance.ttgame.core;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * The SDK's settings: the "app" section of assets/config.json, mapped by Gson in
 * ConfigParserCommon, which also keeps the whole section as rawConfig for the modules' own keys.
 */
public class SdkConfig {
    @SerializedName("app_id")
    public String appId;
    @SerializedName("app_name")
    public String appName;
    /**
     * channel and channelOp are separate keys, and only channelOp has a getter.
     */
    @SerializedName("channel")
    public String channel;
    @SerializedName("channel_op")
    public String channelOp;
    @SerializedName("server_region")
    public int serverRegion;
    @SerializedName("is_boe")
    public boolean mIsBoe;
    @SerializedName("is_sandbox")
    public boolean mIsSandBox;

    /** Set by hand after parsing; transient so that Gson leaves it alone. */
    public transient JSONObject rawConfig;

    public String getChannelOp() {
        return channelOp;
    }
}
