package com.bytedance.ttgame.sdk.module.bridge;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

/**
 * A module that the SDK registers with the React Native engine: the engine calls it by its name
 * with a method and a parameter map and passes on the activity results it gets.
 */
public abstract class ICommonBridgeInterface {
    public abstract String getName();

    public abstract void onBridgeCalled(String method, HashMap params, IResultCallback callback);

    public abstract boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
