package com.ss.bytertc.engine.loader;

/** Stand-in for the RTC engine's (com.ss.bytertc) hook that loads its native libraries. */
public interface RTCNativeLibraryLoader {
    boolean load(String libName);
}
