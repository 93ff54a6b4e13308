package com.bytedance.ttgame.module.pay.api;

import android.app.Activity;

import com.bytedance.ttgame.channelapi.ChannelPayResult;
import com.bytedance.ttgame.channelapi.IChannelCallback;

/** The game's pay service: pays through the channel's pay plug-in. */
public interface IPayService {
    /** Pays the order given as Base64 JSON in payInfo; the callback gets 0 when paid, else 1. */
    void pay(Activity activity, String payInfo, String productId, String extraInfo,
             IChannelCallback<ChannelPayResult> callback);
}
