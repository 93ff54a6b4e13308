package com.luck.picture.lib.entity;

import android.text.TextUtils;

/**
 * Stand-in for the picture selector library (the code uses a fork whose members the served one lacks): one picked image or video and the paths made for it.
 */
public class LocalMedia {
    private long id;
    private String path;
    private String realPath;
    private String compressPath;
    private String sandboxPath;
    private String originalPath;
    private boolean original;
    private String mimeType;
    private int width;
    private int height;

    /** The best path to read: compressed, else sandboxed, else the original copy, else the path. */
    public String getAvailablePath() {
        if (!TextUtils.isEmpty(compressPath)) {
            return compressPath;
        }
        if (!TextUtils.isEmpty(sandboxPath)) {
            return sandboxPath;
        }
        if (original && !TextUtils.isEmpty(originalPath)) {
            return originalPath;
        }
        return path;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRealPath() {
        return realPath;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getSandboxPath() {
        return sandboxPath;
    }

    public void setSandboxPath(String sandboxPath) {
        this.sandboxPath = sandboxPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public void setOriginal(boolean original) {
        this.original = original;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
