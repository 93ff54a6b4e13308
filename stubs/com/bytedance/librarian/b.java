package com.bytedance.librarian;

import android.content.Context;

/**
 * Stand-in for the maker's native-library loader (com.bytedance.librarian), the RTC engine's
 * fallback when System.loadLibrary fails. There are no native libraries here, so it refuses.
 */
public class b {
    public static void a(String libName, Context context) {
        throw new UnsatisfiedLinkError("no native library " + libName);
    }
}
