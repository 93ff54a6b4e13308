/*
 * Serves the "alog" bridge call from the React Native side by writing a tag and message through
 * IGLogService and answering with a small result map. onBridgeCalled checks the method name, then
 * the tag, then the message, then whether the service can be found, and reports the first failure
 * through callback.onFailed. getSuccessMap and getFailMap build the replies with code 0 or -1, and
 * like onBridgeCalled they first let PatchProxy take over the call.
 */
package com.bytedance.ttgame.module.rn.modules;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeInterface;
import com.bytedance.ttgame.sdk.module.bridge.IResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public class RNALogModule extends ICommonBridgeInterface {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Bridge method name, the two expected parameter keys and the keys and value of the response
     * map.
     */
    private static final String METHOD_ALOG = "alog";
    private static final String PARAMS_TAG = "tag";
    private static final String PARAMS_MSG = "msg";
    private static final String RESPONSE_CODE = "code";
    private static final String RESPONSE_MESSAGE = "message";
    private static final String RESPONSE_MESSAGE_SUCCESS = "success";

    @Override
    public void onBridgeCalled(String method, HashMap params, IResultCallback callback) {
        // Inverted form of the usual check: all work happens only when the proxy returns null.
        if (PatchProxy.proxy(new Object[]{method, params, callback}, this, changeQuickRedirect, false, "01869d5dd32faae80602ecf14a19491f") == null) {
            // Calls with any other method name return without touching callback, so no reply is
            // sent for them.
            if (METHOD_ALOG.equals(method)) {
                String tag = (String) params.get(PARAMS_TAG);
                String msg = (String) params.get(PARAMS_MSG);
                // Checks run tag first, so a call with both an empty tag and an empty msg fails
                // with "tag is null or empty".
                if (tag != null && !tag.isEmpty()) {
                    if (msg != null && !msg.isEmpty()) {
                        // The service is looked up on each call; if none is registered the message
                        // is dropped and the caller gets a failure instead of success.
                        IGLogService igLogService = ModuleManager.INSTANCE.getService(IGLogService.class);
                        if (igLogService != null) {
                            igLogService.i(tag, msg);
                            callback.onSuccess(getSuccessMap());
                        } else {
                            callback.onFailed(getFailMap("IGLogService is null"));
                        }
                    } else {
                        callback.onFailed(getFailMap("msg is null or empty"));
                    }
                } else {
                    callback.onFailed(getFailMap("tag is null or empty"));
                }
            }
        }
    }

    /**
     * A fresh map per call: code 0 and message "success".
     */
    private HashMap<String, Object> getSuccessMap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3a12a5692e0272a88d870dcf71cfdf6d");
        if (result == null) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put(RESPONSE_CODE, 0);
            hashMap.put(RESPONSE_MESSAGE, RESPONSE_MESSAGE_SUCCESS);
            return hashMap;
        } else {
            return (HashMap) result.result;
        }
    }

    /**
     * code -1 with the given reason as message, for example {code=-1, message="msg is null or
     * empty"}.
     */
    private HashMap<String, Object> getFailMap(String msg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, "f879ef093a25b8ca8885c434aa945ad3");
        if (result == null) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put(RESPONSE_CODE, -1);
            hashMap.put(RESPONSE_MESSAGE, msg);
            return hashMap;
        } else {
            return (HashMap) result.result;
        }
    }

    @Override
    public String getName() {
        return "RNALogModule";
    }

    @Override
    public boolean onActivityResult(Activity activity, int i, int i1, Intent intent) {
        return false;
    }
}
