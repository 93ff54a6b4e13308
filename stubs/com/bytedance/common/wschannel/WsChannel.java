package com.bytedance.common.wschannel;

import com.bytedance.common.wschannel.app.b;
import com.bytedance.common.wschannel.model.WsChannelMsg;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the maker's long connection (a push channel to the maker's servers, which can't be
 * reached here): a plain channel that keeps what is sent and hands the messages its server pushes
 * (receive) to the registered listeners.
 */
public class WsChannel {
    private final List<b> listeners = new CopyOnWriteArrayList<>();
    private final List<WsChannelMsg> sent = new ArrayList<>();
    private volatile boolean connected;

    public void registerListener(b listener) {
        listeners.add(listener);
    }

    /** Opens the channel and tells the listeners. */
    public void connect(JSONObject extra) {
        connected = true;
        for (b listener : listeners) {
            listener.onReceiveConnectEvent(com.bytedance.common.wschannel.event.b.CONNECTED, extra);
        }
    }

    public boolean isConnected() {
        return connected;
    }

    /** Keeps the message when connected; the callback hears whether it was sent. */
    public void send(WsChannelMsg msg, e callback) {
        boolean ok = connected;
        if (ok) {
            synchronized (sent) {
                sent.add(msg);
            }
        }
        if (callback != null) {
            callback.onSendResult(msg, ok);
        }
    }

    /** What was sent so far, oldest first. */
    public List<WsChannelMsg> getSentMessages() {
        synchronized (sent) {
            return new ArrayList<>(sent);
        }
    }

    /** A message the server pushes: handed to every registered listener. */
    public void receive(WsChannelMsg msg) {
        for (b listener : listeners) {
            listener.onReceiveMsg(msg);
        }
    }
}
