/*
 * A clickable text span that draws in a fixed colour with no underline and forwards taps to a
 * listener.
 */
package com.bytedance.ttgame.sdk.module.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/** A link in a text: drawn in the given colour without underline, a tap goes to the listener. */
public class HyperlinkClickableSpan extends ClickableSpan {
    private final View.OnClickListener listener;
    private final int color;

    public HyperlinkClickableSpan(View.OnClickListener listener, int color) {
        this.listener = listener;
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
        // The listener is called without a null check, so one must be given.
        listener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Replaces the default link look: this colour overrides the text colour and the underline
        // is turned off.
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
