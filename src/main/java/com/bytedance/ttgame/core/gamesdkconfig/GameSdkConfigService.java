/*
 * Answers user and role queries. User fields are read fresh from the gsdk_account preferences on
 * every call, so a new sign-in shows at once. Server and role ids live only in volatile fields the
 * game sets, and both version getters return the build's version name.
 */
package com.bytedance.ttgame.core.gamesdkconfig;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.ttgame.core.impl.BuildConfig;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;

/**
 * The signed-in user's and the chosen role's state, and the SDK's version. The user (access
 * token, unique id, store region) is the one the sign-in left in the preferences "gsdk_account";
 * the role and server are those the game last reported, kept while the SDK runs.
 */
public class GameSdkConfigService implements IGameSdkConfigService {
    /** The preferences where the sign-in keeps the signed-in user. */
    public static final String ACCOUNT_PREFS = "gsdk_account";

    /**
     * Start as empty strings rather than null, so callers see "" until the game sets them;
     * volatile so a set on one thread is seen by readers on others.
     */
    private volatile String serverId = "";
    private volatile String roleId = "";
    private volatile String roleName = "";

    @Override
    public String getAccessToken() {
        return account("access_token");
    }

    @Override
    public String getUniqueId() {
        return account("unique_id");
    }

    @Override
    public String getStoreRegion() {
        return account("store_region");
    }

    @Override
    public String getSdkVersion() {
        return BuildConfig.VERSION_NAME;
    }

    /** One build serves every region here, so the global version is the SDK's version. */
    @Override
    public String getGlobalSdkVersion() {
        return BuildConfig.VERSION_NAME;
    }

    @Override
    public String getServerId() {
        return serverId;
    }

    @Override
    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    @Override
    public String getRoleId() {
        return roleId;
    }

    @Override
    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    @Override
    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    private static String account(String key) {
        Context context = ModuleManager.INSTANCE.getAppContext();
        // Before the app context exists every account field reads as the empty string; a key the
        // sign-in never wrote also gives "".
        if (context == null) return "";
        SharedPreferences prefs = context.getSharedPreferences(ACCOUNT_PREFS, Context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }
}
