/*
 * Maps info, debug, warn and error one to one onto Logger's i, d, w and e, passing the tag,
 * pattern and arguments on unchanged.
 */
package gsdk.impl.rtc.DEFAULT;

/** The name RtcVoiceManager gives the voice module's {@link Logger}. */
public class VoiceLogger {
    public static void info(String tag, String msg, Object... args) {
        Logger.i(tag, msg, args);
    }

    public static void debug(String tag, String msg, Object... args) {
        Logger.d(tag, msg, args);
    }

    public static void warn(String tag, String msg, Object... args) {
        Logger.w(tag, msg, args);
    }

    public static void error(String tag, String msg, Object... args) {
        Logger.e(tag, msg, args);
    }
}
