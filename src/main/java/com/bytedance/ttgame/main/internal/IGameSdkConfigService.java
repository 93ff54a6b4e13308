/*
 * Getters and setters only: server id and role id can be both read and set, while role name can
 * only be set.
 */
package com.bytedance.ttgame.main.internal;

/** The signed-in user's and the chosen role's state, and the SDK's versions. */
public interface IGameSdkConfigService {
    String getAccessToken();

    String getUniqueId();

    String getSdkVersion();

    String getGlobalSdkVersion();

    String getStoreRegion();

    String getServerId();

    void setServerId(String serverId);

    String getRoleId();

    void setRoleId(String roleId);

    void setRoleName(String roleName);
}
