/*
 * Kept at runtime and allowed only on methods, so registration can read callName and sync by
 * reflection.
 */
package com.bytedance.ttgame.framework.gbridge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a module method that the engine can call by name. An empty callName means the method's
 * own name; sync methods answer with their return value instead of through a GBridgeContext.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface GBridgeMethod {
    String callName() default "";

    /**
     * False by default, so an unmarked method is asynchronous and replies through its
     * GBridgeContext.
     */
    boolean sync() default false;
}
