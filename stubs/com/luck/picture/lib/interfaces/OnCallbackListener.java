package com.luck.picture.lib.interfaces;

/**
 * Stand-in for the picture selector library (the code uses a fork whose members the served one lacks): hears one result of an engine.
 */
public interface OnCallbackListener<T> {
    void onCall(T data);
}
