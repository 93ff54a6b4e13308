/*
 * Each default only calls the other, so an implementation must override at least one of them; the
 * other then returns the same name.
 */
package com.bytedance.ttgame.framework.gumiho.bridge;

/**
 * A module of the named Gumiho bridge; BridgeManager registers it under its name. The modules give
 * the name under either of two method names, so each forwards to the other: a module overrides
 * one of them.
 */
public interface BridgeHost {
    default String getName() {
        return getModuleName();
    }

    default String getModuleName() {
        return getName();
    }
}
