package com.bytedance.sdk.account.mobile.query;

/* Stand-in for the account SDK (a sign-in service): a plain stand-in whose answers the test sets; names as the code uses them. */
public class w {
    /** The verify token of a sent code. */
    public String i;

    public w(String verifyToken) {
        i = verifyToken;
    }
}
