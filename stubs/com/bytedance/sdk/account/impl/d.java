package com.bytedance.sdk.account.impl;

import com.bytedance.sdk.account.api.call.f;
import com.bytedance.sdk.account.api.i;
import com.bytedance.sdk.account.mobile.query.w;
import com.bytedance.sdk.account.mobile.thread.call.c;
import com.bytedance.sdk.account.mobile.thread.call.v;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the account SDK (a sign-in service): a plain stand-in that keeps each request and
 * answers with what the test set ({@link #sendCodeAnswer}, {@link #changeMobileAnswer}); with no
 * answer set a request stays unanswered. Names as the code uses them.
 */
public class d implements i {
    private static final d INSTANCE = new d();

    /** The requests received: {"send_code", mobile, ticket, extra} or {"change_mobile", mobile, code, verifyToken}. */
    public static final List<Object[]> requests = new ArrayList<>();
    public static f<w> sendCodeAnswer;
    public static f<com.bytedance.sdk.account.mobile.query.c> changeMobileAnswer;

    /** The account API. */
    public static i a() {
        return INSTANCE;
    }

    public static void reset() {
        requests.clear();
        sendCodeAnswer = null;
        changeMobileAnswer = null;
    }

    @Override
    public void a(String mobile, int scene, int unbind, String ticket, int a, int b, String c, String d,
                  Map<String, String> extra, v callback) {
        requests.add(new Object[]{"send_code", mobile, ticket, extra});
        if (sendCodeAnswer != null) {
            if (sendCodeAnswer.d) {
                callback.e(sendCodeAnswer);
            } else {
                callback.a(sendCodeAnswer, sendCodeAnswer.g);
            }
        }
    }

    @Override
    public void a(String mobile, String code, String captcha, String verifyToken, c callback) {
        requests.add(new Object[]{"change_mobile", mobile, code, verifyToken});
        if (changeMobileAnswer != null) {
            if (changeMobileAnswer.d) {
                callback.e(changeMobileAnswer);
            } else {
                callback.a(changeMobileAnswer, changeMobileAnswer.g);
            }
        }
    }
}
