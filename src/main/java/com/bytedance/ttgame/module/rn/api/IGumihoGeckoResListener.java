/*
 * One callback for both outcomes; the code tells them apart, and msg is read according to the
 * code.
 */
package com.bytedance.ttgame.module.rn.api;

/** Result of a load or release of an offline-resource channel: code, channel, content or message. */
public interface IGumihoGeckoResListener {
    void onResult(int code, String channel, String msg);
}
