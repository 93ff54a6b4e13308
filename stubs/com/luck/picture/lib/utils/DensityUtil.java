package com.luck.picture.lib.utils;

import android.content.Context;

/**
 * Stand-in for the picture selector library (the code uses a fork whose members the served one lacks): converts sizes for the screen.
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
