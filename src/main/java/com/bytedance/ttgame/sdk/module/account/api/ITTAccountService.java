package com.bytedance.ttgame.sdk.module.account.api;

import com.bytedance.ttgame.channelapi.IChannelCallback;

/** The SDK's account module: the SDK's own sign-in, which gives the SDK user of a channel sign-in. */
public interface ITTAccountService {
    /**
     * Signs the SDK user in with the channel's sign-in answer and keeps the user; the callback
     * gets 0, or a failure code and its message.
     */
    void loginWithChannel(String channelAnswer, IChannelCallback<String> callback);
}
