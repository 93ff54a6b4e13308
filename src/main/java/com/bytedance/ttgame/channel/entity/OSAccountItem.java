/*
 * Gson maps each JSON key onto the public field named beside it; every field is text or boxed, so
 * an absent key reads as null.
 */
package com.bytedance.ttgame.channel.entity;

import com.google.gson.annotations.SerializedName;

/** One game account under the PUID, as the account server sends it. */
public class OSAccountItem {
    @SerializedName("os")
    public String os;
    @SerializedName("sdk_open_id")
    public String sdkOpenId;
    /**
     * Boxed, so an absent flag is null rather than false.
     */
    @SerializedName("is_current_login")
    public Boolean isCurrentLogin;
    @SerializedName("role_id")
    public String roleId;
    @SerializedName("role_name")
    public String roleName;
    @SerializedName("role_level")
    public String roleLevel;
    @SerializedName("role_avatar")
    public String roleAvatar;
    @SerializedName("server_id")
    public String serverId;
    @SerializedName("server_name")
    public String serverName;
}
