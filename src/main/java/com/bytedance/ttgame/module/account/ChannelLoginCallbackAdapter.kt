/*
 * Adapts account callbacks into a channel callback that takes a result code and a string. Success
 * reports 0 with the response, starts the anti-addiction service with 0 and, when the account
 * service's real channel asks for it, sends order info to the server keyed by the config service's
 * unique id. Failure reports 1 with the error message. The IExtraAccountCallback overrides cast
 * the untyped result to String? and hand it to the handle methods. Every method first offers its
 * call to PatchProxy.proxy and returns early when that gives a non-null result.
 */
package com.bytedance.ttgame.module.account

import com.bytedance.ttgame.channelapi.IChannelCallback
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionService
import com.bytedance.ttgame.rocketapi.account.IExtraAccountCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 登录回调
 * 登录成功后启动防沉迷，并按渠道需要通知服务端订单信息
 */
class ChannelLoginCallbackAdapter(private val callback: IChannelCallback<String?>?, private val accountService: AccountService) :
    IExtraAccountCallback {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    fun handleSuccess(response: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, "5c9d9ea47c0daa546d0f7e6b59592981") != null) return
        // The caller gets its result before anti-addiction and order notification run, so neither
        // step can change the reported code.
        callback?.onResult(0, response)
        val antiAddiction = ModuleManager.getService(IAntiAddictionService::class.java)
        antiAddiction?.start(0)
        val realChannel = accountService.realChannel
        if (realChannel != null) {
            if (realChannel.isNeedloginNotifyServerOrderInfo) {
                // The !! throws NullPointerException if no IGameSdkConfigService is registered,
                // but this runs only for channels that need the order notification.
                val gameSdkConfigService = ModuleManager.getService(IGameSdkConfigService::class.java)!!
                val uniqueId = gameSdkConfigService.uniqueId
                accountService.loginNotifyServerOrderInfo(uniqueId)
            }
        }
    }

    fun handleFailure(errMsg: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(errMsg), this, changeQuickRedirect, false, "7ff7c6e1ac41040f882dba72d251ab21") != null) return
        callback?.onResult(1, errMsg)
    }

    override fun onSuccess(result: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, "73cd9330dd5b59653cf9fe450f581e10") != null) return
        handleSuccess(result as String?)
    }

    override fun onFailed(result: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, "c5bc6e41a32d42a2f903f34f7f1cd9f0") != null) return
        handleFailure(result as String?)
    }
}
