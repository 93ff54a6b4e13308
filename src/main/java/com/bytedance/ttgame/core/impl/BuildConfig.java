package com.bytedance.ttgame.core.impl;

public final class BuildConfig{
    public static final String LIBRARY_PACKAGE_NAME = "com.bytedance.ttgame.core.impl";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "cn";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "4.4.88";
    public static final String BUILD_RELEASE = "XXXX";
    public static final boolean DEBUG = false;
    public static final String GIT_SHA = "986c7e1ad";
    public static final String GIT_BRANCH = "release_3.23.0.0";
}
