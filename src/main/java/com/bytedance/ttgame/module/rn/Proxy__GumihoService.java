/*
 * Implements IGumihoService by forwarding each interface call to one GumihoService instance that
 * the constructor creates, wrapping the forward in two layers. First, PatchProxy.proxy receives
 * the call's arguments boxed into an Object array, this object, the shared static
 * changeQuickRedirect and a string literal for that method. A non-null reply ends the call at
 * once, returning its result for non-void methods and never touching the delegate or the monitor.
 * Otherwise the delegate's moduleApiMonitor gets onProxyApiEnter, the delegate method runs with
 * the same arguments, and onProxyApiExit follows with the same descriptive arguments. Those
 * arguments are the key "rn:impl:DEFAULT", the interface and implementation class names, the
 * method name, its parameter type names and its return type name.
 */
package com.bytedance.ttgame.module.rn;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;

import com.bytedance.ttgame.module.rn.api.IGumihoBridgeCallback;
import com.bytedance.ttgame.module.rn.api.IGumihoGeckoResListener;
import com.bytedance.ttgame.module.rn.api.IGumihoService;
import com.bytedance.ttgame.module.rn.api.INotifyListListener;
import com.bytedance.ttgame.module.rn.api.IRURequestListener;
import com.bytedance.ttgame.module.rn.api.IRuleListListener;
import com.bytedance.ttgame.module.rn.api.ISaveImageListener;
import com.bytedance.ttgame.module.rn.api.bridge.IGumihoMethodCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Each instance owns its own GumihoService, but changeQuickRedirect is static, so whatever value
 * it holds applies to every instance of this class at once.
 */
public class Proxy__GumihoService implements IGumihoService {

    /**
     * Delegate for every forwarded call, assigned once in the constructor and not reassigned here.
     * Each call also reads its moduleApiMonitor field directly. If that field were null when a
     * method runs, the enter call would throw NullPointerException before the delegate method is
     * reached.
     */
    private GumihoService proxy;

    /**
     * Builds the delegate eagerly. The GumihoService constructor therefore runs once for each
     * proxy instance, not once for each call.
     */
    public Proxy__GumihoService() {
        proxy = new GumihoService();
    }

    /**
     * Hands out the inner GumihoService typed as the interface. Calls made on the returned object
     * go straight to the implementation and skip both the PatchProxy check and the enter/exit
     * monitor pair that this wrapper adds, so callers who need those must keep calling the
     * wrapper.
     */
    public IGumihoService getProxy() {
        return proxy;
    }

    /**
     * Passed unchanged to every PatchProxy.proxy call in this class. Nothing in this class assigns
     * it; it is public and static, so any value it holds comes from outside and is seen by all
     * instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Overload keyed by an int service id with an IGumihoBridgeCallback. Void methods only test
     * the PatchProxyResult for null and ignore its contents, so a redirected call returns without
     * running the delegate.
     */
    @Override
    public void callAsyncMethod(int serviceId, String module, String method,
            IGumihoBridgeCallback bridgeCallback) {
        // The int is boxed with new Integer because the array holds Objects. The array keeps the
        // declared parameter order: serviceId, module, method, bridgeCallback.
        if (PatchProxy.proxy(new Object[]{new Integer(serviceId), module, method, bridgeCallback}, this, changeQuickRedirect, false, "c8444b293902558b08cee262c455dc80") != null) {
            return;
        }
        // The type list starts with "int". In the monitor, that list is the only argument that
        // tells this overload apart from the String-based callAsyncMethod below, because both
        // report the same method name.
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "callAsyncMethod", new String[]{"int", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IGumihoBridgeCallback"}, "void");
        this.proxy.callAsyncMethod(serviceId, module, method, bridgeCallback);
        // Exit is reported only when the delegate returns normally. With no try/finally, an
        // exception thrown by callAsyncMethod propagates after onProxyApiEnter and no matching
        // onProxyApiExit is made.
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "callAsyncMethod", new String[]{"int", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IGumihoBridgeCallback"}, "void");
    }

    /**
     * String-based overload that takes an IGumihoMethodCallback from the bridge package. Its
     * PatchProxy string literal differs from the int overload's, and its monitor type list ends
     * with the bridge callback type. Both layers can therefore tell the two overloads apart.
     */
    @Override
    public void callAsyncMethod(String method, String name, String params,
            IGumihoMethodCallback methodCallback) {
        if (PatchProxy.proxy(new Object[]{method, name, params, methodCallback}, this, changeQuickRedirect, false, "0add1f7a4c2863652e247af53458461e") != null) {
            return;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "callAsyncMethod", new String[]{"java.lang.String", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.module.rn.api.bridge.IGumihoMethodCallback"}, "void");
        this.proxy.callAsyncMethod(method, name, params, methodCallback);
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "callAsyncMethod", new String[]{"java.lang.String", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.module.rn.api.bridge.IGumihoMethodCallback"}, "void");
    }

    /**
     * Non-void pattern. The PatchProxyResult is kept, and its result field is cast to String and
     * returned unchanged. A redirect whose result is null therefore hands null to the caller
     * instead of falling through to the delegate.
     */
    @Override
    public String callSyncMethod(int serviceId, String module, String method) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(serviceId), module, method}, this, changeQuickRedirect, false, "54055db0ca62d21f6bd9057c70ccb012");
        if (result != null) {
            return (String) result.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "callSyncMethod", new String[]{"int", "java.lang.String", "java.lang.String"}, "java.lang.String");
        // The delegate's return value is held in a local so that onProxyApiExit can run between
        // the delegate call and the return. Returning the call's value directly would leave no
        // place to report the exit.
        String callSyncMethod = this.proxy.callSyncMethod(serviceId, module, method);
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "callSyncMethod", new String[]{"int", "java.lang.String", "java.lang.String"}, "java.lang.String");
        return callSyncMethod;
    }

    /**
     * Same flow as the int overload, but all three parameters are already Strings, so nothing
     * needs boxing. For example, a call ("a", "b", "c") passes new Object[]{"a", "b", "c"} to
     * PatchProxy; if that yields null, the delegate receives the same three strings in the same
     * order.
     */
    @Override
    public String callSyncMethod(String name, String method, String params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name, method, params}, this, changeQuickRedirect, false, "bdc05d0c300b5cd5b263e6b19990dc81");
        if (result != null) {
            return (String) result.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "callSyncMethod", new String[]{"java.lang.String", "java.lang.String", "java.lang.String"}, "java.lang.String");
        String callSyncMethod = this.proxy.callSyncMethod(name, method, params);
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "callSyncMethod", new String[]{"java.lang.String", "java.lang.String", "java.lang.String"}, "java.lang.String");
        return callSyncMethod;
    }

    /**
     * The long app id is boxed with new Long for PatchProxy. The monitor type list records it as
     * the primitive "long", which matches the declared signature rather than the boxed form.
     */
    @Override
    public void fetchEntryInfo(Context context, String host, long sdk_appId, IRuleListListener listener) {
        if (PatchProxy.proxy(new Object[]{context, host, new Long(sdk_appId), listener}, this, changeQuickRedirect, false, "41bdc9cb972d4ead000197f7e4877183") != null) {
            return;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "fetchEntryInfo", new String[]{"android.content.Context", "java.lang.String", "long", "com.bytedance.ttgame.module.rn.api.IRuleListListener"}, "void");
        // Results come back through listener, not a return value. The exit record marks only the
        // return of fetchEntryInfo itself, so if the delegate calls the listener later, that call
        // falls outside the enter/exit pair.
        this.proxy.fetchEntryInfo(context, host, sdk_appId, listener);
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "fetchEntryInfo", new String[]{"android.content.Context", "java.lang.String", "long", "com.bytedance.ttgame.module.rn.api.IRuleListListener"}, "void");
    }

    /**
     * Same argument shape as fetchEntryInfo with an INotifyListListener in place of the rule-list
     * listener. Only the string literal, the method name and the listener type in the monitor list
     * differ between the two.
     */
    @Override
    public void fetchNotify(Context context, String host, long sdk_appId, INotifyListListener listener) {
        if (PatchProxy.proxy(new Object[]{context, host, new Long(sdk_appId), listener}, this, changeQuickRedirect, false, "3139119d019da3a943dc6d6486eaf6df") != null) {
            return;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "fetchNotify", new String[]{"android.content.Context", "java.lang.String", "long", "com.bytedance.ttgame.module.rn.api.INotifyListListener"}, "void");
        this.proxy.fetchNotify(context, host, sdk_appId, listener);
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "fetchNotify", new String[]{"android.content.Context", "java.lang.String", "long", "com.bytedance.ttgame.module.rn.api.INotifyListListener"}, "void");
    }

    /**
     * Boolean result. A redirected answer is unboxed with booleanValue, so a PatchProxyResult
     * holding null throws NullPointerException and one holding a non-Boolean throws
     * ClassCastException. In the String-returning methods, by contrast, null passes through.
     */
    @Override
    public boolean geckoResFileExist(Context context, String channel, String resourceName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, channel, resourceName}, this, changeQuickRedirect, false, "cb9e155a371b4267f01be65770b8e9c7");
        if (result != null) {
            return ((Boolean) result.result).booleanValue();
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "geckoResFileExist", new String[]{"android.content.Context", "java.lang.String", "java.lang.String"}, "boolean");
        // Context, channel and resourceName reach the delegate exactly as received; nothing here
        // checks them for null or empty values.
        boolean geckoResFileExist = this.proxy.geckoResFileExist(context, channel, resourceName);
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "geckoResFileExist", new String[]{"android.content.Context", "java.lang.String", "java.lang.String"}, "boolean");
        return geckoResFileExist;
    }

    /**
     * No-argument methods pass new Object[0] to PatchProxy and new String[0] as the monitor type
     * list. The arguments keep the same shape as in methods that have parameters.
     */
    @Override
    public String getAccessToken() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f109df23d1594339abc7515df28468ed");
        if (result != null) {
            return (String) result.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getAccessToken", new String[0], "java.lang.String");
        // The token string is returned exactly as the delegate produced it. It is neither checked
        // nor cached here, so each call reaches the delegate again unless PatchProxy answers
        // first.
        String accessToken = this.proxy.getAccessToken();
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getAccessToken", new String[0], "java.lang.String");
        return accessToken;
    }

    /**
     * No-argument String pattern. A redirect can supply the app id without the delegate or the
     * monitor seeing the call, because the monitor calls come after the PatchProxy check.
     */
    @Override
    public String getAppId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "86327459644e4a317dcbe61ead6eb635");
        if (result != null) {
            return (String) result.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getAppId", new String[0], "java.lang.String");
        String appId = this.proxy.getAppId();
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getAppId", new String[0], "java.lang.String");
        return appId;
    }

    /**
     * Same pattern as getAppId; the value is not stored here, so two calls can return different
     * strings if the delegate's answer changes.
     */
    @Override
    public String getAppName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6fd2e2c46c6e895cbf97e4d381026e2d");
        if (result != null) {
            return (String) result.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getAppName", new String[0], "java.lang.String");
        String appName = this.proxy.getAppName();
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getAppName", new String[0], "java.lang.String");
        return appName;
    }

    /**
     * int result. A redirected value must be an Integer because it is unboxed with intValue, and
     * null there throws NullPointerException. The Context is the only element of both the
     * PatchProxy array and the monitor type list.
     */
    @Override
    public int getAppVersionCode(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "98231a65f8a951574142fceb8de80eca");
        if (result != null) {
            return ((Integer) result.result).intValue();
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getAppVersionCode", new String[]{"android.content.Context"}, "int");
        int appVersionCode = this.proxy.getAppVersionCode(context);
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getAppVersionCode", new String[]{"android.content.Context"}, "int");
        return appVersionCode;
    }

    /**
     * Takes the same single Context as getAppVersionCode but returns a String. A redirect here can
     * therefore return null without an exception.
     */
    @Override
    public String getAppVersionName(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "ccefe8e5c9e8de3086ab0fc951eff326");
        if (result != null) {
            return (String) result.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getAppVersionName", new String[]{"android.content.Context"}, "java.lang.String");
        String appVersionName = this.proxy.getAppVersionName(context);
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getAppVersionName", new String[]{"android.content.Context"}, "java.lang.String");
        return appVersionName;
    }

    /**
     * No-argument String getter; the monitor records "java.lang.String" as its return type name.
     */
    @Override
    public String getChannel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1708ef54fca980b632c64299065eee63");
        if (result != null) {
            return (String) result.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getChannel", new String[0], "java.lang.String");
        String channel = this.proxy.getChannel();
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getChannel", new String[0], "java.lang.String");
        return channel;
    }

    /**
     * Separate method from getChannel, with its own string literal and monitor method name, so
     * redirecting one does not affect the other.
     */
    @Override
    public String getChannelOp() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "75da7973aa6bdd93f99549a73fb5c123");
        if (result != null) {
            return (String) result.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getChannelOp", new String[0], "java.lang.String");
        String channelOp = this.proxy.getChannelOp();
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getChannelOp", new String[0], "java.lang.String");
        return channelOp;
    }

    /**
     * Returns a raw HashMap, and the cast of a redirected result checks only the class, not the
     * key or value types. The delegate's map is returned by reference, so changes a caller makes
     * are made to the very object the delegate returned.
     */
    @Override
    public HashMap getCommonParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0f568d392614c85de1f351e5922b89b1");
        if (result != null) {
            return (HashMap) result.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getCommonParams", new String[0], "java.util.HashMap");
        HashMap commonParams = this.proxy.getCommonParams();
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getCommonParams", new String[0], "java.util.HashMap");
        return commonParams;
    }

    /**
     * No-argument String getter; when not redirected it is a straight call through to the delegate
     * inside the monitor pair.
     */
    @Override
    public String getDeviceId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "be8b31d39f5b5f33b9dc17c9a61b1df2");
        if (result != null) {
            return (String) result.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getDeviceId", new String[0], "java.lang.String");
        String deviceId = this.proxy.getDeviceId();
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getDeviceId", new String[0], "java.lang.String");
        return deviceId;
    }

    /**
     * Same forwarding as the other String getters; the result is not stored here, so each call
     * asks the delegate again.
     */
    @Override
    public String getGameId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a80412787382f7e1caf059f458bd53c2");
        if (result != null) {
            return (String) result.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getGameId", new String[0], "java.lang.String");
        String gameId = this.proxy.getGameId();
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getGameId", new String[0], "java.lang.String");
        return gameId;
    }

    /**
     * Returns the delegate's path string unchanged; nothing here checks whether the path exists or
     * is non-empty.
     */
    @Override
    public String getGeckoCopyPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d65f66bb09715df98f62218aa3864f66");
        if (result != null) {
            return (String) result.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getGeckoCopyPath", new String[0], "java.lang.String");
        String geckoCopyPath = this.proxy.getGeckoCopyPath();
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getGeckoCopyPath", new String[0], "java.lang.String");
        return geckoCopyPath;
    }

    /**
     * Two-argument variant: the PatchProxy array and the monitor type list both hold Context then
     * String, in the declared order.
     */
    @Override
    public String getGeckoResChannelVersion(Context context, String channel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, channel}, this, changeQuickRedirect, false, "7ab3577ccc0d75c269f7b898e60d1f88");
        if (result != null) {
            return (String) result.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getGeckoResChannelVersion", new String[]{"android.content.Context", "java.lang.String"}, "java.lang.String");
        // The channel string is passed through as given, so null or unknown channels are handled,
        // if at all, inside the delegate.
        String geckoResChannelVersion = this.proxy.getGeckoResChannelVersion(context, channel);
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getGeckoResChannelVersion", new String[]{"android.content.Context", "java.lang.String"}, "java.lang.String");
        return geckoResChannelVersion;
    }

    /**
     * No-argument counterpart to getGeckoCopyPath; the two have separate string literals and
     * monitor names, so they are redirected and recorded independently.
     */
    @Override
    public String getGeckoResPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "66ca1a646e5ec9bcdc32a68da26cc563");
        if (result != null) {
            return (String) result.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getGeckoResPath", new String[0], "java.lang.String");
        String geckoResPath = this.proxy.getGeckoResPath();
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getGeckoResPath", new String[0], "java.lang.String");
        return geckoResPath;
    }

    /**
     * String getter forwarded unchanged; the returned URL is not parsed or validated at this
     * layer.
     */
    @Override
    public String getGumihoHostUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3f664a3c93abeaaabd07f13871a7ef72");
        if (result != null) {
            return (String) result.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getGumihoHostUrl", new String[0], "java.lang.String");
        String gumihoHostUrl = this.proxy.getGumihoHostUrl();
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getGumihoHostUrl", new String[0], "java.lang.String");
        return gumihoHostUrl;
    }

    /**
     * Returns whatever version string the delegate supplies; nothing here compares or parses it.
     */
    @Override
    public String getGumihoVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "35ca575bb1dd89f4d32e2aff9ff7d086");
        if (result != null) {
            return (String) result.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getGumihoVersion", new String[0], "java.lang.String");
        String gumihoVersion = this.proxy.getGumihoVersion();
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getGumihoVersion", new String[0], "java.lang.String");
        return gumihoVersion;
    }

    /**
     * No-argument String getter with the usual order: PatchProxy check, then enter, delegate,
     * exit.
     */
    @Override
    public String getHostEnv() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d7abe4318323032fd0a3a72705f3cfb5");
        if (result != null) {
            return (String) result.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getHostEnv", new String[0], "java.lang.String");
        String hostEnv = this.proxy.getHostEnv();
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getHostEnv", new String[0], "java.lang.String");
        return hostEnv;
    }

    /**
     * Forwards to the delegate's getHostGsdkOpenId; the value is returned without inspection.
     */
    @Override
    public String getHostGsdkOpenId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "aa09f1e344c6e8d2f69e0a7d47375c29");
        if (result != null) {
            return (String) result.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getHostGsdkOpenId", new String[0], "java.lang.String");
        String hostGsdkOpenId = this.proxy.getHostGsdkOpenId();
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getHostGsdkOpenId", new String[0], "java.lang.String");
        return hostGsdkOpenId;
    }

    /**
     * Distinct from getRoleId below: the two use different string literals and monitor method
     * names and call different delegate methods.
     */
    @Override
    public String getHostRoleId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "227c84f9beef31b17c8feafc4cf3858c");
        if (result != null) {
            return (String) result.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getHostRoleId", new String[0], "java.lang.String");
        String hostRoleId = this.proxy.getHostRoleId();
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getHostRoleId", new String[0], "java.lang.String");
        return hostRoleId;
    }

    /**
     * No-argument String getter; a null from the delegate is returned to the caller as is.
     */
    @Override
    public String getInstallId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6b67a3c9a26f7c4aadfd67efb1bb5c96");
        if (result != null) {
            return (String) result.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getInstallId", new String[0], "java.lang.String");
        String installId = this.proxy.getInstallId();
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getInstallId", new String[0], "java.lang.String");
        return installId;
    }

    /**
     * Returns the delegate's JSONObject by reference. Edits a caller makes to it change the same
     * object the delegate handed out, and a redirected result must be a JSONObject or the cast
     * throws ClassCastException.
     */
    @Override
    public JSONObject getKvConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e725bd42a846fee4ca6ff29182fbb3f9");
        if (result != null) {
            return (JSONObject) result.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getKvConfig", new String[0], "org.json.JSONObject");
        JSONObject kvConfig = this.proxy.getKvConfig();
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getKvConfig", new String[0], "org.json.JSONObject");
        return kvConfig;
    }

    /**
     * Calls the delegate's getRoleId, not getHostRoleId; the two are separate methods at both
     * layers.
     */
    @Override
    public String getRoleId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d9056917a5be09b097d157d19b5ace8f");
        if (result != null) {
            return (String) result.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getRoleId", new String[0], "java.lang.String");
        String roleId = this.proxy.getRoleId();
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getRoleId", new String[0], "java.lang.String");
        return roleId;
    }

    /**
     * No-argument String getter forwarded unchanged within the monitor pair.
     */
    @Override
    public String getRoleName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a15e6e5a39d9ac0e01d954e70ea347ec");
        if (result != null) {
            return (String) result.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getRoleName", new String[0], "java.lang.String");
        String roleName = this.proxy.getRoleName();
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getRoleName", new String[0], "java.lang.String");
        return roleName;
    }

    /**
     * Forwards to the delegate's getSdkVersion and returns its string unchanged.
     */
    @Override
    public String getSdkVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "cae5fd48ee62125d6475194377f03bf3");
        if (result != null) {
            return (String) result.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getSdkVersion", new String[0], "java.lang.String");
        String sdkVersion = this.proxy.getSdkVersion();
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getSdkVersion", new String[0], "java.lang.String");
        return sdkVersion;
    }

    /**
     * Value returned as the delegate supplies it; this layer neither logs nor caches it, and the
     * monitor receives only type and method names, not the returned value.
     */
    @Override
    public String getSecretUid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "274e7cb655c7de63d7d9a0bb5a80d7a4");
        if (result != null) {
            return (String) result.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getSecretUid", new String[0], "java.lang.String");
        String secretUid = this.proxy.getSecretUid();
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getSecretUid", new String[0], "java.lang.String");
        return secretUid;
    }

    /**
     * No-argument String getter; redirected and monitored like the others.
     */
    @Override
    public String getServerId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d1b5681214a5526875504391a1823c56");
        if (result != null) {
            return (String) result.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getServerId", new String[0], "java.lang.String");
        String serverId = this.proxy.getServerId();
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getServerId", new String[0], "java.lang.String");
        return serverId;
    }

    /**
     * int result. A redirected value must be a non-null Integer, because intValue is called on it.
     * The monitor records the return type as "int".
     */
    @Override
    public int getServerRegion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5bbfbd5f80a95d6006f1c515acdb89b7");
        if (result != null) {
            return ((Integer) result.result).intValue();
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getServerRegion", new String[0], "int");
        int serverRegion = this.proxy.getServerRegion();
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getServerRegion", new String[0], "int");
        return serverRegion;
    }

    /**
     * Takes a Context, unlike getStoreRegionUser, which takes none. The two have separate string
     * literals, type lists and delegate methods.
     */
    @Override
    public String getStoreRegionDevice(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "12fe16aaa4829282e04fed629cb54598");
        if (result != null) {
            return (String) result.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getStoreRegionDevice", new String[]{"android.content.Context"}, "java.lang.String");
        String storeRegionDevice = this.proxy.getStoreRegionDevice(context);
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getStoreRegionDevice", new String[]{"android.content.Context"}, "java.lang.String");
        return storeRegionDevice;
    }

    /**
     * No-argument counterpart to getStoreRegionDevice; it passes empty arrays to both PatchProxy
     * and the monitor.
     */
    @Override
    public String getStoreRegionUser() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "97130a0ebaa04f50f7a1fd37a45b4424");
        if (result != null) {
            return (String) result.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getStoreRegionUser", new String[0], "java.lang.String");
        String storeRegionUser = this.proxy.getStoreRegionUser();
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getStoreRegionUser", new String[0], "java.lang.String");
        return storeRegionUser;
    }

    /**
     * Straight forward of the delegate's getUniqueId, returned without inspection.
     */
    @Override
    public String getUniqueId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "205378a6faa7c362d7c28baf42693e61");
        if (result != null) {
            return (String) result.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getUniqueId", new String[0], "java.lang.String");
        String uniqueId = this.proxy.getUniqueId();
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "getUniqueId", new String[0], "java.lang.String");
        return uniqueId;
    }

    /**
     * If PatchProxy answers, GumihoService.initGumiho does not run at all, and the monitor records
     * nothing for this call.
     */
    @Override
    public void initGumiho() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6b414e82fff5c4b0aafd9c5eb22455b9") != null) {
            return;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "initGumiho", new String[0], "void");
        // Runs between the monitor's enter and exit, so the time spent in the delegate's
        // initGumiho falls inside that pair.
        this.proxy.initGumiho();
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "initGumiho", new String[0], "void");
    }

    /**
     * Returns an int rather than a boolean. A redirected value is unboxed with intValue, and this
     * layer leaves the meaning of the number entirely to the delegate.
     */
    @Override
    public int isEmulator(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "2b1caa0ab8ab8e7eff9fad696eaa2f6c");
        if (result != null) {
            return ((Integer) result.result).intValue();
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "isEmulator", new String[]{"android.content.Context"}, "int");
        int isEmulator = this.proxy.isEmulator(context);
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "isEmulator", new String[]{"android.content.Context"}, "int");
        return isEmulator;
    }

    /**
     * Four-argument void method. Its geckoResListener is passed through untouched, so if the
     * delegate reports to it later, that happens outside the enter/exit pair.
     */
    @Override
    public void loadGeckoResChannel(Context context, String channel, String resourceName,
            IGumihoGeckoResListener geckoResListener) {
        if (PatchProxy.proxy(new Object[]{context, channel, resourceName, geckoResListener}, this, changeQuickRedirect, false, "a8a2c7a4e793b53bc554b73b0366ae6d") != null) {
            return;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "loadGeckoResChannel", new String[]{"android.content.Context", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IGumihoGeckoResListener"}, "void");
        this.proxy.loadGeckoResChannel(context, channel, resourceName, geckoResListener);
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "loadGeckoResChannel", new String[]{"android.content.Context", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IGumihoGeckoResListener"}, "void");
    }

    /**
     * The three JSONObjects go to PatchProxy and then to the delegate by reference. Any change
     * either makes to them is visible to the caller, who still holds the same objects.
     */
    @Override
    public void monitorEvent(String serviceName, JSONObject category, JSONObject metric,
            JSONObject extra) {
        if (PatchProxy.proxy(new Object[]{serviceName, category, metric, extra}, this, changeQuickRedirect, false, "ca0b9f97496e449fe85310526b83c4d5") != null) {
            return;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "monitorEvent", new String[]{"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"}, "void");
        this.proxy.monitorEvent(serviceName, category, metric, extra);
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "monitorEvent", new String[]{"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"}, "void");
    }

    /**
     * Activity and url are passed in that order; the int result is unboxed from a redirect and
     * returned directly from the delegate otherwise.
     */
    @Override
    public int openGumihoUrlScheme(Activity activity, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, url}, this, changeQuickRedirect, false, "a202a72d373b143ac76b13f0399b5989");
        if (result != null) {
            return ((Integer) result.result).intValue();
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "openGumihoUrlScheme", new String[]{"android.app.Activity", "java.lang.String"}, "int");
        // The url string is not parsed here, so whatever scheme or format checks exist happen
        // inside the delegate.
        int openGumihoUrlScheme = this.proxy.openGumihoUrlScheme(activity, url);
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "openGumihoUrlScheme", new String[]{"android.app.Activity", "java.lang.String"}, "int");
        return openGumihoUrlScheme;
    }

    /**
     * No-argument void method. A redirect skips the delegate's releaseGeckoResAllChannels
     * entirely, along with both monitor calls.
     */
    @Override
    public void releaseGeckoResAllChannels() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "89c292ea9495a9c6193fcd58f1887abb") != null) {
            return;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "releaseGeckoResAllChannels", new String[0], "void");
        this.proxy.releaseGeckoResAllChannels();
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "releaseGeckoResAllChannels", new String[0], "void");
    }

    /**
     * Single-channel counterpart to releaseGeckoResAllChannels, taking a Context, a channel name
     * and a listener, in that order, in both layers.
     */
    @Override
    public void releaseGeckoResChannel(Context context, String channel,
            IGumihoGeckoResListener geckoResListener) {
        if (PatchProxy.proxy(new Object[]{context, channel, geckoResListener}, this, changeQuickRedirect, false, "494cff2cfab3667c48ff87edf63cf5af") != null) {
            return;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "releaseGeckoResChannel", new String[]{"android.content.Context", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IGumihoGeckoResListener"}, "void");
        this.proxy.releaseGeckoResChannel(context, channel, geckoResListener);
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "releaseGeckoResChannel", new String[]{"android.content.Context", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IGumihoGeckoResListener"}, "void");
    }

    /**
     * timeoutMs is boxed with new Integer for PatchProxy and reaches the delegate unchanged: 5000
     * arrives as 5000, with no unit conversion here. The header and url maps are raw Maps passed
     * by reference.
     */
    @Override
    public void request(String urlString, String requestType, Map headerParam, Map urlParam,
            int timeoutMs, IRURequestListener listener) {
        if (PatchProxy.proxy(new Object[]{urlString, requestType, headerParam, urlParam, new Integer(timeoutMs), listener}, this, changeQuickRedirect, false, "c655b8ad1e4ae557129833f11a72d582") != null) {
            return;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "request", new String[]{"java.lang.String", "java.lang.String", "java.util.Map", "java.util.Map", "int", "com.bytedance.ttgame.module.rn.api.IRURequestListener"}, "void");
        this.proxy.request(urlString, requestType, headerParam, urlParam, timeoutMs, listener);
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "request", new String[]{"java.lang.String", "java.lang.String", "java.util.Map", "java.util.Map", "int", "com.bytedance.ttgame.module.rn.api.IRURequestListener"}, "void");
    }

    /**
     * Overload that adds jsonParam between urlParam and timeoutMs. In the PatchProxy array
     * jsonParam sits at index 4 and the boxed timeout at index 5, where the six-argument overload
     * puts the timeout at index 4.
     */
    @Override
    public void request(String urlString, String requestType, Map headerParam, Map urlParam,
            String jsonParam, int timeoutMs, IRURequestListener listener) {
        if (PatchProxy.proxy(new Object[]{urlString, requestType, headerParam, urlParam, jsonParam, new Integer(timeoutMs), listener}, this, changeQuickRedirect, false, "759b2291f78252daccbf30c3debb9a6b") != null) {
            return;
        }
        // This type list has seven entries, with "java.lang.String" fifth. That list is what
        // separates this overload from the six-argument request in monitor records, since both
        // report the method name "request".
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "request", new String[]{"java.lang.String", "java.lang.String", "java.util.Map", "java.util.Map", "java.lang.String", "int", "com.bytedance.ttgame.module.rn.api.IRURequestListener"}, "void");
        this.proxy.request(urlString, requestType, headerParam, urlParam, jsonParam, timeoutMs, listener);
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "request", new String[]{"java.lang.String", "java.lang.String", "java.util.Map", "java.util.Map", "java.lang.String", "int", "com.bytedance.ttgame.module.rn.api.IRURequestListener"}, "void");
    }

    /**
     * Activity, base64Img and listener are forwarded in order. The image string is not decoded or
     * checked here; any failure is for the delegate to report through listener.
     */
    @Override
    public void saveImageToAlbum(Activity activity, String base64Img,
            ISaveImageListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, base64Img, listener}, this, changeQuickRedirect, false, "b4b6bc1b7c93362a5779b7adc1bd5640") != null) {
            return;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "saveImageToAlbum", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.ISaveImageListener"}, "void");
        this.proxy.saveImageToAlbum(activity, base64Img, listener);
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "saveImageToAlbum", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.ISaveImageListener"}, "void");
    }

    /**
     * Single-Context void method. When redirected, the delegate's sendGumihoRoleLogOutMsg is not
     * called and the monitor sees nothing.
     */
    @Override
    public void sendGumihoRoleLogOutMsg(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "dcff8072f4a0e90d2979c48cec73efaa") != null) {
            return;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "sendGumihoRoleLogOutMsg", new String[]{"android.content.Context"}, "void");
        this.proxy.sendGumihoRoleLogOutMsg(context);
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "sendGumihoRoleLogOutMsg", new String[]{"android.content.Context"}, "void");
    }

    /**
     * Six arguments: type is boxed with new Integer at index 0 of the PatchProxy array, and
     * ComponentName is last. The monitor type list records type as "int" and the rest by their
     * class names.
     */
    @Override
    public void sendGumihoWsChannelMsg(int type, String channel, String event, String message,
            String extraMsg, ComponentName component) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), channel, event, message, extraMsg, component}, this, changeQuickRedirect, false, "df4704ea561e02fde8f2cd49ec5ed7ae") != null) {
            return;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "sendGumihoWsChannelMsg", new String[]{"int", "java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String", "android.content.ComponentName"}, "void");
        // All six values reach the delegate unchanged and in declared order; null strings or a
        // null component are not filtered at this layer.
        this.proxy.sendGumihoWsChannelMsg(type, channel, event, message, extraMsg, component);
        this.proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoService", "com.bytedance.ttgame.module.rn.GumihoService", "sendGumihoWsChannelMsg", new String[]{"int", "java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String", "android.content.ComponentName"}, "void");
    }
}
