/*
 * Builds dialogs from a builder DSL and records the ones on screen in a file-level list, so
 * callers can check for a tag or close them all. show inflates the layout, wires dismiss and
 * back-key handling, hands the view to onViewShow, shows the window and records it. Any dismiss
 * removes the dialog from the list through the dismiss listener.
 */
package com.bytedance.ttgame.sdk.module.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** The dialogs shown now, oldest first. */
private val shownDialogs = mutableListOf<NBDialog>()

/** Builds an [NBDialog]: `nbDialog { element { context = ..; layout = .. }; onViewShow = { .. } }`. */
fun nbDialog(block: NBDialog.Builder.() -> Unit): NBDialog = NBDialog(NBDialog.Builder().apply(block))

/** Dismisses every dialog shown now. */
fun clearAllDialog() {
    // Iterates over a copy, because each dismiss removes its dialog from the list through the
    // dismiss listener, which would change the list during the loop.
    shownDialogs.toList().forEach { it.dismiss() }
}

/** Whether a dialog with this tag is shown now, so that a second one is not opened. */
fun singleTask(tag: String): Boolean = shownDialogs.any { it.tag == tag }

/**
 * The SDK's dialog: a layout shown in a dialog window, its views handed to [Builder.onViewShow],
 * the clicks of the views it listens to to [Builder.onClick], and the back key to
 * [Builder.onBackPressed] (true consumes it; false lets the dialog close).
 */
class NBDialog(private val builder: Builder) : View.OnClickListener {
    private var dialog: Dialog? = null

    /**
     * Null when no tag was set, and such dialogs never match singleTask.
     */
    val tag: String?
        get() = builder.elementData.tag

    val isShowing: Boolean
        get() = dialog?.isShowing == true

    /** The arguments given with element { bundle = .. }. */
    val arguments: Bundle?
        get() = builder.elementData.bundle

    /**
     * Same value as arguments, for callers that use a getter.
     */
    fun getBundle(): Bundle? = arguments

    fun show() {
        val element = builder.elementData
        // Without a context nothing is shown and the dialog never enters the list.
        val context = element.context ?: return
        // Inflated with no parent, so the layout root's own layout parameters are not applied.
        val view = LayoutInflater.from(context).inflate(element.layout, null)
        val window = Dialog(context)
        window.setContentView(view)
        if (element.forceWidthHeight) {
            window.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // Runs on every dismiss, whether from dismiss(), clearAllDialog or the system, which keeps
        // the list in step with the screen.
        window.setOnDismissListener {
            shownDialogs.remove(this)
            builder.onDismiss()
        }
        // Only the back key's release goes to onBackPressed; the press and all other keys return
        // false and get the dialog's default handling, and true from onBackPressed consumes the
        // release so the dialog stays open.
        window.setOnKeyListener { _, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && builder.onBackPressed()
        }
        // Stored before the hooks run, so dismiss() from inside onViewShow already reaches this
        // window.
        dialog = window
        // Runs before show, so the views are filled in before the window first appears.
        builder.onViewShow(view)
        window.show()
        shownDialogs.add(this)
        // Passes the window's state as read right after show().
        builder.onDialogShow(window.isShowing)
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    override fun onClick(v: View?) {
        // Does nothing until onClick is set; this dialog must also be each view's click listener
        // for taps to arrive here.
        builder.onClick?.invoke(v)
    }

    /** What the dialog shows and the hooks it calls. */
    class Builder {
        /**
         * Every element block edits this same Element, so a later assignment overrides an earlier
         * one.
         */
        internal val elementData = Element()
        var onViewShow: (View) -> Unit = {}
        var onDismiss: () -> Unit = {}
        var onDialogShow: (Boolean) -> Unit = {}
        /** Nullable, so that inside the builder a call onClick(view) still reaches the caller's own onClick. */
        var onClick: ((View?) -> Unit)? = null
        /**
         * Defaults to false, so back closes the dialog unless this is replaced.
         */
        var onBackPressed: () -> Boolean = { false }

        fun element(block: Element.() -> Unit) {
            elementData.block()
        }
    }

    /** The dialog's context, layout, arguments and tag. */
    class Element {
        var context: Context? = null
        var layout: Int = 0
        var bundle: Bundle? = null
        var tag: String? = null
        /**
         * Set only through setForceWidthHeight; when true, show sets the window to match_parent in
         * both directions.
         */
        internal var forceWidthHeight = false

        /** Whether the dialog fills the screen. */
        fun setForceWidthHeight(force: Boolean) {
            forceWidthHeight = force
        }
    }
}
