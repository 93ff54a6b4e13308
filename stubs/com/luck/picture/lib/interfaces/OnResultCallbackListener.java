package com.luck.picture.lib.interfaces;

import java.util.ArrayList;

/**
 * Stand-in for the picture selector library (the code uses a fork whose members the served one lacks): hears what was picked, or that nothing was.
 */
public interface OnResultCallbackListener<T> {
    void onResult(ArrayList<T> result);

    void onCancel();
}
