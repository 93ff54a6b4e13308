package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the phone maker's union SDK, the sign-in and billing host: a plain stand-in that
 * keeps what it is given and answers its callbacks. Pay answers unpaid ({@link #RESULT_UNPAID})
 * unless a test's own call to {@link #setPayResult} sets it; the login, exit and real-name answers
 * are whatever the test or the example sets, and without one the call stays unanswered, like a
 * user who never acts.
 */
public final class VivoUnionSDK {
    /** The pay answer when nothing was set: not paid. */
    public static final int RESULT_UNPAID = -2;

    // What the SDK was given.
    public static String appId;
    public static VivoConfigInfo configInfo;
    public static boolean privacyAgreed;
    public static VivoAccountCallback accountCallback;
    public static MissOrderEventHandler missOrderHandler;
    public static int exitCalls;
    public static VivoPayInfo lastPayInfo;
    public static final List<VivoRoleInfo> reportedRoles = new ArrayList<>();
    public static final List<String> completedOrders = new java.util.concurrent.CopyOnWriteArrayList<>();
    public static final List<String> missOrderQueries = new ArrayList<>();

    // The answers that a test or the example sets.
    private static String[] loginAnswer;
    private static boolean loginCancel;
    private static Boolean exitConfirm;
    private static int[] realNameInfo;
    private static boolean realNameQueryFails;
    private static Integer fillRealNameStatus;
    private static int payResult = RESULT_UNPAID;
    private static String payTransNo;
    private static final List<OrderResultInfo> missOrders = new ArrayList<>();

    private VivoUnionSDK() {
    }

    /** Forgets what was given and every answer set. */
    public static void reset() {
        appId = null;
        configInfo = null;
        privacyAgreed = false;
        accountCallback = null;
        missOrderHandler = null;
        exitCalls = 0;
        lastPayInfo = null;
        reportedRoles.clear();
        completedOrders.clear();
        missOrderQueries.clear();
        loginAnswer = null;
        loginCancel = false;
        exitConfirm = null;
        realNameInfo = null;
        realNameQueryFails = false;
        fillRealNameStatus = null;
        payResult = RESULT_UNPAID;
        payTransNo = null;
        missOrders.clear();
    }

    /** The user signs in with this account at the next login. */
    public static void setLoginAnswer(String openid, String authToken) {
        loginAnswer = new String[]{openid, authToken};
        loginCancel = false;
    }

    /** The user cancels the next login. */
    public static void setLoginCancel() {
        loginAnswer = null;
        loginCancel = true;
    }

    /** The user confirms (true) or cancels (false) the exit dialog. */
    public static void setExitAnswer(boolean confirm) {
        exitConfirm = confirm;
    }

    /** The user's real-name state; a failing query when failed is true. */
    public static void setRealNameInfo(boolean hasRealName, int age, boolean failed) {
        realNameInfo = new int[]{hasRealName ? 1 : 0, age};
        realNameQueryFails = failed;
    }

    /** The status that the real-name form answers. */
    public static void setFillRealNameStatus(int status) {
        fillRealNameStatus = status;
    }

    /** The result of the next pays, with the maker's trade number. */
    public static void setPayResult(int ret, String transNo) {
        payResult = ret;
        payTransNo = transNo;
    }

    /** A paid order whose completion was never reported; answered by queryMissOrderResult. */
    public static void addMissOrder(String cpOrderNumber, String transNo) {
        missOrders.add(new OrderResultInfo(cpOrderNumber, transNo));
    }

    /** The user signs out of the union account. */
    public static void logout(int code) {
        if (accountCallback != null) {
            accountCallback.onVivoAccountLogout(code);
        }
    }

    /**
     * Only keeps the app id and the config. The context and debug flag are ignored and nothing is
     * set up, whereas the real union SDK initializes itself in this call.
     */
    public static void initSdk(Context context, String id, boolean debug, VivoConfigInfo info) {
        appId = id;
        configInfo = info;
    }

    public static void onPrivacyAgreed(Context context) {
        privacyAgreed = true;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
        missOrderHandler = handler;
    }

    public static void login(Activity activity) {
        if (accountCallback == null) {
            return;
        }
        if (loginAnswer != null) {
            accountCallback.onVivoAccountLogin("", loginAnswer[0], loginAnswer[1]);
        } else if (loginCancel) {
            accountCallback.onVivoAccountLoginCancel();
        }
    }

    public static void queryMissOrderResult(String openid) {
        missOrderQueries.add(openid);
        if (missOrderHandler != null && !missOrders.isEmpty()) {
            missOrderHandler.process(new ArrayList<>(missOrders));
        }
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        exitCalls++;
        if (exitConfirm == null) {
            return;
        }
        if (exitConfirm) {
            callback.onExitConfirm();
        } else {
            callback.onExitCancel();
        }
    }

    public static void reportRoleInfo(VivoRoleInfo info) {
        reportedRoles.add(info);
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        if (realNameInfo == null) {
            return;
        }
        if (realNameQueryFails) {
            callback.onGetRealNameInfoFailed();
        } else {
            callback.onGetRealNameInfoSucc(realNameInfo[0] == 1, realNameInfo[1]);
        }
    }

    public static void fillRealNameInfo(Activity activity, FillRealNameCallback callback) {
        if (fillRealNameStatus != null) {
            callback.onRealNameStatus(fillRealNameStatus);
        }
    }

    /**
     * Calls the callback at once, on the calling thread, with the set result, whereas the real SDK
     * opens its payment screen and answers only once the user is done there.
     */
    public static void payV2(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
        lastPayInfo = info;
        callback.onVivoPayResult(payResult, new OrderResultInfo(info.cpOrderNo, payTransNo));
    }

    public static void reportOrderComplete(List<String> transNos) {
        completedOrders.addAll(transNos);
    }
}
