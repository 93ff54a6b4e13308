/*
 * Keeps at most one toast on screen. Showing a new item cancels the pending hide and removes the
 * current toast at once, then shows the new item and schedules its animated hide on the main
 * looper after its duration.
 */
package com.bytedance.ttgame.module.rn.modules.toast

import android.os.Handler
import android.os.Looper

internal object ToastQueue {
    private var toastQueueItem: ToastQueueItem? = null
    private var delayHideRunnable: Runnable? = null

    private val handler = Handler(Looper.getMainLooper())

    fun showToastImmediately(item: ToastQueueItem) {
        removePreviousToast()

        this.toastQueueItem = item
        item.showToast()
        delayHideRunnable = Runnable {
            // The fields are cleared only after the fade-out finishes.
            item.hideToast {
                this.toastQueueItem = null
                delayHideRunnable = null
            }
        }
        delayHideRunnable?.apply {
            handler.postDelayed(this, item.getToastDuration())
        }
    }

    private fun removePreviousToast() {
        delayHideRunnable?.also {
            handler.removeCallbacks(it)
            delayHideRunnable = null
        }

        toastQueueItem?.also {
            it.hideToastImmediately()
        }
    }
}
