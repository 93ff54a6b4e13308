/*
 * Holds a game's server and role identity as four public string fields; each getter returns its
 * field directly, with no checks, defaults or copying.
 */
package com.bytedance.ttgame.module.rn.listener;

import com.meituan.robust.ChangeQuickRedirect;

public class GameInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    //游戏的区服Id
    public String serverId;
    //游戏的区服名称
    public String serverName;
    //游戏的角色ID
    public String roleId;
    //游戏的角色名称
    public String roleName;

    public String getServerId() {
        return serverId;
    }

    public String getServername() {
        return serverName;
    }

    public String getRoleid() {
        return roleId;
    }

    public String getRolename() {
        return roleName;
    }
}
