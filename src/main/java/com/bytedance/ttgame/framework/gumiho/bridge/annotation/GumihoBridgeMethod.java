package com.bytedance.ttgame.framework.gumiho.bridge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Used to annotate a method that can be called through the bridge.
 * This annotation is valid only when the method is in a class which extends from
 * {@link com.bytedance.ttgame.framework.gumiho.bridge.BridgeHost}.
 * If name is empty, the method's own name is used as call name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface GumihoBridgeMethod {

	/**
	 * The resolved name is the key in the registration map. Two methods that resolve to the same
	 * name make registration throw DuplicateMethodException.
	 */
	String name() default "";
	/**
	 * Copied unchanged into BridgeMethodInfo.sync.
	 */
	boolean isSync() default false;
}
