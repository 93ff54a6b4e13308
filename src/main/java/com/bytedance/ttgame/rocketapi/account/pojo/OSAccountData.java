/*
 * Pairs the account list with the current open id; both references are final, but the list is
 * stored as given, not copied.
 */
package com.bytedance.ttgame.rocketapi.account.pojo;

import java.util.List;

/** The game accounts under one PUID and the open id signed in now. */
public class OSAccountData {
    public final List<OSAccountInfo> accounts;
    public final String curSdkOpenId;

    public OSAccountData(List<OSAccountInfo> accounts, String curSdkOpenId) {
        this.accounts = accounts;
        this.curSdkOpenId = curSdkOpenId;
    }
}
