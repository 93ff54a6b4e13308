package com.bytedance.gameprotect;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's protection library (a host whose engine is native and can't run here):
 * keeps what it is given, the context and config of init, and the library's calls in order
 * (ProtectBootstrap, ProtectStage and the native bridge record theirs here).
 */
public final class GameProtect {
    private static final List<String> CALLS = new ArrayList<>();
    private static Context context;
    private static UserConfig config;

    private GameProtect() {
    }

    public static void init(Context appContext, UserConfig userConfig) {
        context = appContext;
        config = userConfig;
        record("init");
    }

    /** The payment environment the engine reports; declared for the engine's hook check. */
    public static String getPayEnv() {
        return config != null ? config.getChannel() : null;
    }

    public static Context getContext() {
        return context;
    }

    public static UserConfig getConfig() {
        return config;
    }

    public static synchronized void record(String call) {
        CALLS.add(call);
    }

    /** The library's calls so far, oldest first. */
    public static synchronized List<String> calls() {
        return new ArrayList<>(CALLS);
    }
}
