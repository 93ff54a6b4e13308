/*
 * Disables a text view and counts down seconds on it, then enables it again and restores the text
 * it had at the first tick.
 */
package com.bytedance.ttgame.sdk.module.account.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/** The wait before a code can be sent again: the view shows the seconds left and is off until the end. */
public class CustomCountDownTimer extends CountDownTimer {
    private final TextView view;
    private CharSequence idleText;

    public CustomCountDownTimer(long millisInFuture, long countDownInterval, TextView view) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (view != null) {
            // Captures the text on the first tick only, since later ticks would read the countdown
            // text itself.
            if (idleText == null) {
                idleText = view.getText();
            }
            view.setEnabled(false);
            // Rounds up to whole seconds: 4001 ms left gives (4001 + 999) / 1000 = 5, shown as
            // "5s", and 1 ms gives "1s".
            view.setText((millisUntilFinished + 999) / 1000 + "s");
        }
    }

    @Override
    public void onFinish() {
        if (view != null) {
            view.setEnabled(true);
            // Null when finish comes before any tick, and then the text is left as it is.
            if (idleText != null) {
                view.setText(idleText);
            }
        }
    }
}
