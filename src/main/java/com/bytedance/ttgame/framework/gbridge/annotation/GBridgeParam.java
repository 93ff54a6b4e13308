/*
 * Kept at runtime and allowed only on parameters, so registration can read each parameter's key by
 * reflection; the empty default is what the bare form yields.
 */
package com.bytedance.ttgame.framework.gbridge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the key of the message's params that fills a parameter. Used bare (no name) on the
 * GBridgeContext parameter, which the bridge fills with the call's reply handle.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface GBridgeParam {
    String value() default "";
}
