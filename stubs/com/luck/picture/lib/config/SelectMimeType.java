package com.luck.picture.lib.config;

/**
 * Stand-in for the picture selector library (the code uses a fork whose members the served one lacks): which media a gallery opens for.
 */
public final class SelectMimeType {
    private SelectMimeType() {
    }

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
