/*
 * Plain data holder for order creation, bound to JSON by Gson through the @SerializedName keys on
 * each field. Every value, including the order amount, is kept as a String.
 */
package com.bytedance.ttgame.channel;

import com.google.gson.annotations.SerializedName;

public class CreateOrderInfo {

    @SerializedName("appId")
    public String appId;


    @SerializedName("cpOrderNumber")
    public String cpOrderNumber;


    @SerializedName("extInfo")
    public String extInfo;


    @SerializedName("notifyUrl")
    public String notifyUrl;


    @SerializedName("orderAmount")
    public String orderAmount;

    @SerializedName("productDesc")
    public String productDesc;

    @SerializedName("productName")
    public String productName;

    @SerializedName("vivoSignature")
    public String vivoSignature;


}
