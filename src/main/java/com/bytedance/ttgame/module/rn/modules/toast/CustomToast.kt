/*
 * Shows a text or caller-supplied view as a full-screen, non-interactive overlay window on an
 * activity, fading it in and out. makeText configures an instance and show hands it to ToastQueue,
 * which calls showToast, waits getToastDuration milliseconds, then calls hideToast;
 * hideToastImmediately is used instead when a newer toast replaces this one. toastView holds the
 * view added to the window so both hide paths remove that same view.
 */
package com.bytedance.ttgame.module.rn.modules.toast

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.PixelFormat
import android.view.View
import android.view.WindowManager

class CustomToast(private val activity: Activity) : ToastQueueItem {

    companion object {
        private const val ANIMATOR_DURATION = 250L

        fun makeText(activity: Activity, text: CharSequence, duration: Long): CustomToast {
            val customToast = CustomToast(activity)
            customToast.text = text
            customToast.duration = duration
            return customToast
        }
    }

    /**
     * When set, this view is shown instead of a DefaultToastView built from text.
     */
    var view: View? = null
    var text: CharSequence? = null

    private var duration: Long = 3000L
    private var toastView: View? = null

    fun show() {
        ToastQueue.showToastImmediately(this)
    }

    private fun getToastView(): View {
        // Alpha is set to 0 before the view is added, so the fade-in starts from invisible.
        return view?.also {
            it.alpha = 0F
        } ?: getDefaultToastView()
    }

    private fun getDefaultToastView(): View {
        return DefaultToastView.Builder(context = activity)
                .setText(text = text.toString())
                .build().also {
                    it.alpha = 0F
                }
    }

    override fun getToastDuration(): Long {
        return this.duration
    }

    override fun showToast() {
        // Match-parent size lets the DefaultToastView container place its child anywhere on
        // screen, and the not-touchable and not-focusable flags let input pass through to the
        // activity underneath.
        val layoutParams = WindowManager.LayoutParams().apply {
            format = PixelFormat.RGBA_8888
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        }

        toastView = getToastView()
        activity.windowManager.addView(toastView, layoutParams)
        startAlphaAnimator(toastView, floatArrayOf(0F, 1F))
    }

    override fun hideToast(hideSuccessCallback: () -> Unit) {
        toastView?.also {
            // Removal is posted to the view's queue rather than done inside the animator callback,
            // and that callback runs on both end and cancel, so the window is removed either way.
            startAlphaAnimator(it, floatArrayOf(1F, 0F)) { view ->
                view.post { activity.windowManager.removeView(view) }
                hideSuccessCallback.invoke()
            }
        }
    }

    override fun hideToastImmediately() {
        toastView?.also {
            it.post { activity.windowManager.removeView(it) }
        }
    }

    private fun startAlphaAnimator(view: View?, alphaRange: FloatArray, block: ((view: View) -> Unit)? = null) {
        // A null view returns without running block, so no completion callback fires.
        view ?: return
        ValueAnimator.ofFloat(*alphaRange).apply {
            duration = ANIMATOR_DURATION
            addUpdateListener {
                view.alpha = it.animatedValue as Float
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    block?.invoke(view)
                }

                override fun onAnimationCancel(animation: Animator) {
                    block?.invoke(view)
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }.start()
    }
}
