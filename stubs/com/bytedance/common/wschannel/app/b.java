package com.bytedance.common.wschannel.app;

import com.bytedance.common.wschannel.model.WsChannelMsg;

import org.json.JSONObject;

/**
 * Stand-in for the maker's long connection (push channel), under its obfuscated name: hears the
 * channel's connection events and the messages the server pushes.
 */
public interface b {
    void onReceiveConnectEvent(com.bytedance.common.wschannel.event.b connectEvent, JSONObject extra);

    void onReceiveMsg(WsChannelMsg msg);
}
