/*
 * Holds the channel pay plug-in and forwards pay calls to it unchanged. PayTask must have called
 * initChannel before the first pay, because pay uses channelPay directly. The plug-in's init
 * result is only logged.
 */
package com.bytedance.ttgame.module.pay;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.ttgame.channelapi.ChannelPayResult;
import com.bytedance.ttgame.channelapi.IChannelCallback;
import com.bytedance.ttgame.channelapi.IChannelPay;
import com.bytedance.ttgame.channelapi.SmallUtils;
import com.bytedance.ttgame.library.boot_manager.BootTaskType;
import com.bytedance.ttgame.module.pay.api.IPayService;

/**
 * The pay service (the map's IPayService): holds the channel's pay plug-in, which its boot task
 * creates by class name and inits with config.json's "channel" section.
 */
@BootTaskType(PayTask.class)
public class PayService implements IPayService {
    /** The phone maker's channel pay plug-in. */
    static final String CHANNEL_PAY_CLASS = "com.bytedance.ttgame.channel.adapter.ChannelAdapterPay";

    /**
     * This is null before initChannel runs, and it stays null when newPlugin returns null.
     */
    private IChannelPay channelPay;

    /** Creates and inits the channel's pay plug-in with the "channel" section as JSON. */
    void initChannel(Context context, String channelJson) {
        channelPay = SmallUtils.newPlugin(CHANNEL_PAY_CLASS, IChannelPay.class);
        if (channelPay != null) {
            // A nonzero init code is only logged; channelPay stays set and pay calls still go to
            // it.
            channelPay.init(context, SmallUtils.isMainProcess(context), channelJson,
                    (code, msg) -> Log.d("gsdk_pay", "channel pay init: " + code + " " + msg));
        }
    }

    @Override
    public void pay(Activity activity, String payInfo, String productId, String extraInfo,
                    IChannelCallback<ChannelPayResult> callback) {
        // All arguments and the callback pass through untouched; the result comes only from the
        // plug-in.
        channelPay.pay(activity, payInfo, productId, extraInfo, callback);
    }
}
