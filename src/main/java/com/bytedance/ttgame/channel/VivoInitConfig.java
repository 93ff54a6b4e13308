/*
 * Gson target for the init JSON; RealChannel.init reads only appId and passes it to initSdk.
 */
package com.bytedance.ttgame.channel;

import com.google.gson.annotations.SerializedName;

public class VivoInitConfig {
    @SerializedName("app_id")
    public String appId;
    @SerializedName("app_key")
    public String appKey;
    @SerializedName("cp_id")
    public String cpId;

}
