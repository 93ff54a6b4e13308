/*
 * Subclasses give a name, handle calls by method name with a parameter map, and answer through the
 * callback. They also see activity results. Helpers supply the activity on top and send JSON
 * events back. Each send looks up the React Native engine service again and passes the current
 * activity with the event.
 */
package com.bytedance.ttgame.sdk.module.bridge;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.gumiho.bridge.util.ActivityLifeCycleUtil;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.rn.api.IRNEngineService;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * A module that the SDK registers with the React Native engine: the engine calls it by its name
 * with a method and a parameter map and passes on the activity results it gets. A module works on
 * the game's current activity and pushes events to the React Native pages through the engine.
 */
public abstract class ICommonBridgeInterface {
    public abstract String getName();

    /**
     * The params map is a raw HashMap, so subclasses must cast its keys and values themselves.
     */
    public abstract void onBridgeCalled(String method, HashMap params, IResultCallback callback);

    public abstract boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /** The game's activity on top. */
    protected Activity getCurrentActivity() {
        // Looked up on every call, so consecutive calls can return different activities.
        return ActivityLifeCycleUtil.getCurrentActivity();
    }

    /** Sends an event with its data (as JSON) to the React Native pages, through the engine. */
    protected void sendMessage(String event, HashMap<String, Object> data) {
        // Looked up on each send; when no engine service is registered, the event is dropped
        // without notice.
        IRNEngineService engine = ModuleManager.INSTANCE.getService(IRNEngineService.class);
        if (engine != null) {
            // The map is serialized with org.json, so its values should be strings, numbers,
            // booleans, maps or lists; the final argument is always null here.
            engine.sendEventToRN(getCurrentActivity(), event, new JSONObject(data).toString(), null);
        }
    }
}
