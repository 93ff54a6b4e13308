package com.bytedance.ttgame.sdk.module.account.platform.api

import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants

/** The account pages' addresses on the SDK server. */
object AccountConstants {
    /** The customer-service page (account problems, sign-off), on the SDK server of config.json. */
    val ACCOUNT_LOG_OFF_SERVICE_URL: String
        get() = (ChannelConstants.GSDK_SERVER_URL ?: "") + "gsdk/account/customer_service"
}
