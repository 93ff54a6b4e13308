/*
 * Builds small JSON payloads for the rating dialog and sends them to the main internal service's
 * event log when that service exists.
 */
package gsdk.impl.rating.DEFAULT;

import android.util.Log;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;

import org.json.JSONException;
import org.json.JSONObject;

/** Reports the rating dialog's events to the SDK's event log: the dialog shown, and the player's choice. */
public final class RatingHelper {
    private static final String TAG = "RatingHelper";
    /**
     * Package-visible names, so other code in this package can match the same event names.
     */
    static final String EVENT_SHOW = "gsdk_rating_show";
    static final String EVENT_CLICK = "gsdk_rating_click";

    private RatingHelper() {
    }

    public static void reportShow() {
        send(EVENT_SHOW, new JSONObject());
    }

    /** The player's choice: "good", "bad" or "cancel". */
    public static void report(String action) {
        JSONObject params = new JSONObject();
        try {
            // org.json removes the key when the value is null, so a null action gives a click
            // event with no action field.
            params.put("action", action);
        } catch (JSONException e) {
            Log.w(TAG, "bad action " + action, e);
        }
        // Sent even when put failed, with whatever params then hold.
        send(EVENT_CLICK, params);
    }

    private static void send(String event, JSONObject params) {
        IMainInternalService main = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        // When the service is missing, the event is dropped without notice.
        if (main != null) {
            main.sendLog(event, params);
        }
    }
}
