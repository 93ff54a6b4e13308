package com.bytedance.common.utility;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Stand-in for the maker's small screen utilities, read from the display metrics.
 */
public final class UIUtils {
    private UIUtils() {
    }

    /** The screen's size in pixels as "width*height". */
    public static String getScreenResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    /** The screen's density in dots per inch. */
    public static int getDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }
}
