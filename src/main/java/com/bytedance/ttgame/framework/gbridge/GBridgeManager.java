/*
 * Routes engine calls by tunnel name: each tunnel keeps its engine callback, its registered
 * methods and its allowed events, and any method creates it on first mention. Incoming messages
 * are parsed, matched to a MethodInfo by call name and checked for sync or async. They are then
 * invoked by reflection with arguments built from params, and failures become error data, not
 * exceptions. Replies and events leave through send, which drops them while the tunnel has no
 * engine.
 */
package com.bytedance.ttgame.framework.gbridge;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.ttgame.framework.gbridge.model.MethodInfo;
import com.bytedance.ttgame.framework.gbridge.model.ParamInfo;
import com.bytedance.ttgame.framework.gumiho.bridge.BridgeError;
import com.bytedance.ttgame.framework.gumiho.bridge.utils.BridgeMethods;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Carries the game engine's calls to the modules of a tunnel and their replies and events back.
 * All messages are one plain JSON format:
 * <ul>
 * <li>call from the engine: {"callName": name, "params": {..}, "callbackId": id}</li>
 * <li>reply to the engine: {"callName": name, "callbackId": id, "data": result}</li>
 * <li>event to the engine: {"event": name, "data": {..}}</li>
 * </ul>
 * A call is dispatched to the @GBridgeMethod of that name on the tunnel; each @GBridgeParam is
 * filled from "params" by its name and the GBridgeContext parameter with the call's reply handle.
 * An unknown name, a call of the wrong kind (sync/async) or a failed invocation is answered with
 * data {"code": BridgeError code, "message": ..}.
 */
public class GBridgeManager {
    private static final String TAG = "GBridgeManager";
    public static final String KEY_CALL_NAME = "callName";
    public static final String KEY_PARAMS = "params";
    public static final String KEY_CALLBACK_ID = "callbackId";
    public static final String KEY_DATA = "data";
    public static final String KEY_EVENT = "event";

    /** What one tunnel holds: the way out to its engine, its methods by call name, its events. */
    private static class Tunnel {
        /**
         * Volatile because initTunnel may set it on a thread other than the one sending.
         */
        volatile IEngineCall engineCall;
        final Map<String, MethodInfo> methods = new ConcurrentHashMap<>();
        final Set<String> events = ConcurrentHashMap.newKeySet();
    }

    private static final Map<String, Tunnel> tunnels = new ConcurrentHashMap<>();

    private static Tunnel tunnel(String name) {
        // Creates a tunnel on first use, so modules and events can be registered before
        // initTunnel; their messages are dropped until it runs.
        return tunnels.computeIfAbsent(name, k -> new Tunnel());
    }

    /** Sets where the tunnel's replies and events go; modules already on it stay. */
    public static void initTunnel(String tunnel, IEngineCall engineCall) {
        tunnel(tunnel).engineCall = engineCall;
    }

    /**
     * Registers the module's methods on its tunnel. A call name already on the tunnel is refused
     * (DuplicateMethodException, logged): the first registration keeps it.
     */
    public static void registerModule(IBridgeModule module) {
        try {
            // Any exception, not only a duplicate name, is logged and not passed to the caller.
            BridgeMethods.registerGBridgeMethods(module, tunnel(module.getBridgeTunnel()).methods);
        } catch (Exception e) {
            Log.w(TAG, "registerModule " + module.getClass().getName() + ": " + e.getMessage());
        }
    }

    /** Allows the event on the tunnel; sendEvent drops events that were not registered. */
    public static void registerEvent(String tunnel, String event) {
        tunnel(tunnel).events.add(event);
    }

    public static void sendEvent(String tunnel, String event, Map<String, ?> data) {
        // A null map becomes an empty data object below.
        sendEvent(tunnel, event, data == null ? null : new JSONObject(data));
    }

    public static void sendEvent(String tunnel, String event, JSONObject data) {
        Tunnel t = tunnel(tunnel);
        // Checked before building the message, so an event never registered on this tunnel is not
        // sent even when an engine is attached.
        if (!t.events.contains(event)) {
            Log.w(TAG, "event " + event + " is not registered on " + tunnel);
            return;
        }
        JSONObject msg = new JSONObject();
        put(msg, KEY_EVENT, event);
        put(msg, KEY_DATA, data == null ? new JSONObject() : data);
        send(t, msg);
    }

    /** An async call: the answer goes back through the tunnel's IEngineCall. */
    public static void handleMsgFromEngine(String tunnel, String msg) {
        JSONObject request = parse(msg);
        // Bad or empty JSON parses to an empty object, so callName is "" and the call is answered
        // as an unknown method with an empty name.
        String callName = request.optString(KEY_CALL_NAME);
        // A missing id gives null, and the reply then carries no callbackId key.
        Object callbackId = request.opt(KEY_CALLBACK_ID);
        MethodInfo info = tunnel(tunnel).methods.get(callName);
        if (info == null) {
            reply(tunnel, callName, callbackId, error(BridgeError.INVALID_METHOD, "no such method named " + callName));
            return;
        }
        if (info.isSync()) {
            reply(tunnel, callName, callbackId, error(BridgeError.INVALID_METHOD, callName + " method is not async method"));
            return;
        }
        try {
            // The method's return value is dropped here; an async method answers through its
            // GBridgeContext parameter.
            invoke(tunnel, info, request, callbackId);
        } catch (Exception e) {
            // Covers a throw from the method itself and a type mismatch reflection reports, e.g.
            // data {"code": BridgeError.FAILED, "message": "IllegalArgumentException: ..."}.
            reply(tunnel, callName, callbackId, error(BridgeError.FAILED, failure(e)));
        }
    }

    /** A sync call: the method's return value is the answer, as a string. */
    public static String handleMsgFromEngineSync(String tunnel, String msg) {
        JSONObject request = parse(msg);
        String callName = request.optString(KEY_CALL_NAME);
        MethodInfo info = tunnel(tunnel).methods.get(callName);
        if (info == null) {
            return error(BridgeError.INVALID_METHOD, "no such method named " + callName).toString();
        }
        if (!info.isSync()) {
            return error(BridgeError.INVALID_METHOD, callName + " method is not sync method").toString();
        }
        try {
            // A sync method may still take a GBridgeContext; it gets the request's callbackId, or
            // null when absent.
            Object result = invoke(tunnel, info, request, request.opt(KEY_CALLBACK_ID));
            // Any result is turned into text with toString; a null or void return gives the empty
            // string.
            return result == null ? "" : result.toString();
        } catch (Exception e) {
            return error(BridgeError.FAILED, failure(e)).toString();
        }
    }

    /** Sends one reply of a call to the tunnel's engine. */
    static void reply(String tunnel, String callName, Object callbackId, Object data) {
        JSONObject msg = new JSONObject();
        put(msg, KEY_CALL_NAME, callName);
        put(msg, KEY_CALLBACK_ID, callbackId);
        // A null data or callback id removes that key, so it is left out of the message.
        put(msg, KEY_DATA, data);
        send(tunnel(tunnel), msg);
    }

    private static void send(Tunnel t, JSONObject msg) {
        // Dropped with a warning rather than queued; nothing is resent when an engine arrives
        // later.
        if (t.engineCall == null) {
            Log.w(TAG, "no engine on the tunnel, dropped " + msg);
            return;
        }
        t.engineCall.callEngine(msg.toString());
    }

    private static Object invoke(String tunnel, MethodInfo info, JSONObject request, Object callbackId) throws Exception {
        // params may be a nested object or its JSON text; a missing key gives "", which parses to
        // an empty object, so every parameter reads as missing.
        JSONObject params = request.optJSONObject(KEY_PARAMS);
        if (params == null) {
            params = parse(request.optString(KEY_PARAMS));
        }
        List<Object> args = new ArrayList<>();
        for (ParamInfo param : info.getParams()) {
            // Compared by the type's full class name; arguments are built in the order of
            // info.getParams().
            if (GBridgeContext.class.getName().equals(param.getType())) {
                args.add(new GBridgeContext(tunnel, info.getCallName(), callbackId));
            } else {
                args.add(convert(param, params));
            }
        }
        try {
            return info.getMethod().invoke(info.getObj(), args.toArray());
        } catch (InvocationTargetException e) {
            // Unwrapped so the failure message names the method's own exception; a cause that is
            // an Error keeps the wrapper.
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    /**
     * The value of a params key in the parameter's type: a missing key gives 0 or false for
     * primitives and null for objects; a JSONObject may also come as its JSON text.
     */
    private static Object convert(ParamInfo param, JSONObject params) {
        String name = param.getName();
        Object value = params.opt(name);
        // Maps JSON null to Java null so the String and default branches return null, not the NULL
        // sentinel.
        if (value == JSONObject.NULL) {
            value = null;
        }
        switch (param.getSimpleType()) {
            case "boolean":
                // Primitives go through opt getters, which coerce text: {"count": "5"} gives int
                // 5, and a missing or unparsable value gives 0 or false.
                return params.optBoolean(name);
            case "int":
                return params.optInt(name);
            case "long":
                return params.optLong(name);
            case "String":
                // Any JSON value becomes its text, e.g. number 3 gives "3".
                return value == null ? null : value.toString();
            case "JSONObject":
                return value instanceof String ? parse((String) value) : value;
            default:
                // Other types get the raw JSON value; if it does not fit the declared type, invoke
                // throws and the call is answered FAILED.
                return value;
        }
    }

    private static JSONObject parse(String msg) {
        // Never throws: empty or invalid text gives an empty object.
        if (TextUtils.isEmpty(msg)) {
            return new JSONObject();
        }
        try {
            return new JSONObject(msg);
        } catch (JSONException e) {
            Log.w(TAG, "not a JSON object: " + msg);
            return new JSONObject();
        }
    }

    private static JSONObject error(int code, String message) {
        JSONObject data = new JSONObject();
        put(data, "code", code);
        put(data, "message", message);
        return data;
    }

    private static String failure(Exception e) {
        // E.g. "NullPointerException: null" when the exception has no message.
        return e.getClass().getSimpleName() + ": " + e.getMessage();
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            // A failing put is logged and skipped, so the message still goes out without that key.
            json.put(key, value);
        } catch (JSONException e) {
            Log.w(TAG, "put " + key + ": " + e.getMessage());
        }
    }
}
