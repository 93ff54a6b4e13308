/*
 * Mutable holder for one account with its role and server; it has no logic.
 */
package com.bytedance.ttgame.rocketapi.account.pojo;

/** One game account under the PUID: its platform, open id and role. */
public class OSAccountInfo {
    public OSType osType;
    public String sdkOpenId;
    /**
     * Boxed, so it can be null as well as true or false; unboxing a null would throw.
     */
    public Boolean isCurrentLogin;
    public String roleId;
    public String roleName;
    public String roleLevel;
    public String roleAvatar;
    public String serverId;
    public String serverName;
}
