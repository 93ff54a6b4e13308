/*
 * Trims first, so " 42 " gives 42; "4.2", "3000000000" (beyond int range) and null, which fails at
 * trim, all give 0.
 */
package com.bytedance.ttgame.module.rn.utils;

/** Number parsing for server values that come as strings. */
public class NumberUtil {
    /** The int the string holds, or 0 when it holds none. */
    public static int safeConvert(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
