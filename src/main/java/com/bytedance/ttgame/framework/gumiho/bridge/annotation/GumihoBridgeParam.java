package com.bytedance.ttgame.framework.gumiho.bridge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Used to identify a param in {@link GumihoBridgeMethod}; "value" is the name under which
 * the param is registered, like
 * {@link com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface GumihoBridgeParam {
	/**
	 * Becomes BridgeParamInfo.name. The empty default gives the same empty name as a context
	 * parameter.
	 */
	String value() default "";
}
