/*
 * Runtime retention on types lets BootManager read it with getAnnotation. The named class needs a
 * public constructor that takes a SubModuleContext, since BootManager builds it through
 * getConstructor.
 */
package com.bytedance.ttgame.library.boot_manager;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the boot task of a service implementation. BootManager reads it at the SDK's start and
 * creates that task once.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BootTaskType {
    Class<? extends BootTask> value();
}
