package com.bytedance.ttgame.framework.gumiho.bridge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Used to annotate the {@link android.content.Context} parameter of a {@link GumihoBridgeMethod}.
 * Such a parameter is registered without a call name. Use value to identify context in code.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface GumihoBridgeContext {
	/**
	 * The registrar ignores this value and always registers the parameter under an empty name.
	 */
	String value() default "context";
}
