/*
 * Declares the request as a Retrofit-style interface: a Retrofit instance creates the client, the
 * access token goes into the query string, and the returned Call does nothing until it is executed
 * or enqueued.
 */
package com.bytedance.ttgame.channel.account.api

import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.http.AddCommonParam
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Query
import com.bytedance.ttgame.channel.entity.OSAccountInfoResponse

/** The account server's list of the game accounts that share the signed-in user's PUID. */
interface IChannelLoginParamApi {
    @GET("/gsdk/account/puid/accounts")
    fun getAccountsWithSamePuid(
        @AddCommonParam addCommonParam: Boolean,
        @Query("access_token") accessToken: String
    ): Call<OSAccountInfoResponse>
}
