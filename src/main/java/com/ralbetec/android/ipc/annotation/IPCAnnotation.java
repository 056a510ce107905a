package com.ralbetec.android.ipc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a static method, or a method of the singleton named by instance(), that IPCIntercept runs
 * in the process named by processTag ("" = the IPC main process, "Main" = the app's main
 * process); async calls return at once.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface IPCAnnotation {
    String instance() default "";

    String processTag() default "";

    boolean async() default false;
}
