package com.bytedance.sdk.account.mobile.query;

/* Stand-in for the account SDK (a sign-in service): a plain stand-in whose answers the test sets; names as the code uses them. */
public class UserEntity {
    public final String userId;
    public final String mobile;

    public UserEntity(String userId, String mobile) {
        this.userId = userId;
        this.mobile = mobile;
    }
}
