/*
 * Declares the Retrofit-style service for the account link endpoints. queryLinkInfo sends its
 * params as a query string on GET, while linkAuthorize and linkRelease send them form-encoded in a
 * POST body. Each call carries the bd-ticket-guard-tag header, lets the caller choose through
 * addCommonPara whether common parameters are added, and returns a Call yielding f.
 */
package com.bytedance.ttgame.module.account.link.api

import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.http.AddCommonParam
import com.bytedance.retrofit2.http.FieldMap
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Headers
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.QueryMap

import gsdk.impl.account.DEFAULT.f

interface LinkApi {

    /**
     * 查询关联信息
     */
    @GET("/gsdk/account/link/info")
    @Headers("bd-ticket-guard-tag:1")
    fun queryLinkInfo(
        @AddCommonParam addCommonPara: Boolean,
        @QueryMap params: Map<String, Any?>?
    ): Call<f>

    /**
     * 关联授权
     */
    @POST("/gsdk/account/link/authorize")
    @FormUrlEncoded
    @Headers("bd-ticket-guard-tag:1")
    fun linkAuthorize(
        @AddCommonParam addCommonPara: Boolean,
        @FieldMap params: Map<String, Any?>?
    ): Call<f>

    /**
     * 解除关联
     */
    @POST("/gsdk/account/link/release")
    @FormUrlEncoded
    @Headers("bd-ticket-guard-tag:1")
    fun linkRelease(
        @AddCommonParam addCommonPara: Boolean,
        @FieldMap params: Map<String, Any?>?
    ): Call<f>


}
