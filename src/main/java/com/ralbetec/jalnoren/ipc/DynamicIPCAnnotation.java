package com.ralbetec.jalnoren.ipc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that DynamicIPCIntercept runs in another process; with isDynamic the target
 * comes from a DynamicIPCParam argument, else from processTag.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface DynamicIPCAnnotation {
    String processTag() default "";

    boolean async() default false;

    boolean isDynamic() default false;
}
