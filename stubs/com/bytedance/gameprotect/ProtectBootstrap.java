package com.bytedance.gameprotect;

/** Stand-in for the maker's protection library: its start; recorded in GameProtect's calls. */
public final class ProtectBootstrap {
    private ProtectBootstrap() {
    }

    public static void start() {
        GameProtect.record("start");
    }
}
