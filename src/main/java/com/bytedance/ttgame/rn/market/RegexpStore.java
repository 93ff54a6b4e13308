package com.bytedance.ttgame.rn.market;

import android.text.TextUtils;

import com.bytedance.gumiho.GumihoManager;

/**
 * Process-wide static state. invitationCode holds the last matched or received invitation code
 * rather than a pattern, and is null until one is set.
 */
public class RegexpStore {
    public static String activityId;
    public static String serverId;
    public static String roleId;
    public static String roleName;
    public static String serverName;
    public static String hostServerId = "";
    public static String hostRoleId = "";
    public static String hostGsdkOpenId = "";
    public static String inviteChannel = "";
    /** The page id of an invite link (InviteBindMgr). */
    public static String pageId;
    private static final String REGEXP_KEY = "regexp_key";
    private static String invitationCode;
    private static String customRegexp;

    public static String getRegexp() {
        return invitationCode;
    }

    public static void setRegexp(String code) {
        invitationCode = code;
    }

    public static boolean isCustomRegexpEmpty() {
        return TextUtils.isEmpty(customRegexp);
    }

    /**
     * A non-empty custom pattern wins. Otherwise the getBundlePath value for REGEXP_KEY is used.
     */
    public static String resolveRegexp() {
        if (!TextUtils.isEmpty(customRegexp)) {
            return customRegexp;
        }
        return GumihoManager.getInstance().getBundlePath(REGEXP_KEY);
    }

    public static void setCustomRegexp(String pattern) {
        // The field and the config entry under REGEXP_KEY are updated together.
        customRegexp = pattern;
        GumihoManager.getInstance().setConfig(REGEXP_KEY, pattern);
    }
}
