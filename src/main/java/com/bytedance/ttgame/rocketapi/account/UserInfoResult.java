/*
 * Plain holder with public mutable fields and no logic; whoever fills it sets code along with the
 * user fields.
 */
package com.bytedance.ttgame.rocketapi.account;

/** The signed-in SDK user as the game gets it: code 0 with the user, or an error code and message. */
public class UserInfoResult {
    public int code;
    public String message;
    public String sdkOpenId;
    public int userType;
    public String mobile;
}
