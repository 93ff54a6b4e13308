/*
 * Declares a form-encoded POST: each map entry becomes one form field, so queryOrderResult's
 * order_id, access_token and sdk_open_id travel in the body, and the answer is parsed into
 * OrderQueryResponse.
 */
package com.bytedance.ttgame.channel.api

import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.http.AddCommonParam
import com.bytedance.retrofit2.http.FieldMap
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.POST
import com.bytedance.ttgame.channel.entity.OrderQueryResponse

/** The SDK server's order query: whether a game order was paid. */
interface OrderQueryApi {
    @POST("/gsdk/pay/order/query")
    @FormUrlEncoded
    fun queryOrder(
        @AddCommonParam addCommonParam: Boolean,
        @FieldMap params: Map<String, Any?>
    ): Call<OrderQueryResponse>
}
