/*
 * Decides for each call of an IPCAnnotation method whether it runs as written or through the IPC
 * path. It reads the annotation from the intercepted method's signature, turns its processTag into
 * a DynamicIPCParam through the base class, copies the async flag, and passes both to proceedIPC.
 * A missing signature, a missing annotation, or any error while reading them falls back to
 * proceed, so the method runs locally. The static block creates the one instance that aspectOf
 * returns to woven code.
 */
package com.ralbetec.jalnoren.ipc.intercept;

import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.ipc.IPCHelper;
import com.ralbetec.jalnoren.ipc.bean.DynamicIPCParam;

import java.lang.reflect.Method;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * Around advice for every method annotated with IPCAnnotation: the call runs in the process its
 * processTag names, which is this one whenever the target is this process (always so when the
 * app runs in one process), else it is sent there.
 */
@Aspect
public class IPCIntercept extends BaseIPCIntercept {

    /**
     * Keeps the exception from creating the singleton, so aspectOf can report it as the cause.
     */
    private static Throwable ajc$initFailureCause;
    /**
     * AspectJ's singleton, created once in the static block. It stays null if construction failed.
     */
    public static IPCIntercept ajc$perSingletonInstance;

    @Pointcut("execution(@com.ralbetec.android.ipc.annotation.IPCAnnotation * *(..))")
    public void pointCut() {
    }

    @Around("pointCut()")
    public Object around(ProceedingJoinPoint joinPoint) throws Throwable {
        // Declared outside the try so they can be used after it in the call to proceedIPC.
        MethodSignature methodSignature;
        DynamicIPCParam ipcParam;
        try {
            methodSignature = (MethodSignature) joinPoint.getSignature();
            if (methodSignature == null) {
                return proceed(joinPoint);
            }
            Method method = methodSignature.getMethod();
            IPCAnnotation annotation = method == null ? null : method.getAnnotation(IPCAnnotation.class);
            if (annotation == null) {
                return proceed(joinPoint);
            }
            // The base class resolves the tag. A tag it cannot resolve throws into the catch below
            // and runs the method locally.
            ipcParam = getDynamicIPCParamFromTag(annotation.processTag());
            ipcParam.async = annotation.async();
        } catch (Throwable throwable) {
            IPCHelper.logE("BBIPC", "IPC 通信异常：" + throwable.getMessage());
            return proceed(joinPoint);
        }
        // Outside the try, so exceptions from the IPC call or from the method itself reach the
        // caller unchanged.
        return proceedIPC(joinPoint, methodSignature, ipcParam);
    }

    public static IPCIntercept aspectOf() {
        // Throws when the static block failed, carrying the stored cause.
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com.ralbetec.jalnoren.ipc.intercept.IPCIntercept",
                    ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    static {
        try {
            ajc$perSingletonInstance = new IPCIntercept();
        } catch (Throwable throwable) {
            ajc$initFailureCause = throwable;
        }
    }
}
