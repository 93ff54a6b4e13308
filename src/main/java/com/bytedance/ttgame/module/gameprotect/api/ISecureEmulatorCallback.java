/*
 * A two-way answer: OnSuccess with the emulator flag and a message, or OnFailed with the error.
 */
package com.bytedance.ttgame.module.gameprotect.api;

import com.bytedance.ttgame.base.GSDKError;

/** The answer of the emulator check. */
public interface ISecureEmulatorCallback {
    void OnSuccess(boolean isEmulator, String msg);

    void OnFailed(GSDKError error);
}
