/*
 * The constants are declared from DEFAULT up to HIGH, so any use of ordinal() or compareTo depends
 * on this order.
 */
package com.bytedance.ttgame.module.rtc.api;

/** The audio quality the game asks for before joining a room, traded against CPU and data use. */
public enum AudioPerfProfile {
    DEFAULT,
    LOW,
    MEDIUM,
    HIGH
}
