/*
 * Keeps view details out of the queue, which needs only these four calls; hideToast reports that
 * the toast is gone through a callback rather than by returning.
 */
package com.bytedance.ttgame.module.rn.modules.toast

/**
 * A toast that ToastQueue shows one at a time: shown, hidden with a fade after its duration (the
 * callback runs once it is gone), or hidden at once when a newer toast replaces it.
 */
interface ToastQueueItem {
    fun getToastDuration(): Long

    fun showToast()

    fun hideToast(hideSuccessCallback: () -> Unit)

    fun hideToastImmediately()
}
