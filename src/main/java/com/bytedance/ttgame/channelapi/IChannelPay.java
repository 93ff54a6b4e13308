/*
 * A pay plug-in is set up once through init and then asked to pay for each order; the outcome
 * comes back as a ChannelPayResult together with a code.
 */
package com.bytedance.ttgame.channelapi;

import android.app.Activity;
import android.content.Context;

/** A channel's pay plug-in. The pay service creates it by its class name at the SDK's start. */
public interface IChannelPay {
    void init(Context context, boolean mainProcess, String extra, IChannelCallback<String> callback);

    void pay(Activity activity, String payInfo, String productId, String extraInfo,
             IChannelCallback<ChannelPayResult> callback);
}
