/*
 * Caches the SDK config on the first initConfigJson call; later calls keep the cached one.
 */
package com.bytedance.ttgame.channel.commondep

import android.app.Application
import com.bytedance.ttgame.core.init.ConfigParserCommon
import com.bytedance.ttgame.library.boot_manager.BootManager

/** The SDK's config.json as the channel plug-ins read it (the running SDK's, with its overrides); loaded once. */
@Volatile
private var channelConfigJson: ConfigParserCommon.Config? = null

fun initConfigJson(app: Application) {
    if (channelConfigJson == null) {
        // The config the boot manager already holds is reused; the app's own file is parsed only
        // when the boot manager has none.
        channelConfigJson = BootManager.config ?: ConfigParserCommon().parseConfig(app)
    }
}

/** The SDK's app id from config.json ("app"."app_id"); null before initConfigJson. */
fun getAppId(): String? = channelConfigJson?.sdkConfig?.appId
