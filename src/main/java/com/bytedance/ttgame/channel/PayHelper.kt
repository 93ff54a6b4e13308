/*
 * Recovers missed payments: handlePendingPay registers a handler with the union SDK, and for every
 * missed order that handler asks the order server, through queryOrderResult, whether the game
 * order was paid. It then reports confirmed orders complete and logs each outcome.
 * queryOrderResult builds the order API from the shared Retrofit service and answers through a
 * plain Int callback.
 */
package com.bytedance.ttgame.channel

import android.content.Context
import android.util.Log
import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.Callback
import com.bytedance.retrofit2.SsResponse
import com.bytedance.ttgame.channel.api.OrderQueryApi
import com.bytedance.ttgame.channel.commondep.IMonitorLogger
import com.bytedance.ttgame.channel.commondep.MonitorLoggerHelper
import com.bytedance.ttgame.channel.commondep.getAccessToken
import com.bytedance.ttgame.channel.commondep.getSdkOpenId
import com.bytedance.ttgame.channel.entity.OrderQueryResponse
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.net.IRetrofitService
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants
import com.vivo.unionsdk.open.MissOrderEventHandler
import com.vivo.unionsdk.open.VivoUnionSDK

private const val TAG = "gsdk_vv"

/** Code of an order query that got no answer from the server. */
const val QUERY_ORDER_FAILED = -1

/**
 * Asks the SDK's order server whether the game order [orderId] was paid; [callback] gets the
 * server's code (0: paid) or [QUERY_ORDER_FAILED], on the HTTP client's thread.
 */
fun queryOrderResult(context: Context, orderId: String, accessToken: String, sdkOpenId: String, callback: (Int) -> Unit) {
    // Any missing link in this chain, from the service to the created API, leaves api null.
    val api = ModuleManager.getService(IRetrofitService::class.java)
        ?.createNewRetrofit(ChannelConstants.GSDK_SERVER_URL)
        ?.create(OrderQueryApi::class.java)
    if (api == null) {
        // In this case the callback runs at once on the caller's thread, not on the HTTP client's
        // thread.
        callback(QUERY_ORDER_FAILED)
        return
    }
    val params = mapOf("order_id" to orderId, "access_token" to accessToken, "sdk_open_id" to sdkOpenId)
    api.queryOrder(true, params).enqueue(object : Callback<OrderQueryResponse> {
        override fun onResponse(call: Call<OrderQueryResponse>, response: SsResponse<OrderQueryResponse>) {
            val body = response.body()
            // Both a 2xx status and a parsed body are needed; otherwise the result is the failure
            // code, and any code the server sends passes through unchanged.
            callback(if (response.isSuccessful && body != null) body.code else QUERY_ORDER_FAILED)
        }

        override fun onFailure(call: Call<OrderQueryResponse>, t: Throwable?) {
            Log.d(TAG, "order query failed: ${t?.message}")
            callback(QUERY_ORDER_FAILED)
        }
    })
}

/**
 * Registers the handler of the union SDK's missed orders (paid, never reported complete): each one
 * the order server confirms as paid is reported complete.
 */
fun handlePendingPay(context: Context, logger: IMonitorLogger) {
    val appContext = context.applicationContext
    VivoUnionSDK.registerMissOrderEventHandler(appContext, MissOrderEventHandler { orders ->
        val accessToken = getAccessToken(appContext)
        val sdkOpenId = getSdkOpenId(appContext)
        if (accessToken.isNullOrEmpty() || sdkOpenId.isNullOrEmpty()) {
            // Without both values no query can be made, so the whole batch is skipped and one
            // failure event is logged.
            MonitorLoggerHelper.monitorLog(logger, "miss_order", 1, 990, "access_token or sdk_open_id empty")
            return@MissOrderEventHandler
        }
        for (order in orders) {
            // Queries run in parallel, one per order, and each result is handled on its own; an
            // order that is not confirmed is not reported complete.
            queryOrderResult(appContext, order.cpOrderNumber, accessToken, sdkOpenId) { ret ->
                if (ret == 0) {
                    // The server is asked by the game's order number, but completion is reported
                    // with the order's transNo.
                    VivoUnionSDK.reportOrderComplete(listOf(order.transNo))
                    MonitorLoggerHelper.monitorLog(logger, "miss_order", 0)
                } else {
                    MonitorLoggerHelper.monitorLog(logger, "miss_order", 1, ret, order.cpOrderNumber)
                }
            }
        }
    })
}
