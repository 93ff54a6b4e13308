package com.bytedance.sdk.account.mobile.query;

/* Stand-in for the account SDK (a sign-in service): a plain stand-in whose answers the test sets; names as the code uses them. */
public class c {
    private final UserEntity entity;

    public c(UserEntity entity) {
        this.entity = entity;
    }

    /** The account after the change. */
    public UserEntity f() {
        return entity;
    }
}
