package com.luck.picture.lib.engine;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackIndexListener;

/**
 * Stand-in for the picture selector library (the code uses a fork whose members the served one lacks): copies a picked item into the app's own storage (its sandbox path) and calls back with it.
 */
public interface SandboxFileEngine {
    void onStartSandboxFileTransform(Context context, boolean isOriginalImage, int index, LocalMedia media,
                                     OnCallbackIndexListener<LocalMedia> call);
}
