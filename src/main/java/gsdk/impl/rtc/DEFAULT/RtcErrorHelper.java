/*
 * Single factory for the voice module's GSDKError values, so every error the game's callback
 * receives is built the same way.
 */
package gsdk.impl.rtc.DEFAULT;

import com.bytedance.ttgame.base.GSDKError;

/** Builds the errors that the voice module hands to the game's AudioCallback. */
public class RtcErrorHelper {
    /** extra is a detail message for the error; the code stands again as its extra code. */
    public static GSDKError create(int code, String message, String extra) {
        return new GSDKError(code, message, code, extra);
    }
}
