package com.bytedance.react.framework.utils;

/**
 * Stand-in for the React Native framework's bundle file copier (part of the RN engine that the
 * host app carries, not in this build), which the bridges call by reflection: it keeps whether the
 * game last said a bundle is running.
 */
public class BundleFileCopy {
    public static volatile boolean bundleRunning;

    public static void setBundleRunning(boolean running) {
        bundleRunning = running;
    }
}
