package com.bytedance.gumiho.bridge;

import com.bytedance.gumiho.bridge.module.GumihoModule;
import com.bytedance.gumiho.bridge.module.RUModule;
import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Singleton that connects the Unity engine to GBridgeManager through the tunnel named
 * "tunnel_unity".
 */
public class GumihoBridgeManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static GumihoBridgeManager sInstance;

    private GumihoBridgeManager() {
    }

    public static GumihoBridgeManager getInstance() {
        // A non-null proxy result replaces the method body, and its value is returned instead.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "b56ea15c787ed5cb36d4bccb8d68aeda");
        if (proxy != null) {
            return (GumihoBridgeManager) proxy.result;
        }
        if (sInstance == null) {
            synchronized (GumihoBridgeManager.class) {
                // Checked again under the lock so that threads racing past the first check create
                // only one instance.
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
        // The tunnel is set up before any module is registered against it.
        initTunnel();
        registerModule();
    }

    private void initTunnel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "244250adf0f151f0abae9b48fc9042ac") != null) {
            return;
        }
        GBridgeManager.initTunnel("tunnel_unity", new UnityEngineCall());
    }

    private void registerModule() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "9027f095650a3899e4d7b1f8139af141") != null) {
            return;
        }
        // Both modules must use the same tunnel name as initTunnel.
        GBridgeManager.registerModule(new GumihoModule("tunnel_unity"));
        GBridgeManager.registerModule(new RUModule("tunnel_unity"));
    }
}
