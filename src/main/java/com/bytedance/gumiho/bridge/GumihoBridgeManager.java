/*
 * Sets up the native side of the Unity bridge. initBridge first opens two tunnels, each backed by
 * its own UnityEngineCall, and then registers three modules on them. GumihoUnbridge's
 * initGumihoBridge reaches this through getInstance. Every method first hands its call to
 * PatchProxy and returns early whenever that yields a result.
 */
package com.bytedance.gumiho.bridge;

import android.app.Activity;
import android.app.Application;

import com.bytedance.gumiho.bridge.module.GumihoModule;
import com.bytedance.gumiho.bridge.module.RUModule;
import com.bytedance.gumiho.bridge.util.ActivityLifeCycleUtil;
import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.rn.bridge.ReactNativeModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Singleton that connects the Unity engine to GBridgeManager through the tunnel named
 * "tunnel_unity", and through RN_TUNNEL for ReactNativeModule, whose call names overlap those of
 * GumihoModule and RUModule.
 */
public class GumihoBridgeManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** ReactNativeModule's own tunnel to the Unity player. */
    public static final String RN_TUNNEL = "tunnel_rn";
    private static GumihoBridgeManager sInstance;

    private GumihoBridgeManager() {
    }

    public static GumihoBridgeManager getInstance() {
        // When PatchProxy yields a result, its result field is cast and returned in place of the
        // stored singleton.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "b56ea15c787ed5cb36d4bccb8d68aeda");
        if (proxy != null) {
            return (GumihoBridgeManager) proxy.result;
        }
        // The null check is repeated inside the lock so that a thread that waited for the lock
        // does not build a second instance.
        if (sInstance == null) {
            synchronized (GumihoBridgeManager.class) {
                if (sInstance == null) {
                    sInstance = new GumihoBridgeManager();
                }
            }
        }
        return sInstance;
    }

    public void initBridge() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "18d4d8de66b066aef86490e9a51eb97e") != null) {
            return;
        }
        // initTunnel runs before registerModule, so both tunnel names the modules are built with
        // are already set up in GBridgeManager when they register.
        initTunnel();
        registerModule();
    }

    private void initTunnel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "244250adf0f151f0abae9b48fc9042ac") != null) {
            return;
        }
        // Each tunnel gets a separate UnityEngineCall, but both deliver to the same Unity object
        // and method. The tunnel name therefore only separates routing on the native side.
        GBridgeManager.initTunnel("tunnel_unity", new UnityEngineCall());
        GBridgeManager.initTunnel(RN_TUNNEL, new UnityEngineCall());
    }

    private void registerModule() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "9027f095650a3899e4d7b1f8139af141") != null) {
            return;
        }
        // GumihoModule and RUModule share tunnel_unity, the tunnel that GumihoUnbridge feeds
        // Unity's messages into.
        GBridgeManager.registerModule(new GumihoModule("tunnel_unity"));
        GBridgeManager.registerModule(new RUModule("tunnel_unity"));
        // ReactNativeModule reaches the game's current activity and its application through this.
        GBridgeManager.registerModule(new ReactNativeModule(RN_TUNNEL, new IApplicationProvider() {
            @Override
            public Activity getCurrentActivity() {
                // The activity is looked up on every call instead of being captured at
                // registration, so it follows whatever ActivityLifeCycleUtil currently tracks.
                return ActivityLifeCycleUtil.getCurrentActivity();
            }

            @Override
            public Application getApplication() {
                // The cast assumes ModuleManager's app context is the Application object itself;
                // any other Context would throw ClassCastException here.
                return (Application) ModuleManager.INSTANCE.getAppContext();
            }
        }));
    }
}
