/*
 * Data arrives as one string per event, and the receiver parses it by event name.
 */
package com.bytedance.ttgame.module.rn.bridge;

/** The engine's receiver of the messages GumihoBridge sends it: the event name and its data. */
public interface GumihoEngineBridgeCallback {
    void onResult(String eventName, String data);
}
