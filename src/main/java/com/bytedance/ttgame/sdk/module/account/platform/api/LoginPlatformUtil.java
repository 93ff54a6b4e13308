/*
 * Turns a numeric user type into the platform name used in account events.
 */
package com.bytedance.ttgame.sdk.module.account.platform.api;

/** The sign-in platform's name of a user type, for the account events. */
public class LoginPlatformUtil {
    /** The user type of a phone-number account. */
    public static final int USER_TYPE_PHONE = 2;

    /**
     * Only type 2 has a name; any other, e.g. 5, becomes "type_5", and negatives keep their sign,
     * as "type_-1".
     */
    public static String getPlatformNameByUserType(int userType) {
        return userType == USER_TYPE_PHONE ? "phone" : "type_" + userType;
    }
}
