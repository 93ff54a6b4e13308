/*
 * A lazily created singleton for the whole process, wrapping one WsChannel. The volatile config
 * doubles as the initialised flag. init stores it before connecting, so isInitialized is true even
 * if connect throws. registerListener and sendMessage pass straight through to the channel. init
 * is synchronized, so two callers cannot both connect.
 */
package com.bytedance.ttgame.gsdksync;

import android.content.Context;

import com.bytedance.common.wschannel.WsChannel;
import com.bytedance.common.wschannel.app.b;
import com.bytedance.common.wschannel.e;
import com.bytedance.common.wschannel.model.WsChannelMsg;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's one sync channel (the long connection to its server), shared by the modules that push
 * and receive messages over it: listeners can register before init; init connects once with the
 * settings of GsdkSyncManager.Config; sendMessage goes out only while connected.
 */
public class GsdkSyncChannel {
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile GsdkSyncChannel instance;
    private final WsChannel channel = new WsChannel();
    /**
     * Null until init; volatile, so isInitialized on another thread sees it once set.
     */
    private volatile GsdkSyncManager.Config config;

    public static GsdkSyncChannel getInstance() {
        // The first check skips the lock once the instance exists. The second check, under the
        // lock, stops two threads that both saw null from making two instances.
        if (instance == null) {
            synchronized (GsdkSyncChannel.class) {
                if (instance == null) {
                    instance = new GsdkSyncChannel();
                }
            }
        }
        return instance;
    }

    /** Hears connection events and the messages the server pushes. */
    public void registerListener(b listener) {
        channel.registerListener(listener);
    }

    public boolean isInitialized() {
        return config != null;
    }

    /** Connects with who is connecting and to which environment; a second init keeps the first. */
    public synchronized void init(Context context, GsdkSyncManager.Config config) {
        // Checked under the object's lock, so of two racing inits only the first connects; the
        // second's config is ignored.
        if (this.config != null) {
            return;
        }
        this.config = config;
        JSONObject extra = new JSONObject();
        try {
            extra.put("device_id", config.getDeviceId());
            extra.put("install_id", config.getInstallId());
            extra.put("app_id", config.getAppId());
            extra.put("app_version", config.getAppVersion());
            extra.put("channel", config.getChannel());
            // The environment goes as its enum name, e.g. "SANDBOX_CN". JSONObject.put with a null
            // value removes the key, so a null environment, or any null field above, leaves its
            // key out of extra.
            extra.put("environment", config.getEnvironment() != null ? config.getEnvironment().name() : null);
            extra.put("package", context.getPackageName());
        } catch (JSONException ignored) {
            // put with a String key never throws for these values
        }
        channel.connect(extra);
    }

    public boolean isConnected() {
        return channel.isConnected();
    }

    /** Sends while connected; the callback hears whether the message went out. */
    public void sendMessage(WsChannelMsg msg, e callback) {
        channel.send(msg, callback);
    }
}
