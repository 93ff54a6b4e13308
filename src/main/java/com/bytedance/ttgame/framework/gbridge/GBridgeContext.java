/*
 * Holds the tunnel, call name and callback id of one engine call, and turns each callBackResult
 * into a reply message through GBridgeManager.reply; calling it twice sends two replies.
 */
package com.bytedance.ttgame.framework.gbridge;

import org.json.JSONObject;

import java.util.Map;

/**
 * The reply handle of one engine call: the bridge hands it to the method's GBridgeContext
 * parameter, and each callBackResult sends a reply carrying the call's name and callback id back
 * through the tunnel's IEngineCall.
 */
public class GBridgeContext {
    private final String tunnel;
    private final String callName;
    /**
     * Kept as received, so a numeric or string id goes back in the same JSON type.
     */
    private final Object callbackId;

    public GBridgeContext(String tunnel, String callName, Object callbackId) {
        this.tunnel = tunnel;
        this.callName = callName;
        this.callbackId = callbackId;
    }

    public void callBackResult(JSONObject data) {
        GBridgeManager.reply(tunnel, callName, callbackId, data);
    }

    public void callBackResult(Map<String, ?> data) {
        // A null map is passed on as null, which leaves the reply without a data key.
        GBridgeManager.reply(tunnel, callName, callbackId, data == null ? null : new JSONObject(data));
    }
}
