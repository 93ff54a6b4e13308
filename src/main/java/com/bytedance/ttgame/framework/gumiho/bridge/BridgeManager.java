/*
 * Routes calls from a bridge by method name to methods on registered host objects. register stores
 * each host under its name and hands it, together with the shared method table, to
 * BridgeMethods.registerGumihoMethods. invokeSync and invokeAsync look up a method in that table,
 * parse the JSON argument string, add a "taskId" and build an argument list in parameter order.
 * Each JSON value is matched to a parameter by its name; missing values get a type default, and
 * parameters of callback type receive the caller's BridgeCallback.
 */
package com.bytedance.ttgame.framework.gumiho.bridge;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.ttgame.framework.gumiho.bridge.model.BridgeMethodInfo;
import com.bytedance.ttgame.framework.gumiho.bridge.model.BridgeParamInfo;
import com.bytedance.ttgame.framework.gumiho.bridge.utils.BridgeMethods;
import com.bytedance.ttgame.framework.gumiho.bridge.utils.JsonUtils;
import com.bytedance.ttgame.framework.gumiho.bridge.utils.StringUtils;
import com.bytedance.ttgame.framework.gumiho.bridge.utils.TypeUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class BridgeManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "GumihoBridgeManager";
    /**
     * Registered hosts keyed by name; the first host registered under a name wins.
     */
    private ConcurrentHashMap<String, BridgeHost> bridgeModules;
    /**
     * Method table keyed by method name, which invokeSync and invokeAsync use to look up the call
     * target.
     */
    private ConcurrentHashMap<String, BridgeMethodInfo> bridgeMethods;
    private static List<String> numericTypeNames;
    private static List<String> stringTypeNames;
    private static List<String> booleanTypeNames;
    private static BridgeManager instance;

    private BridgeManager() {
        this.bridgeModules = new ConcurrentHashMap();
        this.bridgeMethods = new ConcurrentHashMap();
    }

    /**
     * Lazily creates the single instance, checking it again inside the class lock so that two
     * threads racing here create only one.
     */
    public static BridgeManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, "95b5066f9ec67e80c166ef055e6062e2");
        if (result != null) {
            return (BridgeManager)result.result;
        } else {
            if (instance == null) {
                synchronized(BridgeManager.class) {
                    if (instance == null) {
                        instance = new BridgeManager();
                    }
                }
            }

            return instance;
        }
    }

    public void register(BridgeHost bridgeModule) {
        if (PatchProxy.proxy(new Object[]{bridgeModule}, this, changeQuickRedirect, false, "8a84bceff2cb010d017bee81f81bbbce") == null) {
            // A null host, an empty name or a name that is already registered is only logged and
            // is not added.
            if (bridgeModule != null && !TextUtils.isEmpty(bridgeModule.getName()) && !this.bridgeModules.containsKey(bridgeModule.getName())) {
                Log.d("GumihoBridgeManager", "register" + bridgeModule.getName());
                this.bridgeModules.put(bridgeModule.getName(), bridgeModule);

                try {
                    // If this throws, the error is logged but the host stays in bridgeModules, so
                    // a second register call with the same name is ignored.
                    BridgeMethods.registerGumihoMethods(bridgeModule, this.bridgeMethods);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.w("GumihoBridgeManager", "register err" + e);
                }

            } else {
                Log.w("GumihoBridgeManager", "bridgeModule is null or empity");
            }
        }
    }

    /**
     * Fallback for a missing JSON key: "int" or "Double" gives 0 of that type, "boolean" gives
     * false, "String" gives "", any other type gives null.
     */
    private Object getDefaultValue(String typeName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{typeName}, this, changeQuickRedirect, false, "5f343737c285bde956adcacf1a44de27");
        if (result != null) {
            return result.result;
        } else {
            // Type names are simple class names such as "Long", which zeroOf turns into 0L; a type
            // outside all three lists, such as "List", gets null.
            return numericTypeNames.contains(typeName) ? zeroOf(typeName) : (booleanTypeNames.contains(typeName) ? false : (stringTypeNames.contains(typeName) ? "" : null));
        }
    }

    private static Object zeroOf(String typeName) {
        switch (typeName) {
            case "long": case "Long": return 0L;
            case "float": case "Float": return 0f;
            case "double": case "Double": return 0d;
            case "short": case "Short": return (short) 0;
            // "int", "Integer" and any other name end up here and get an Integer 0.
            default: return 0;
        }
    }

    private Object convertArg(String typeName, String type, Object arg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{typeName, type, arg}, this, changeQuickRedirect, false, "7da8a6c154e494efaec2ad8760f02ca4");
        if (result != null) {
            return result.result;
        } else if (arg != null && !"null".equalsIgnoreCase(arg.toString())) {
            // A JSONArray for a "List" parameter or a JSONObject for a "Map" parameter is
            // converted with TypeUtil; every other value is passed through as it is.
            if ("List".equals(typeName)) {
                if (arg instanceof JSONArray) {
                    arg = TypeUtil.toList(arg);
                }
            } else if ("Map".equals(typeName) && arg instanceof JSONObject) {
                arg = TypeUtil.toMap(arg);
            }

            return arg;
        } else {
            return null;
        }
    }

    private List<Object> buildArgs(JSONObject jsonObject, BridgeMethodInfo methodInfo, BridgeCallback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject, methodInfo, callback}, this, changeQuickRedirect, false, "ed09849d36813f2a34bfd81b94cf0607");
        if (result != null) {
            return (List<Object>)result.result;
        } else {
            ArrayList<Object> args = new ArrayList();
            // Arguments are added in the order of methodInfo.getParams(), which is the order the
            // reflective call receives them.
            Iterator iterator = methodInfo.getParams().iterator();

            while(iterator.hasNext()) {
                BridgeParamInfo param = (BridgeParamInfo)iterator.next();
                // callback parameters receive the caller's callback instead of a JSON value
                if (!param.getSimpleType().equals(BridgeCallback.class.getSimpleName()) && !BridgeCallback.class.isAssignableFrom(param.getClazz())) {
                    // When jsonObject is null, every non-callback parameter is skipped, so the
                    // list holds only callbacks.
                    if (jsonObject != null) {
                        Object value = jsonObject.opt(param.getName());
                        if (value == null) {
                            value = this.getDefaultValue(param.getSimpleType());
                        }

                        args.add(this.convertArg(param.getSimpleType(), param.getType(), value));
                    }
                } else {
                    args.add(callback);
                }
            }

            return args;
        }
    }

    public Object invokeSync(String method, String args, String callbackId, BridgeCallback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{method, args, callbackId, callback}, this, changeQuickRedirect, false, "1e48ef016f64a98f8e0349ba3f36c27a");
        if (result != null) {
            return result.result;
        }
        BridgeMethodInfo bridgeMethodInfo = (BridgeMethodInfo)this.bridgeMethods.get(method);
        if (bridgeMethodInfo == null) {
            // An unknown method and a method that is not sync both give an empty string rather
            // than an error.
            return "";
        } else if (!bridgeMethodInfo.isSync()) {
            return "";
        } else {
            JSONObject jsonObject = StringUtils.parseJsonObject(args);
            // A "taskId" already present in the JSON is kept, and callbackId is used only when
            // none is given.
            if (!jsonObject.has("taskId")) {
                JsonUtils.put(jsonObject, "taskId", callbackId);
            }

            return BridgeMethods.invokeMethod(bridgeMethodInfo.getMethod(), bridgeMethodInfo.getTarget(), this.buildArgs(jsonObject, bridgeMethodInfo, callback));
        }
    }

    public void invokeAsync(String method, String args, String callbackId, BridgeCallback callback) {
        if (PatchProxy.proxy(new Object[]{method, args, callbackId, callback}, this, changeQuickRedirect, false, "561af9d9553ef18dcd51b81d79aa6e84") == null) {
            BridgeMethodInfo bridgeMethodInfo = (BridgeMethodInfo)this.bridgeMethods.get(method);
            if (bridgeMethodInfo == null) {
                // Unlike invokeSync, failures are reported through callback.onError, so callback
                // must not be null here.
                callback.onError(BridgeError.INVALID_METHOD, "no such method named " + method);
            } else if (!bridgeMethodInfo.isSync()) {
                JSONObject jsonObject = StringUtils.parseJsonObject(args);
                if (!jsonObject.has("taskId")) {
                    JsonUtils.put(jsonObject, "taskId", callbackId);
                }

                BridgeMethods.invokeMethod(bridgeMethodInfo.getMethod(), bridgeMethodInfo.getTarget(), this.buildArgs(jsonObject, bridgeMethodInfo, callback));
            } else {
                // A sync method called through this path is rejected rather than run.
                callback.onError(BridgeError.INVALID_METHOD, method + " method is not async method");
            }
        }
    }

    static {
        // The lists hold Class.getSimpleName() values, such as "int" and "Integer", matched
        // against BridgeParamInfo.getSimpleType() in getDefaultValue.
        numericTypeNames = new ArrayList(10);
        numericTypeNames.add(Integer.TYPE.getSimpleName());
        numericTypeNames.add(Integer.class.getSimpleName());
        numericTypeNames.add(Long.TYPE.getSimpleName());
        numericTypeNames.add(Long.class.getSimpleName());
        numericTypeNames.add(Float.TYPE.getSimpleName());
        numericTypeNames.add(Float.class.getSimpleName());
        numericTypeNames.add(Short.TYPE.getSimpleName());
        numericTypeNames.add(Short.class.getSimpleName());
        numericTypeNames.add(Double.TYPE.getSimpleName());
        numericTypeNames.add(Double.class.getSimpleName());
        stringTypeNames = new ArrayList(1);
        stringTypeNames.add(String.class.getSimpleName());
        booleanTypeNames = new ArrayList(2);
        booleanTypeNames.add(Boolean.TYPE.getSimpleName());
        booleanTypeNames.add(Boolean.class.getSimpleName());
    }
}
