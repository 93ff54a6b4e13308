/*
 * Holds the static entry points Unity calls into. Asynchronous and synchronous messages are both
 * handed to GBridgeManager on the tunnel_unity tunnel. initGumihoBridge sets up the tunnels and
 * modules those messages are routed to.
 */
package com.bytedance.gumiho.bridge;

import android.util.Log;

import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

public class GumihoUnbridge {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void handleMsgFromUnity(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, "42ea03b42dd21927f555407121f1cee9") != null) {
            return;
        }
        // The JSON parse only feeds the debug log. A malformed msg prints a stack trace but is
        // still forwarded unchanged below.
        try {
            JSONObject jsonObject = new JSONObject(msg);
            Log.d("GumihoUnbridge", "handleMsgFromUnity " + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GBridgeManager.handleMsgFromEngine("tunnel_unity", msg);
    }

    public static String handleMsgFromUnitySync(String msg) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, "c607e89d1905358fb3f7abbbbcb4fb1a");
        if (proxy != null) {
            return (String) proxy.result;
        }
        Log.d("GumihoUnbridge", "handleMsgFromUnitySync " + msg);
        // GBridgeManager's reply string goes straight back to the Unity caller. Unlike the async
        // path, msg is logged raw without a JSON parse.
        return GBridgeManager.handleMsgFromEngineSync("tunnel_unity", msg);
    }

    public static void initGumihoBridge() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "c54e5e92e20e3e617a3f7692b2e2084b") != null) {
            return;
        }
        GumihoBridgeManager.getInstance().initBridge();
    }
}
