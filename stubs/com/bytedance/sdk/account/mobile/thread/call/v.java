package com.bytedance.sdk.account.mobile.thread.call;

import com.bytedance.sdk.account.api.call.f;
import com.bytedance.sdk.account.mobile.query.w;

/* Stand-in for the account SDK (a sign-in service): a plain stand-in whose answers the test sets; names as the code uses them. */
public interface v {
    /** The send-code answer. */
    void e(f<w> response);

    /** The send-code error. */
    void a(f<w> response, int error);
}
