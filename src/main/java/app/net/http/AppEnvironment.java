/*
 * Holds the application context for code that has no Context of its own, and posts work to the
 * main thread; getAppContext returns null until init has run.
 */
package app.net.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** The protection side's app context, set at the protection start, and its poster to the main thread. */
public final class AppEnvironment {
    private static volatile Context appContext;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AppEnvironment() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void runOnMainThread(Runnable runnable) {
        MAIN.post(runnable);
    }
}
