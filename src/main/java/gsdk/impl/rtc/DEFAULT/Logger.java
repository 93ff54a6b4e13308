/*
 * Thin static front on android.util.Log for the voice module. Each level formats the message only
 * when arguments are given, and b logs at info level with an event prefix.
 */
package gsdk.impl.rtc.DEFAULT;

import android.util.Log;

/**
 * The voice module's log, under the tag its callers give ("{gsdk_voice}"). A message with
 * arguments is a String.format pattern. b writes the analytics events' lines.
 */
public class Logger {
    public static void i(String tag, String msg, Object... args) {
        Log.i(tag, format(msg, args));
    }

    public static void d(String tag, String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    public static void w(String tag, String msg, Object... args) {
        Log.w(tag, format(msg, args));
    }

    public static void e(String tag, String msg, Object... args) {
        Log.e(tag, format(msg, args));
    }

    public static void b(String tag, String msg, Object... args) {
        Log.i(tag, "[event] " + format(msg, args));
    }

    private static String format(String msg, Object... args) {
        // With no arguments the message is logged as it stands, so a literal percent sign in a
        // plain message never reaches String.format.
        return args.length == 0 ? msg : String.format(msg, args);
    }
}
