/*
 * Success gives the code as text; failure gives an int code and no message.
 */
package com.bytedance.ttgame.rn.model;

/**
 * The outcome of reading an invitation code: the code, or a failure code.
 */
public interface ResultCallback {
    void onSuccess(String result);

    void onFailure(int code);
}
