/*
 * Shared by hideRNWindow and showRNWindow, which report only a success flag.
 */
package com.bytedance.ttgame.module.rn.api;

/** Result of hiding or showing a React Native window. */
public interface IWindowOperationListener {
    void onOperationResult(boolean success);
}
