/*
 * Routes bridge calls to GumihoBridge. Method "sync" calls the synchronous entry point and returns
 * its string inside a map. Method "async" hands a GumihoBridgeCallback to the asynchronous entry
 * point and forwards its result when that callback fires. Any other method fails at once. The
 * methodType, params and taskId entries of the params map are passed unchanged to both entry
 * points.
 */
package com.bytedance.ttgame.module.rn.modules;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.ttgame.module.rn.bridge.GumihoBridge;
import com.bytedance.ttgame.module.rn.bridge.GumihoBridgeCallback;
import com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeInterface;
import com.bytedance.ttgame.sdk.module.bridge.IResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class RNGumihoBridgeModule extends ICommonBridgeInterface {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onBridgeCalled(String method, HashMap params, IResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{method, params, callback}, this, changeQuickRedirect, false, "a3f6dc8461b08c56665228c020c9b87b") != null) {
            return;
        }

        // String.valueOf turns a missing methodType into the text "null" rather than null, and
        // accepts non-string values. params and taskId are plain casts, so they may be null and
        // must be strings.
        String methodType = String.valueOf(params.get("methodType"));
        String parameters = (String) params.get("params");
        String taskId = (String) params.get("taskId");

        HashMap<String, Object> res = new HashMap<>();
        // The sync result is wrapped as {code:0, data:<string>}, reporting success whatever the
        // returned string contains.
        if ("sync".equals(method)) {
            String data = GumihoBridge.GumihoAndroid_BridgeSyncFunction(methodType, parameters, taskId);
            res.put("code", 0);
            res.put("data", data);
            callback.onSuccess(res);
        } else if("async".equals(method)) {
            // Here the raw data string, not a map, goes to the callback: code 0 calls onSuccess
            // and any other code calls onFailed. A successful sync call therefore answers with a
            // map, while a successful async call answers with a plain string.
            GumihoBridge.GumihoAndroid_BridgeAsyncFunction(methodType, parameters, taskId, new GumihoBridgeCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(String taskId, int code, String data) {
                    if (PatchProxy.proxy(new Object[]{taskId, new Integer(code), data}, this, changeQuickRedirect, false, "a74ea17c357474ba82781ac2b2901d1b") != null) {
                        return;
                    }
                    if (code == 0) {
                        callback.onSuccess(data);
                    } else {
                        callback.onFailed(data);
                    }
                }
            });
        } else {
            // Any other method name fails before GumihoBridge is called, with code -1.
            res.put("code", -1);
            res.put("message", "method should be sync or async or saveImage");
            callback.onFailed(res);
        }
    }

    @Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public String getName() {
        return "RNGumihoBridgeModule";
    }
}
