package com.unity3d.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Unity engine's player (a host program, not rebuilt): UnitySendMessage delivers
 * a message to a GameObject's method in the game. Here it keeps each message it was sent, in
 * order, as {gameObject, method, message}, so what the SDK sent to the game can be read.
 */
public class UnityPlayer {
    private static final List<String[]> sent = Collections.synchronizedList(new ArrayList<>());

    /**
     * Only records the call; Unity delivers it to the named GameObject's method.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        sent.add(new String[]{gameObject, method, message});
    }

    /** The messages sent so far, oldest first. */
    public static List<String[]> getSentMessages() {
        synchronized (sent) {
            return new ArrayList<>(sent);
        }
    }
}
