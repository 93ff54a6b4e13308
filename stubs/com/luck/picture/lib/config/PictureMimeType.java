package com.luck.picture.lib.config;

/**
 * Stand-in for the picture selector library (the code uses a fork whose members the served one lacks): the MIME types a gallery can be limited to, and what a path is.
 */
public final class PictureMimeType {
    private PictureMimeType() {
    }

    /** Whether the path is a content URI rather than a file. */
    public static boolean isContent(String path) {
        return path != null && path.startsWith("content://");
    }

    public static boolean isHasVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }

    public static String ofBMP() {
        return "image/bmp";
    }

    public static String ofJPEG() {
        return "image/jpeg";
    }

    public static String ofPNG() {
        return "image/png";
    }

    public static String ofJPG() {
        return "image/jpg";
    }

    public static String ofWEBP() {
        return "image/webp";
    }

    public static String ofGIF() {
        return "image/gif";
    }

    public static String ofMP4() {
        return "video/mp4";
    }
}
