/*
 * A single getter: the tunnel name decides where the module's annotated methods get registered.
 */
package com.bytedance.ttgame.framework.gbridge;

/**
 * A module whose @GBridgeMethod methods GBridgeManager registers on the tunnel that the module
 * names.
 */
public interface IBridgeModule {
    String getBridgeTunnel();
}
