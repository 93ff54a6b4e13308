/*
 * Gathers stateless static helpers that channel plug-ins call directly; plug-in creation turns a
 * missing class into null instead of an exception.
 */
package com.bytedance.ttgame.channelapi;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.bytedance.ttgame.sdk.module.utils.ProcessUtils;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/** Helpers shared by the channel plug-ins. */
public class SmallUtils {
    private static final String TAG = "gsdk_channel";

    /** The UTF-8 text of a Base64 string; null for null. */
    public static String decodeBase64(String data) {
        if (data == null) {
            return null;
        }
        // DEFAULT accepts line breaks; "aGk=" decodes to "hi", and input that is not Base64 throws
        // IllegalArgumentException.
        return new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /** The default handling of a general action that the channel does not handle itself: none, only logged. */
    public static void superGeneralAction(JSONObject data) {
        Log.d(TAG, "general action not handled by the channel: " + data);
    }

    /** Whether this is the app's main process (the one named after the package). */
    public static boolean isMainProcess(Context context) {
        return ProcessUtils.isInMainProcess(context);
    }

    /** Creates a channel plug-in by its class name; null when the channel is not in the build. */
    public static <T> T newPlugin(String className, Class<T> type) {
        try {
            // Needs an accessible no-argument constructor. A missing class, a missing constructor
            // or a constructor that throws all end in null, but a class that is not of type makes
            // cast throw ClassCastException.
            return type.cast(Class.forName(className).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "no channel plug-in " + className, e);
            return null;
        }
    }
}
