/*
 * Checks mainland mobile numbers with a regex and regroups a phone field's text as the user types.
 * While it writes, the watcher is detached, so its own edit does not trigger the watcher again.
 */
package com.bytedance.ttgame.sdk.module.account.utils;

import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Pattern;

/** Mobile numbers: the check of an 11-digit mainland number, and its 3-4-4 grouping while typed. */
public class PhoneCheckRelatedWrapper {
    /**
     * Exactly 11 digits: a 1, then 3 to 9, then nine more; spaces make the match fail, so the
     * grouping must be stripped before checking.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhoneNumber(String number) {
        return number != null && PHONE.matcher(number).matches();
    }

    /** Rewrites the field's text as "138 0013 8000" without calling the watcher again. */
    public static void formatPhoneNumber(CharSequence text, EditText editText, TextWatcher watcher) {
        if (editText == null) {
            return;
        }
        // Removes only spaces before regrouping, so "1380013" and "138 0013" both give "138 0013";
        // other characters pass through unchanged.
        String digits = text.toString().replace(" ", "");
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // Spaces go before the 4th and 8th digits only, so digits past the 11th are appended
            // without further grouping.
            if (i == 3 || i == 7) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
        }
        // Skips the write when the text is already grouped, which leaves the cursor where the user
        // put it.
        if (!formatted.toString().equals(text.toString())) {
            editText.removeTextChangedListener(watcher);
            editText.setText(formatted);
            // Puts the cursor at the end, because setText resets the selection.
            editText.setSelection(formatted.length());
            editText.addTextChangedListener(watcher);
        }
    }
}
