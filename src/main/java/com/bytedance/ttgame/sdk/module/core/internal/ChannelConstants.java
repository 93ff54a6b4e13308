/*
 * Mutable static base URLs that stay null until set, so readers must handle null.
 */
package com.bytedance.ttgame.sdk.module.core.internal;

/** The server base URLs, each ending in '/'; set from config.json at the SDK's start. */
public class ChannelConstants {
    public static String GSDK_SERVER_URL;
    public static String BSDK_SERVER_URL;
}
