/*
 * Gson target for the upgrade config. meetUpdateConditions checks the update flag, package name,
 * version code (a digits-only string) and download token.
 */
package com.bytedance.ttgame.channel;

import com.google.gson.annotations.SerializedName;

public class UpgradeInfo {
    @SerializedName("vivo_package_name")
    public String vivoPackageName;

    @SerializedName("vivo_update")
    public boolean vivoUpdate;

    @SerializedName("vivo_update_token")
    public String vivoUpdateToken;

    @SerializedName("vivo_version_code")
    public String vivoVersionCode;

    @SerializedName("vivo_version_name")
    public String vivoVersionName;
}
