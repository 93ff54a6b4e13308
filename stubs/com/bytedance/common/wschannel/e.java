package com.bytedance.common.wschannel;

import com.bytedance.common.wschannel.model.WsChannelMsg;

/**
 * Stand-in for the maker's long connection (push channel), under its obfuscated name: hears
 * whether a message handed to the channel was sent.
 */
public interface e {
    void onSendResult(WsChannelMsg msg, boolean sent);
}
