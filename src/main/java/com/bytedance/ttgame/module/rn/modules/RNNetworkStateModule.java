/*
 * Exposes the device network state to the React Native side. "tryListenNetworkState" registers a
 * listener that pushes each new state as an "event_gumiho_network_state" message carrying a
 * "state" int. "tryCancelListenNetworkState" asks NetworkStateManager to stop listening.
 * "getNetworkState" answers the callback with the current state. The listen and cancel calls never
 * invoke the callback, and an unknown method gets no reply at all.
 */
package com.bytedance.ttgame.module.rn.modules;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.ttgame.module.rn.modules.network.NetworkStateManager;
import com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeInterface;
import com.bytedance.ttgame.sdk.module.bridge.IResultCallback;

import java.util.HashMap;

public class RNNetworkStateModule extends ICommonBridgeInterface {
    private static final String TAG = "RNNetworkStateModule";

    private static final String METHOD_TRY_LISTEN_NETWORK_STATE = "tryListenNetworkState";
    private static final String METHOD_TRY_CANCEL_LISTEN_NETWORK_STATE = "tryCancelListenNetworkState";
    private static final String METHOD_GET_NETWORK_STATE = "getNetworkState";
    
    private static final String EVENT_GUMIHO_NETWORK_STATE = "event_gumiho_network_state";
    
    private static final String KEY_STATE = "state";

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public void onBridgeCalled(String method, HashMap params, IResultCallback callback) {
        // These are separate ifs rather than else-ifs. Because the three names differ, at most one
        // branch runs.
        if (METHOD_TRY_LISTEN_NETWORK_STATE.equals(method)) {
            NetworkStateManager.tryListenNetworkState(getCurrentActivity(),
                    new NetworkStateManager.NetworkStateChangeListener() {
                        @Override
                        public void change(int netState) {
                            HashMap<String, Object> body = new HashMap<>();
                            body.put(KEY_STATE, netState);
                            RNNetworkStateModule.this.sendMessage(EVENT_GUMIHO_NETWORK_STATE, body);
                        }
                    }
            );
        }
        if (METHOD_TRY_CANCEL_LISTEN_NETWORK_STATE.equals(method)) {
            NetworkStateManager.tryCancelListenNetworkState(getCurrentActivity());
        }
        if (METHOD_GET_NETWORK_STATE.equals(method)) {
            int netState = NetworkStateManager.getNetworkState(getCurrentActivity());
            HashMap<String, Object> body = new HashMap<>();
            body.put(KEY_STATE, netState);
            callback.onSuccess(body);
        }
    }

    @Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

}
