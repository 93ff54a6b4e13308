package com.bytedance.gameprotect;

/** Stand-in for the maker's protection library: the end of its start; recorded in GameProtect's calls. */
public final class ProtectStage {
    private ProtectStage() {
    }

    public static void complete() {
        GameProtect.record("complete");
    }
}
