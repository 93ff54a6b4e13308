/*
 * Compares the generated BuildConfig.FLAVOR string; any other flavour name makes both functions
 * return false.
 */
package com.bytedance.ttgame.framework.module.util

import com.bytedance.ttgame.core.impl.BuildConfig

/** Build-flavour switches (mainland "cn" or overseas "i18n"), read from the core's build flavour. */

fun isCnFlavor(): Boolean = BuildConfig.FLAVOR == "cn"

fun isI18nFlavor(): Boolean = BuildConfig.FLAVOR == "i18n"
