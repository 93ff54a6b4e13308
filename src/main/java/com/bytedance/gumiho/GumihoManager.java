/*
 * Holds the static hooks a host app installs (a GumihoDelegate, an EventSink and an
 * ExecutorProvider) and exposes instance methods that forward each call to the delegate. Every
 * forwarding method first asks PatchProxy whether a patch handles it. If not, it calls the
 * delegate; with no delegate set, void methods do nothing and getters return a fixed default. All
 * fields are static, so a value set through one instance is seen by every other. EventReporter and
 * ThreadPools reach the sink and provider through getInstance on each use.
 */
package com.bytedance.gumiho;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.ttgame.rn.network.NetworkCall;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

public class GumihoManager {
    // Robust hot-patch hook; a non-null proxy result replaces the method body
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, although setDelegate writes it through this, so one delegate serves every instance.
     * While it is null, each forwarding method takes its default branch.
     */
    private static GumihoDelegate delegate;
    /**
     * Last object built by getInstance; it is assigned only while delegate is null.
     */
    private static GumihoManager instance;
    /**
     * Read by EventReporter on each log call; null turns those calls into no-ops.
     */
    private static EventSink eventSink;
    /**
     * Read by ThreadPools on each executor lookup; null makes every lookup fall back to
     * SchedulerService.
     */
    private static ExecutorProvider executorProvider;

    /**
     * Passing null turns off all EventReporter output until another sink is set.
     */
    public void setEventSink(EventSink sink) {
        eventSink = sink;
    }

    public EventSink getEventSink() {
        return eventSink;
    }

    public ExecutorProvider getExecutorProvider() {
        return executorProvider;
    }

    /**
     * Assigns the static field, so the delegate becomes visible through every instance, including
     * ones already handed out.
     */
    public void setDelegate(GumihoDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * ThreadPools caches nothing, so replacing the provider changes what every later lookup
     * returns.
     */
    public void setExecutorProvider(ExecutorProvider provider) {
        executorProvider = provider;
    }

    /**
     * Static methods pass null in place of a receiver to the patch hook, while instance methods
     * below pass this.
     */
    static public GumihoManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "b49ba2942ccd3caa35e4b9eeaa682421");
        if (result != null) {
            return (GumihoManager) result.result;
        }
        // While no delegate is set, each call builds a new object and stores it. Once a delegate
        // is set, the stored one is returned. Because every field is static, any returned object
        // reads the same delegate, sink and provider.
        if(delegate == null) {
            instance = new GumihoManager();
        }
        return instance;
    }

    public void notifyStateChange(boolean networkAvailable, boolean isWifi) {
        // Booleans go into the proxy array as a Byte of 1 or 0. Every boolean parameter in this
        // class is boxed the same way.
        if (PatchProxy.proxy(new Object[]{new Byte(networkAvailable ? (byte) 1 : (byte) 0), new Byte(isWifi ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, "61567b94326e140582956a9bf726243c") != null) {
            return;
        }
        if(delegate != null) {
            delegate.notifyStateChange(networkAvailable, isWifi);
        }
    }

    public void flush() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1547f1da3982e7dd435ed1dee6475e80") != null) {
            return;
        }
        if(delegate != null) {
            delegate.flush();
        }
    }

    public int getStackDepth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "717b69e855b90ffbf04371c8ed2ea27d");
        if (result != null) {
            // A patched result must be a non-null Integer, because it is unboxed on return. The
            // same holds for the other int and boolean getters.
            return (Integer) result.result;
        }
        if(delegate != null) {
            return delegate.getStackDepth();
        } else {
            // Without a delegate the depth is 1, not 0.
            return 1;
        }
    }

    public boolean isFeatureEnabled(String feature) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{feature}, this, changeQuickRedirect, false, "f6f0d8f2d96f6991801019f00109fc31");
        if (result != null) {
            return (Boolean) result.result;
        }
        if(delegate != null) {
            return delegate.isFeatureEnabled(feature);
        }
        // Every feature reports as disabled until a delegate is set.
        return false;
    }

    public void openPage(Activity activity, String page, String params) {
        if (PatchProxy.proxy(new Object[]{activity, page, params}, this, changeQuickRedirect, false, "86b7198d41905e99fbc3b7210c80d336") != null) {
            return;
        }
        if(delegate != null) {
            delegate.openPage(activity, page, params);
        }
    }

    public void setParam(int unityPage, String param) {
        // The int argument is boxed as an Integer for the proxy array.
        if (PatchProxy.proxy(new Object[]{new Integer(unityPage), param}, this, changeQuickRedirect, false, "20df31c97393b0526342bc46367b5c7d")
                != null) {
            return;
        }
        if(delegate != null) {
            delegate.setParam(unityPage, param);
        }
    }

    public void setValue(int type, String value) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), value}, this, changeQuickRedirect, false, "7558520945176b0d31067d9447aa9c2c")
                != null) {
            return;
        }
        if(delegate != null) {
            delegate.setValue(type, value);
        }
    }

    public String getAppVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a4b423faff1860218cfe3f5b4561cb5c");
        if (result != null) {
            return (String) result.result;
        }
        if(delegate != null) {
            return delegate.getAppVersion();
        }
        // Returns null here, unlike getChannel and the other string getters that default to an
        // empty string.
        return null;
    }

    public void sendMessage(BridgeMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, "98dab72d2e804679f9a88f238a082ede") != null) {
            return;
        }
        // Without a delegate the message is dropped, and the caller gets no sign of it.
        if(delegate != null) {
            delegate.sendMessage(message);
        }
    }

    public void setBundleList(ArrayList<String> bundles) {
        if (PatchProxy.proxy(new Object[]{bundles}, this, changeQuickRedirect, false, "6d0f3fd4909848a2ac74c98c81539598") != null) {
            return;
        }
        if(delegate != null) {
            delegate.setBundleList(bundles);
        }
    }

    public void clearBundle(String bundleName) {
        if (PatchProxy.proxy(new Object[]{bundleName}, this, changeQuickRedirect, false, "e8dc473be15f6a6853ffa46c7c227977") != null) {
            return;
        }
        if(delegate != null) {
            delegate.clearBundle(bundleName);
        }
    }

    public Context getApplicationContext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ce9d2d31b82df5dd738a6a7b8bd325b0");
        if (result != null) {
            return (Context) result.result;
        }
        if(delegate != null) {
            return delegate.getApplicationContext();
        }
        return null;
    }

    public void openUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, "988cc69a8f1ad6afc36839bfad62ee92") != null) {
            return;
        }
        // Without a delegate the URL is not opened and nothing signals the caller.
        if(delegate != null) {
            delegate.openUrl(url);
        }
    }

    public void setDebugEnabled(boolean debug) {
        if (PatchProxy.proxy(new Object[]{new Byte(debug ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                "0e2b0ca46637d1d9f273ace81a5d8f9c") != null) {
            return;
        }
        if(delegate != null) {
            delegate.setDebugEnabled(debug);
        }
    }

    public void sendEvent(String name, Map params, String base) {
        if (PatchProxy.proxy(new Object[]{name, params, base}, this, changeQuickRedirect, false, "3cc71474ef31dbebac7f2bd135d476c0") != null) {
            return;
        }
        if(delegate != null) {
            delegate.sendEvent(name, params, base);
        }
    }

    public void setDebugMode(boolean debug) {
        if (PatchProxy.proxy(new Object[]{new Byte(debug ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                "1ac566960fa5d60cdde963e4fd4d648c") != null) {
            return;
        }
        if(delegate != null) {
            delegate.setDebugMode(debug);
        }
    }

    public String getChannel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "565ac6ef6dbd58b0c19d5da13106e2c2");
        if (result != null) {
            return (String) result.result;
        }
        if(delegate != null) {
            return  delegate.getChannel();
        }
        // An empty string, not null, comes back when no delegate is set.
        return "";
    }

    public boolean isOnline() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c2d1b6eaa293d13c2406fa94799d28c9");
        if (result != null) {
            return (Boolean) result.result;
        }
        if(delegate != null) {
            return  delegate.isOnline();
        }
        // Reports offline while no delegate is set, so callers see an unconfigured library as
        // having no network.
        return false;
    }

    public String getBundlePath(String bundleName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundleName}, this, changeQuickRedirect, false, "18178c75e4ad93fe833c0b47dce25efe");
        if (result != null) {
            return (String) result.result;
        }
        if(delegate != null) {
            return delegate.getBundlePath(bundleName);
        }
        // Callers must handle a null path both here and from the delegate, whose return is passed
        // back unchanged.
        return null;
    }

    public void setLevel(int level) {
        if (PatchProxy.proxy(new Object[]{new Integer(level)}, this, changeQuickRedirect, false, "d6dbe384612070832c3c645be739c708") != null) {
            return;
        }
        if(delegate != null) {
            delegate.setLevel(level);
        }
    }

    public void setConfig(String name, String value) {
        if (PatchProxy.proxy(new Object[]{name, value}, this, changeQuickRedirect, false, "71ef188801090a78d8caac5bc2e27f39") != null) {
            return;
        }
        if(delegate != null) {
            delegate.setConfig(name, value);
        }
    }

    public <T> NetworkCall sendRequest(boolean cardMode, boolean useCache, String url, Map<String, Object> headers,
                                       Map<String, String> fields, Map<String, Object> params, Class<T> cls, Object tag,
                                       Map<String, String> curHeaders, String method, boolean cancelable, boolean retry) {
        // The twelve arguments enter the proxy array in declaration order, with cardMode,
        // useCache, cancelable and retry boxed as Bytes.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(cardMode ? (byte) 1 : (byte) 0),
                new Byte(useCache ? (byte) 1 : (byte) 0), url, headers, fields, params, cls, tag, curHeaders, method,
                new Byte(cancelable ? (byte) 1 : (byte) 0), new Byte(retry ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                "4111f1e6be254ed4162d4010760fd4e9");
        if (result != null) {
            return (NetworkCall) result.result;
        }
        if(delegate != null) {
            return delegate.sendRequest(cardMode, useCache, url, headers, fields, params, cls, tag,
                    curHeaders, method, cancelable, retry);
        }
        // No request is made without a delegate, so callers must check for null before using the
        // NetworkCall.
        return null;
    }

    public String getDeviceId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f6567401bbb6ca51a68afda44101e2b8");
        if (result != null) {
            return (String) result.result;
        }
        if(delegate != null) {
            return delegate.getDeviceId();
        }
        return null;
    }

    public String getSetting(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, "fe60ffe02d4c76e61ef189b9eaebc3f6");
        if (result != null) {
            return (String) result.result;
        }
        if(delegate != null) {
            return delegate.getSetting(key);
        }
        return null;
    }

    public String getSessionId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6add1f86c10c482b17d12c9b66c90ae4");
        if (result != null) {
            return (String) result.result;
        }
        if(delegate != null) {
            return delegate.getSessionId();
        }
        // The session id defaults to an empty string, while getDeviceId defaults to null.
        return "";
    }

    /**
     * ReportEvents calls this with a status object, an empty result object and the caller's object
     * as the error argument. Without a delegate the report is lost.
     */
    public void reportEvent(String name, JSONObject status, JSONObject result, JSONObject error) {
        if (PatchProxy.proxy(new Object[]{name, status, result, error}, this, changeQuickRedirect, false,
                "75feb6620e818dc6cb04f2dc85921516") != null) {
            return;
        }
        if(delegate != null) {
            delegate.reportEvent(name, status, result, error);
        }
    }

    public String getAccessKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b23189e8560aed3f28fdb285d73fdddb");
        if (result != null) {
            return (String) result.result;
        }
        if(delegate != null) {
            return delegate.getAccessKey();
        }
        // Defaults to an empty string when no delegate is set.
        return "";
    }

    public String getLanguage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2d4956ac737996b852a8aeedd0c6645f");
        if (result != null) {
            return (String) result.result;
        }
        if(delegate != null) {
            return delegate.getLanguage();
        }
        return "";
    }

    public Context getHostContext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5f19d65a8a789f6aff24a0ee56f15c66");
        if (result != null) {
            return (Context) result.result;
        }
        if(delegate != null) {
            return delegate.getHostContext();
        }
        return null;
    }

    public boolean isDebug() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5d906d4f28c9bbbf987de799dafc5226");
        if (result != null) {
            return (Boolean) result.result;
        }
        if(delegate != null) {
            return delegate.isDebug();
        }
        return false;
    }

    public int getRetryCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "21e8469c7737533af167de2235f4c7c0");
        if (result != null) {
            return (Integer) result.result;
        }
        if(delegate != null) {
            return delegate.getRetryCount();
        }
        // Returns -1 without a delegate, which callers can tell apart from a real count of zero.
        return -1;
    }

    public Map<String, Object> getExtras() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "45ac75b7ef7844f56e9986f059c66e39");
        if (result != null) {
            return (Map) result.result;
        }
        if(delegate != null) {
            return delegate.getExtras();
        }
        // A new empty map on each call, so writes to it do not affect what later calls return.
        return new HashMap<>();
    }

    public Bundle getBundleArgs() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ebcf191041edb9cd36b3b2cf124e5800");
        if (result != null) {
            return (Bundle) result.result;
        }
        if(delegate != null) {
            return delegate.getBundleArgs();
        }
        // A new empty Bundle on each call while no delegate is set.
        return new Bundle();
    }

    public int getVersionCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8674ca5ea6ff3ce8e024428c724e3da2");
        if (result != null) {
            return (Integer) result.result;
        }
        if(delegate != null) {
            return delegate.getVersionCode();
        }
        // The version code is 0 while no delegate is set.
        return 0;
    }

    public void sendJson(String name, JSONObject data) {
        if (PatchProxy.proxy(new Object[]{name, data}, this, changeQuickRedirect, false, "922706021d90830fa34f368b017c3dab") != null) {
            return;
        }
        if(delegate != null) {
            delegate.sendJson(name, data);
        }
    }

    /**
     * Receives what EventReporter forwards at three levels: the caller's tag arrives as event and
     * the message as content.
     */
    public interface EventSink {
        public void info(String event, String content);
        public void warn(String event, String content);
        public void error(String event, String content);
    }

    /**
     * Host-side implementation behind GumihoManager's forwarding methods. Each method here has a
     * same-named GumihoManager method with the same parameter types, and the manager passes its
     * return value back unchanged.
     */
    public interface GumihoDelegate {
        public Context getHostContext();
        public <T> NetworkCall sendRequest(boolean cardMode, boolean useCache, String url, Map<String, Object> headers,
                                           Map<String, String> fields, Map<String, Object> params, Class<T> cls, Object tag,
                                           Map<String, String> curHeaders, String method, boolean cancelable, boolean retry);
        public String getSetting(String key);
        public void setLevel(int level);
        public void setParam(int cmd, String param);
        public void openPage(Activity activity, String page, String params);
        public void sendMessage(BridgeMessage message);
        public void setConfig(String event, String content);
        public void sendEvent(String eventName, Map params, String base);
        public void reportEvent(String eventName, JSONObject status, JSONObject result, JSONObject error);
        public void setBundleList(ArrayList<String> bundles);
        public void notifyStateChange(boolean networkAvailable, boolean isWifi);
        public void setDebugMode(boolean debug);
        public void sendJson(String name, JSONObject data);
        public String getChannel();
        public String getBundlePath(String bundleName);
        public void setDebugEnabled(boolean debug);
        public void setValue(int type, String value);
        public Bundle getBundleArgs();
        public void openUrl(String url);
        public void clearBundle(String bundleName);
        public String getSessionId();
        public boolean isOnline();
        public boolean isFeatureEnabled(String feature);
        public Map<String, Object> getExtras();
        public String getDeviceId();
        public boolean isDebug();
        public String getAccessKey();
        public String getLanguage();
        public int getRetryCount();
        public String getAppVersion();
        public Context getApplicationContext();
        public int getStackDepth();
        public void flush();
        public int getVersionCode();
    }

    /**
     * Host source for all six executors ThreadPools hands out. Once a provider is set, every
     * lookup uses it, and none falls back to SchedulerService.
     */
    public interface ExecutorProvider {
        public ExecutorService getNetworkExecutor();
        public ExecutorService getDiskExecutor();
        public ExecutorService getLogExecutor();
        public ExecutorService getBackgroundExecutor();
        public ExecutorService getComputeExecutor();
        public ScheduledExecutorService getScheduledExecutor();
    }
}
