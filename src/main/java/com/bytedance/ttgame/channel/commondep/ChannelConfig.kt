/*
 * Keeps the channel's sign-in data in a volatile top-level variable readable from any thread, and
 * reads the access token and open id that the order query needs from the SDK's services.
 */
package com.bytedance.ttgame.channel.commondep

import android.content.Context
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import gsdk.impl.account.toutiao.AccountUserManager

/** The channel's sign-in data (the phone maker's open id), kept for the pay's user id. */
@Volatile
private var loginData: Any? = null

/**
 * The last write wins; null clears the data.
 */
fun setLoginData(data: Any?) {
    loginData = data
}

fun getLoginData(): Any? = loginData

/** The SDK user's access token, for the order server. */
fun getAccessToken(context: Context): String? =
    ModuleManager.getService(IGameSdkConfigService::class.java)?.accessToken

/** The SDK user's open id, for the order server. */
fun getSdkOpenId(context: Context): String? = AccountUserManager.getInstance().getCurrentUser().sdkOpenId
