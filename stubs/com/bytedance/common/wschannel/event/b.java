package com.bytedance.common.wschannel.event;

/**
 * Stand-in for the maker's long connection (push channel), under its obfuscated name: the state a
 * connection event tells.
 */
public enum b {
    CONNECTED
}
