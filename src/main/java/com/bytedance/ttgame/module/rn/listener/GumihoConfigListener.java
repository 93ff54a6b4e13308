/*
 * Success hands over one string to parse; failure gives an int code with its message.
 */
package com.bytedance.ttgame.module.rn.listener;

/** RNBaseServiceModule's answer to a config or notify query: a JSON string, or the error by code. */
public interface GumihoConfigListener {
    void onsuccess(String value);

    void onfailed(int code, String msg);
}
