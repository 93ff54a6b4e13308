package com.luck.picture.lib.interfaces;

/**
 * Stand-in for the picture selector library (the code uses a fork whose members the served one lacks): hears one result of an engine with the index of the item it is for.
 */
public interface OnCallbackIndexListener<T> {
    void onCall(T data, int index);
}
