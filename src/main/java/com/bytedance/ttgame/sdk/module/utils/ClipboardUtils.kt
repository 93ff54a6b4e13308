/*
 * Reads the first clipboard item as text and returns null at each missing step: no manager, no
 * clip, or an empty clip.
 */
package com.bytedance.ttgame.sdk.module.utils

import android.content.ClipboardManager
import android.content.Context

/**
 * Reads the text on the device clipboard (its first item), or null when there is none.
 */
object ClipboardUtils {
    fun getText(context: Context): String? {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return null
        val clip = manager.primaryClip ?: return null
        if (clip.itemCount == 0) return null
        // coerceToText also turns URI and intent items into text, not only plain-text items.
        return clip.getItemAt(0).coerceToText(context)?.toString()
    }
}
