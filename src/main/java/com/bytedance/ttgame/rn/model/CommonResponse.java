/*
 * The channel name is read from gecko_common_channel_name. A body lacking data leaves that field
 * null, even when code is 0.
 */
package com.bytedance.ttgame.rn.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of gumiho/api/v1/front/common: a code (0 = success) and the common bundle channel.
 */
public class CommonResponse {
    public int code;
    public CommonData data;

    /** The common front config. */
    public static class CommonData {
        @SerializedName("gecko_common_channel_name")
        public String geckoCommonChannelName;
    }
}
