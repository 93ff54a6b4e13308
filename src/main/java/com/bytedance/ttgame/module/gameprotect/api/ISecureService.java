package com.bytedance.ttgame.module.gameprotect.api;

/** The game-protection service. */
public interface ISecureService {
    /** Checks whether the game runs on an emulator. */
    void isEmulatorBackUp(ISecureEmulatorCallback callback);
}
