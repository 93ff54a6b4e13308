/*
 * Builds the default toast layout: a styled text view wrapped in a Container that fills the window
 * and places it. The Builder collects style values with defaults and converts dp values to pixels
 * with the display density. It also sets the text view's private position, which
 * Container.onLayout reads to center the child horizontally and pick its vertical offset.
 */
package com.bytedance.ttgame.module.rn.modules.toast

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView

class DefaultToastView private constructor(context: Context) : AppCompatTextView(context) {
    class Container(context: Context) : FrameLayout(context) {
        /**
         * Only DefaultToastView children are laid out; any other child is left unpositioned.
         * Horizontal centering example: a parent 1080 wide and a child 400 wide give left 340 and
         * right 740.
         */
        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            for (i in 0 until childCount) {
                val v = getChildAt(i)
                if (v is DefaultToastView) {
                    val childLeft = (measuredWidth - v.measuredWidth) / 2
                    val childRight = childLeft + v.measuredWidth
                    val childTop = getChildTop(v.position, measuredHeight, v.measuredHeight)
                    val childBottom = childTop + v.measuredHeight
                    v.layout(childLeft, childTop, childRight, childBottom)
                }
            }
        }

        // Places the child vertically by the position fraction, keeping it inside the parent.
        private fun getChildTop(position: Float, parentHeight: Int, childHeight: Int): Int {
            // Example with parent 1000 and child 100: position 0.5 gives 450; 0.2 gives 200 - 50 =
            // 150; 0.02 gives 20 - 50, clamped to 0; 0.98 gives 930, which would overflow to 1030
            // and so becomes 900. Exactly 0.5 keeps the centered value.
            var childTop = (parentHeight - childHeight) / 2
            if (position < 0.5F) {
                childTop = (parentHeight * position - childHeight / 2).toInt()
                if (childTop < 0) {
                    childTop = 0
                }
            }
            if (position > 0.5F) {
                val positionTop = (parentHeight * position - childHeight / 2).toInt()
                childTop = if (positionTop + childHeight > parentHeight) {
                    parentHeight - childHeight
                } else {
                    positionTop
                }
            }
            return childTop
        }
    }

    class Builder(private val context: Context) {
        private var text: String? = null

        /**
         * Defaults are white text, a 16 sp font, 16 dp padding on each side, a translucent black
         * background with 4 dp corners, a vertically centered position and at most 15 ems of
         * width.
         */
        @ColorInt
        private var textColor: Int = Color.parseColor("#ffffff")
        /**
         * An empty name keeps the default typeface; otherwise build loads the named file from the
         * font folder of the assets.
         */
        private var fontName: String = ""
        private var fontSize: Float = 16F

        private var horizontalPadding: Float = 16F
        private var verticalPadding: Float = 16F

        @ColorInt
        private var backgroundColor: Int = Color.parseColor("#CC000000")
        private var radius: Float = 4F

        private var position: Float = 0.5F

        private var maxEms: Int = 15

        fun setText(text: String?): Builder {
            this.text = text
            return this
        }

        fun setTextColor(@ColorInt textColor: Int): Builder {
            this.textColor = textColor
            return this
        }

        fun setFontName(fontName: String): Builder {
            this.fontName = fontName
            return this
        }

        fun setFontSize(fontSize: Double): Builder {
            this.fontSize = fontSize.toFloat()
            return this
        }

        fun setHorizontalPadding(horizontalPadding: Double): Builder {
            this.horizontalPadding = horizontalPadding.toFloat()
            return this
        }

        fun setVerticalPadding(verticalPadding: Double): Builder {
            this.verticalPadding = verticalPadding.toFloat()
            return this
        }

        fun setBackgroundColor(backgroundColor: Int): Builder {
            this.backgroundColor = backgroundColor
            return this
        }

        fun setRadius(radius: Double): Builder {
            this.radius = radius.toFloat()
            return this
        }

        fun setPosition(position: Double): Builder {
            // Values outside 0..100 are ignored, and the previous position is kept.
            if (position in 0.0..100.0) {
                this.position = position.toFloat()
            }
            return this
        }

        fun setMaxEms(maxEms: Double): Builder {
            // toInt truncates, so 12.9 becomes 12.
            this.maxEms = maxEms.toInt()
            return this
        }

        /**
         * Returns the Container, not the text view, so the caller adds a match-parent wrapper to
         * the window while the text view gets its size from wrap-content measuring.
         */
        fun build(): ViewGroup {
            val container = Container(context)
            val toast = DefaultToastView(context)
            toast.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            text?.also { toast.text = it }
            toast.setTextColor(textColor)
            if (fontName.isNotEmpty()) {
                toast.typeface = Typeface.createFromAsset(context.assets, "font/$fontName")
            }
            toast.textSize = fontSize
            toast.setPadding(
                    context.dp2px(horizontalPadding),
                    context.dp2px(verticalPadding),
                    context.dp2px(horizontalPadding),
                    context.dp2px(verticalPadding)
            )
            toast.background = getDefaultBackground(backgroundColor, radius)
            toast.position = position
            toast.maxEms = maxEms
            container.addView(toast)
            return container
        }

        private fun getDefaultBackground(
            @ColorInt bgColor: Int,
            radius: Float
        ): Drawable {
            val backgroundDrawable = GradientDrawable()
            backgroundDrawable.setColor(bgColor)
            // The corner radius is given in dp and converted, so corners scale with screen
            // density.
            backgroundDrawable.cornerRadius = context.dp2px(radius).toFloat()
            return backgroundDrawable
        }

        private fun Context.dp2px(dpValue: Float): Int {
            val scale = this.resources.displayMetrics.density
            // Adding 0.5 before truncation rounds to the nearest pixel: 3 dp at density 2.5 is 7.5
            // + 0.5 = 8.0, giving 8.
            return (dpValue * scale + 0.5F).toInt()
        }
    }

    /**
     * Vertical position fraction read by Container.getChildTop, where 0.5 centers the toast; it is
     * set only through Builder.setPosition.
     */
    private var position: Float = 0.5F
}
