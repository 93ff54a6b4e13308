package com.bytedance.sdk.account.api;

import com.bytedance.sdk.account.mobile.thread.call.c;
import com.bytedance.sdk.account.mobile.thread.call.v;

import java.util.Map;

/* Stand-in for the account SDK (a sign-in service): a plain stand-in whose answers the test sets; names as the code uses them. */
public interface i {
    /** Sends an SMS code to mobile for the scene. */
    void a(String mobile, int scene, int unbind, String ticket, int a, int b, String c, String d,
           Map<String, String> extra, v callback);

    /** Changes the bound mobile with the code and the send's verify token. */
    void a(String mobile, String code, String captcha, String verifyToken, c callback);
}
