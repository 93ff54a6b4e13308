/*
 * Fetches every account that shares the current user's puid from the account backend and hands
 * them to the caller's callback as a list of OSAccountInfo plus the current account's open id.
 * queryAllOSAccountsList logs a start event and builds the API through services looked up in
 * ModuleManager. It then enqueues an asynchronous request carrying the access token, or an empty
 * string when the config service is absent. The response or failure handler reports a success or
 * fail event, tagged with log ids from the response headers, and then calls onSuccess or onFailed.
 * When the retrofit service or API can't be obtained, the safe calls skip the request and no
 * callback is made.
 */
package com.bytedance.ttgame.channel.account

import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.Callback
import com.bytedance.retrofit2.SsResponse
import com.bytedance.ttgame.channel.account.api.IChannelLoginParamApi
import com.bytedance.ttgame.channel.entity.OSAccountInfoResponse
import com.bytedance.ttgame.channel.entity.OSAccountItem
import com.bytedance.ttgame.channel.event.AppLogEventUtils
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.net.IRetrofitService
import com.bytedance.ttgame.rocketapi.account.IAccountCallback
import com.bytedance.ttgame.rocketapi.account.pojo.OSAccountData
import com.bytedance.ttgame.rocketapi.account.pojo.OSAccountInfo
import com.bytedance.ttgame.rocketapi.account.pojo.OSType

object AccountsWithSamePuidManager {

    fun queryAllOSAccountsList(iCallback: IAccountCallback<OSAccountData>) {
        AppLogEventUtils.puidSelectOpenIdStart()
        val service = ModuleManager.getService<IRetrofitService>(IRetrofitService::class.java)
        val retrofit = service?.createAccountGsdkRetrofit()
        val api = retrofit?.create(IChannelLoginParamApi::class.java)
        api?.getAccountsWithSamePuid(
            true,
            ModuleManager.getService<IGameSdkConfigService>(IGameSdkConfigService::class.java)?.getAccessToken() ?: ""
        )?.enqueue(object : Callback<OSAccountInfoResponse> {
            override fun onResponse(
                call: Call<OSAccountInfoResponse>,
                response: SsResponse<OSAccountInfoResponse>
            ) {
                // Success needs an HTTP success status, a body and non-null data. Anything else
                // falls to the failure branch, which reports the code and the converted error
                // body.
                if (response.isSuccessful && response != null && response.body() != null && response.body().data != null) {
                    val body = response.body()
                    // A missing or empty accounts list is passed to onFailed, yet a success event
                    // is still logged, because the request itself worked.
                    if (!body?.data?.accounts.isNullOrEmpty()) {
                        val osAccountsList = ArrayList<OSAccountInfo>()
                        // Null items become null in convertToOSAccountInfo and are skipped. For
                        // example, three items with one null give a two-entry list.
                        for (account in body.data?.accounts!!) {
                            var accountInfo = convertToOSAccountInfo(account)
                            accountInfo?.let {
                                osAccountsList.add(it)
                            }

                        }
                        AppLogEventUtils.puidSelectOpenIdSuccess(
                            response.raw().header(AppLogEventUtils.KEY_HEADER_LOG_ID),
                            "hasOpenId"
                        );
                        // The current open id comes from curAccount and is null when the server
                        // sends no current account.
                        iCallback.onSuccess(
                            OSAccountData(
                                osAccountsList,
                                body.data?.curAccount?.sdkOpenId
                            )
                        )
                    } else {
                        AppLogEventUtils.puidSelectOpenIdSuccess(
                            response.raw().header(AppLogEventUtils.KEY_HEADER_LOG_ID),
                            "hasOpenId"
                        );
                        iCallback.onFailed(
                            GuestException(
                                response.code,
                                "response data is empty"
                            ))
                    }

                } else {
                    // The fail event records the log id, the HTTP code and the xtlog id from the
                    // raw response headers.
                    AppLogEventUtils.puidSelectOpenIdFail(
                        response?.raw()?.header(AppLogEventUtils.KEY_HEADER_LOG_ID),
                        response.code,
                        response.raw().header(AppLogEventUtils.KEY_HEADER_XTLOG_ID),
                        "hasOpenId"
                    );

                    iCallback.onFailed(
                        GuestException(
                            response?.code ?: -1,
                            AppLogEventUtils.convertBody(response?.errorBody()?.string())
                        ))
                }
            }

            override fun onFailure(call: Call<OSAccountInfoResponse>, t: Throwable?) {
                // A transport failure has no response, so the throwable is logged in place of the
                // log id and the header fields are null.
                AppLogEventUtils.puidSelectOpenIdFail(
                    t,
                    null,
                    null,
                    "hasOpenId"
                );
                // The fixed ERR_FROM_PUID code marks a network-level failure; the message is the
                // throwable's, which may be null.
                iCallback.onFailed(
                    GuestException(
                        GuestException.ERR_FROM_PUID,
                        t?.message
                    ))
            }
        })
    }

    private fun convertToOSAccountInfo(accountItem: OSAccountItem?): OSAccountInfo? {
        return if (accountItem == null) {
            null
        } else OSAccountInfo().apply {
            // Any os value other than the three listed, including null, maps to MacOS. For
            // example, "Linux" gives OSTypeMacOS.
            osType = when (accountItem?.os) {
                "PC" -> OSType.OSTypeWindows
                "iOS" -> OSType.OSTypeIOS
                "Android" -> OSType.OSTypeAndroid
                else -> OSType.OSTypeMacOS
            }
            // The remaining fields are copied across unchanged, with nulls preserved.
            sdkOpenId = accountItem?.sdkOpenId
            isCurrentLogin = accountItem?.isCurrentLogin
            roleId = accountItem?.roleId
            roleName = accountItem?.roleName
            roleLevel = accountItem?.roleLevel
            roleAvatar = accountItem?.roleAvatar
            serverId = accountItem?.serverId
            serverName = accountItem?.serverName
        };
    }

}
