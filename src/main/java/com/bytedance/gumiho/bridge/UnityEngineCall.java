/*
 * Delivers outgoing bridge messages to Unity by sending each string to the UNBridge object's
 * HandleMsgFromNative method through UnityPlayer.UnitySendMessage.
 */
package com.bytedance.gumiho.bridge;

import android.util.Log;

import com.bytedance.ttgame.framework.gbridge.IEngineCall;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.unity3d.player.UnityPlayer;

public class UnityEngineCall implements IEngineCall {
    /**
     * Unity resolves the receiver by these names, so renaming the Unity-side object or method
     * requires changing these constants too.
     */
    private static final String BRIDGE_METHOD_NAME = "HandleMsgFromNative";
    private static final String BRIDGE_OBJECT_NAME = "UNBridge";
    private static final String TAG = "UnityEngineCall";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.bytedance.ttgame.framework.gbridge.IEngineCall
    public void callEngine(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, "e31bc33a8f30b32d6b762047a4e1b7dd") != null) {
            return;
        }
        try {
            // Any Throwable from the send is caught and logged, and the message is dropped, so a
            // failed delivery does not propagate back into GBridgeManager.
            UnityPlayer.UnitySendMessage(BRIDGE_OBJECT_NAME, BRIDGE_METHOD_NAME, msg);
        } catch (Throwable throwable) {
            Log.e("UnityEngineCall", throwable.getMessage());
        }
    }
}
