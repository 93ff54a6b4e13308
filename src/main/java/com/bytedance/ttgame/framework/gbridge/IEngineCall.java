/*
 * One method and no state: an implementer receives each outgoing message already serialised as a
 * JSON string.
 */
package com.bytedance.ttgame.framework.gbridge;

/**
 * The way out of a tunnel to the game engine: every reply and event that GBridgeManager builds for
 * a tunnel is handed to the IEngineCall given to initTunnel, as one JSON string.
 */
public interface IEngineCall {
    void callEngine(String msg);
}
