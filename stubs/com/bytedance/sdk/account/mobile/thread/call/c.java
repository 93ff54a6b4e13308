package com.bytedance.sdk.account.mobile.thread.call;

import com.bytedance.sdk.account.api.call.f;

/* Stand-in for the account SDK (a sign-in service): a plain stand-in whose answers the test sets; names as the code uses them. */
public interface c {
    /** The change-mobile answer. */
    void e(f<com.bytedance.sdk.account.mobile.query.c> response);

    /** The change-mobile error. */
    void a(f<com.bytedance.sdk.account.mobile.query.c> response, int error);
}
