/*
 * A plain holder with public mutable fields, filled by a pay plug-in and handed to its callback.
 */
package com.bytedance.ttgame.channelapi;

/** The channel pay adapter's result: the channel's own code and message, the order id and amount. */
public class ChannelPayResult {
    public int channelCode;
    public String channelMsg;
    public String orderId;
    public String amount;
}
