/*
 * Bridges the untyped IExtraAccountCallback onto a nullable ISwitchCallback<UserInfoResult>.
 * onSuccess and onFailed cast their argument to UserInfoResult? and pass it through notifySuccess
 * or notifyFailed, which hand it unchanged to the wrapped callback and do nothing when that
 * callback is null. Every method first offers its arguments to PatchProxy.proxy and returns early
 * when that gives a non-null result.
 */
package com.bytedance.ttgame.module.account

import com.bytedance.ttgame.rocketapi.account.IExtraAccountCallback
import com.bytedance.ttgame.rocketapi.account.ISwitchCallback
import com.bytedance.ttgame.rocketapi.account.UserInfoResult
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 转接回调，主要使用 UserInfoResult 作为回调数据模型
 */
class UserInfoCallbackAdapter(private val callback: ISwitchCallback<UserInfoResult>?) :
    IExtraAccountCallback {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    fun notifySuccess(result: UserInfoResult?) {
        if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, "2078434fbbe40b4becf02baf632bf393") != null) return
        callback?.onSuccess(result)
    }

    fun notifyFailed(result: UserInfoResult?) {
        if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, "1a8f88a618c7ef71cf41dda49f631609") != null) return
        callback?.onFailed(result)
    }

    override fun onSuccess(result: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, "d57eadd7e5ad37891ad3fbf0bca90946") != null) return
        // A result that is not a UserInfoResult throws ClassCastException here, while null passes
        // through as null.
        notifySuccess(result as UserInfoResult?)
    }

    override fun onFailed(result: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, "76bf5a1c520bce2ad5e75a8eb53e89d8") != null) return
        notifyFailed(result as UserInfoResult?)
    }
}
