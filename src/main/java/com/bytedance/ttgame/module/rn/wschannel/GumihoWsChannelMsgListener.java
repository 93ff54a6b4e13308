/*
 * Receives sync-channel messages and forwards those with known service ids to the engine through
 * GumihoBridge as JSON strings, and logs send results. Ids 33554626 and 33554648, the two that
 * sendUserSetMsg chooses between, go out as FrontierMessageUserSet, and method 3 on them also
 * updates the manager's heartbeat. Ids 33554641 and 33554647 go out as FrontierMessage, and any
 * other id is dropped. constrcutFrontierMsg flattens a message into one JSON object for both
 * types.
 */
package com.bytedance.ttgame.module.rn.wschannel;

import android.util.Log;

import com.bytedance.common.wschannel.app.b;
import com.bytedance.common.wschannel.e;
import com.bytedance.common.wschannel.model.WsChannelMsg;
import com.bytedance.ttgame.module.rn.bridge.GumihoBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import gsdk.impl.rn.DEFAULT.JsonConverter;

import java.util.List;

import org.json.JSONObject;

public class GumihoWsChannelMsgListener implements b, e {
    private static final String ENGINE_MSG_TYPE = "FrontierMessage";
    private static final String ENGINE_USER_SET_MSG_TYPE = "FrontierMessageUserSet";
    private static final String TAG = "Gumiho-Sync-Listener";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Connection events are ignored; connection state is read from the channel through isConnected
     * instead.
     */
    @Override
    public void onReceiveConnectEvent(com.bytedance.common.wschannel.event.b connectEvent, JSONObject extra) {
    }

    @Override
    public void onReceiveMsg(WsChannelMsg wsChannelMsg) {
        if (PatchProxy.proxy(new Object[]{wsChannelMsg}, this, changeQuickRedirect, false, "84cb1fbd4a501fac2170e752e3bfdb11") != null) {
            return;
        }
        Log.d(TAG, "onReceiveMsg: " + wsChannelMsg);
        int service = wsChannelMsg.e();
        int method = wsChannelMsg.f();
        switch (service) {
            case 33554626:
            case 33554648:
                // The engine gets the message before the heartbeat update runs.
                GumihoBridge.sendMessageToEngine(ENGINE_USER_SET_MSG_TYPE, constrcutFrontierMsg(wsChannelMsg).toString());
                // method 3 also updates the heartbeat settings
                if (method == 3) {
                    GumihoWsChannelManager.getInstance().updateHeartBeat(wsChannelMsg);
                }
                break;
            case 33554641:
            case 33554647:
                GumihoBridge.sendMessageToEngine(ENGINE_MSG_TYPE, constrcutFrontierMsg(wsChannelMsg).toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void onSendResult(WsChannelMsg wsChannelMsg, boolean sent) {
        if (PatchProxy.proxy(new Object[]{wsChannelMsg, new Byte(sent ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "5d60ba573b225b2eb40c49d938e11590") != null) {
            return;
        }
        // Results are only logged, so a failed send is never retried here.
        Log.d(TAG, "onSendMsg: " + wsChannelMsg.toString());
        Log.d(TAG, "send result: " + sent);
    }

    /**
     * Copies fields into a flat object with type "frontier"; the header list becomes one nested
     * object keyed by header name.
     */
    private static JSONObject constrcutFrontierMsg(WsChannelMsg wsChannelMsg) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{wsChannelMsg}, null, changeQuickRedirect, true, "88a889060531b76870e160dd1e7ef4d7");
        if (proxy != null) {
            return (JSONObject) proxy.result;
        }
        JSONObject frontierMsg = new JSONObject();
        JsonConverter.putObject(frontierMsg, "type", "frontier");
        JsonConverter.putObject(frontierMsg, "service", wsChannelMsg.e());
        JsonConverter.putObject(frontierMsg, "method", wsChannelMsg.f());
        JsonConverter.putObject(frontierMsg, "payloadType", wsChannelMsg.j());
        JsonConverter.putObject(frontierMsg, "payloadEncoding", wsChannelMsg.i());
        // Payload bytes are decoded with the platform default charset.
        JsonConverter.putObject(frontierMsg, "payload", new String(wsChannelMsg.k()));
        List<WsChannelMsg.MsgHeader> headerList = wsChannelMsg.g();
        JSONObject headers = new JSONObject();
        for (int i = 0; i < headerList.size(); i++) {
            WsChannelMsg.MsgHeader msgHeader = headerList.get(i);
            JsonConverter.putObject(headers, msgHeader.a(), msgHeader.b());
        }
        JsonConverter.putObject(frontierMsg, "headers", headers);
        JsonConverter.putObject(frontierMsg, "sequenceId", Long.valueOf(wsChannelMsg.c()));
        JsonConverter.putObject(frontierMsg, "logId", Long.valueOf(wsChannelMsg.d()));
        return frontierMsg;
    }
}
