/*
 * Gson writes the JSON code into the int, which queryOrderResult passes on.
 */
package com.bytedance.ttgame.channel.entity;

import com.google.gson.annotations.SerializedName;

/** The order server's answer: code 0 when the order is paid. */
public class OrderQueryResponse {
    @SerializedName("code")
    public int code;
}
