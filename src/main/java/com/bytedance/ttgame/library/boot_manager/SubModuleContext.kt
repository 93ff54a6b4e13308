package com.bytedance.ttgame.library.boot_manager

import android.content.Context
import com.bytedance.ttgame.core.SdkConfig

/** What a boot task is handed: the app context and the SDK config parsed from config.json. */
class SubModuleContext(val appContext: Context, val sdkConfig: SdkConfig?)
