/*
 * Compile-time constants that describe this release build: its application ID, build type,
 * disabled debug flag and version identifiers.
 */
package com.bytedance.ttgame.provider;

public final class AppBuildConfig {
    public static final String APPLICATION_ID = "com.bytedance.ttgame.provider";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 2020146;
    public static final String VERSION_NAME = "2.2.1-alpha.26";
}
