/*
 * The four platforms an account can belong to; ordinals follow the declaration order.
 */
package com.bytedance.ttgame.rocketapi.account.pojo;

/** The platform of a game account. */
public enum OSType {
    OSTypeWindows,
    OSTypeIOS,
    OSTypeAndroid,
    OSTypeMacOS
}
