/*
 * A singleton created eagerly when the class loads. getComponent is a direct lookup in
 * ModuleManager's services and adds no caching of its own.
 */
package com.bytedance.ttgame.rocketapi;

import com.bytedance.ttgame.library.module_manager.ModuleManager;

/** The CN SDK's entry: its components are the services of the build, found through ModuleManager. */
public class RocketCn {
    private static final RocketCn INSTANCE = new RocketCn();

    public static RocketCn getInstance() {
        return INSTANCE;
    }

    public <T> T getComponent(Class<T> component) {
        return ModuleManager.INSTANCE.getService(component);
    }
}
