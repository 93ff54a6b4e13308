/*
 * Answers closeRNWindow of IRNService and IRNEngineService with a single success flag.
 */
package com.bytedance.ttgame.module.rn.api;

/** Result of closing a React Native window. */
public interface WindowListener {
    void onWindowClosed(boolean success);
}
