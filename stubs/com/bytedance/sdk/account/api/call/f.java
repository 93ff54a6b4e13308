package com.bytedance.sdk.account.api.call;

/* Stand-in for the account SDK (a sign-in service): a plain stand-in whose answers the test sets; names as the code uses them. */
public class f<T> {
    /** Success. */
    public boolean d;
    /** The error code (0 on success). */
    public int g;
    /** The error message. */
    public String h;
    /** The answer's payload. */
    public T aX;

    public f(boolean success, int errorCode, String errorMessage, T payload) {
        d = success;
        g = errorCode;
        h = errorMessage;
        aX = payload;
    }
}
