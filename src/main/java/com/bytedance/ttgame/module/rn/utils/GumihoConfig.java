package com.bytedance.ttgame.module.rn.utils;

/** The "rn" section of the SDK config, parsed by Gson in RNService. */
public class GumihoConfig {
    /** The old (not newVersion) activity API. */
    public boolean old_version;
    /** Turns the data prefetch off. */
    public boolean pre_fetch_off;
    /** The engine's bundle mode. */
    public int bundleMode;
    /** 0 inits the bundle packages at the RN init; any other value leaves it to the game. */
    public int loading_init;
    /** Lets the invite text be read from the clipboard. */
    public boolean invite_on;
}
