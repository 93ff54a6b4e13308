/*
 * Ignores the intent's contents and reads the state again from the Context on every broadcast;
 * with a null listener, broadcasts are simply dropped.
 */
package com.bytedance.ttgame.module.rn.modules.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Hears the system's connectivity changes and tells the listener the network type
 * (NetworkStateManager.getNetworkState) at each one.
 */
class NetworkStateReceiver(private val listener: NetworkStateManager.NetworkStateChangeListener?) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        listener?.change(NetworkStateManager.getNetworkState(context))
    }
}
