/*
 * The constructor sets all three fields, but they are public and not final, so any holder of the
 * object can change them later.
 */
package com.bytedance.ttgame.module.rn.api.model;

/** One window the React Native engine has open: its id, the URL it shows and the in-game id it came from. */
public class RNWindow {
    public String windowId;
    public String url;
    public String inGameId;

    public RNWindow(String windowId, String url, String inGameId) {
        this.windowId = windowId;
        this.url = url;
        this.inGameId = inGameId;
    }
}
