/*
 * AspectJ aspect that intercepts execution of every method annotated with DynamicIPCAnnotation and
 * routes it through BaseIPCIntercept. With isDynamic set, routing comes from a DynamicIPCParam
 * call argument. Otherwise it comes from the annotation's processTag and async values, and
 * proceedIPC then chooses between local, skipped and remote execution. A missing signature,
 * method, annotation or argument leads to running the original method. One aspect instance is
 * created in the static initializer and handed out by aspectOf.
 */
package com.ralbetec.jalnoren.ipc.intercept;

import com.ralbetec.jalnoren.ipc.DynamicIPCAnnotation;
import com.ralbetec.jalnoren.ipc.IPCHelper;
import com.ralbetec.jalnoren.ipc.bean.DynamicIPCParam;

import java.lang.reflect.Method;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class DynamicIPCIntercept extends BaseIPCIntercept {

    /**
     * Holds any throwable raised while creating the singleton in the static block; aspectOf
     * reports it.
     */
    private static Throwable ajc$initFailureCause;
    public static DynamicIPCIntercept ajc$perSingletonInstance;

    /**
     * Matches execution of any method carrying DynamicIPCAnnotation, whatever its return type,
     * name or arguments.
     */
    @Pointcut("execution(@com.ralbetec.jalnoren.ipc.DynamicIPCAnnotation * *(..))")
    public void pointCut() {
    }

    @Around("pointCut()")
    public Object around(ProceedingJoinPoint joinPoint) throws Throwable {
        // Set just before the original method or proceedIPC is entered. Failures after that point
        // are rethrown rather than retried. Failures before it, such as a bad signature cast or an
        // annotation read, are logged, and the method runs once via proceed.
        boolean proceeded = false;
        try {
            Object object = null;

            MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
            String processTag;
            boolean async;
            DynamicIPCParam dynamicIPCParam;
            if (null == methodSignature) {
                IPCHelper.log("BBIPC", "获取MethodSignature对象为空");
                proceeded = true;
                object = proceed(joinPoint);
            } else {
                Method method = methodSignature.getMethod();
                if (null == method) {
                    IPCHelper.log("BBIPC", "获取MethodSignature.method对象为空");
                    proceeded = true;
                    object = proceed(joinPoint);
                } else {
                    DynamicIPCAnnotation dynamicIPCAnnotation = method.getAnnotation(DynamicIPCAnnotation.class);
                    if (dynamicIPCAnnotation == null) {
                        proceeded = true;
                        object = proceed(joinPoint);
                    } else {
                        processTag = getProcessTag(dynamicIPCAnnotation);
                        async = getAsyncTag(dynamicIPCAnnotation);
                        // isDynamic means routing is decided per call from the arguments rather
                        // than fixed by the annotation.
                        if (dynamicIPCAnnotation.isDynamic()) {
                            dynamicIPCParam = getDynamicIpcParamFroArgs(joinPoint.getArgs());
                            // No DynamicIPCParam argument was passed, so nothing is redirected.
                            if (dynamicIPCParam == null) {
                                proceeded = true;
                                object = proceed(joinPoint);
                            } else {
                                proceeded = true;
                                object = proceedIPC(joinPoint, methodSignature, dynamicIPCParam);
                            }
                        } else {
                            // The annotation's async value overrides whatever
                            // getDynamicIPCParamFromTag left in the param.
                            dynamicIPCParam = getDynamicIPCParamFromTag(processTag);
                            dynamicIPCParam.async = async;
                            proceeded = true;
                            object = proceedIPC(joinPoint, methodSignature, dynamicIPCParam);
                        }
                    }
                }
            }
            return object;
        } catch (Throwable throwable) {
            if (proceeded) {
                throw throwable;
            }
            IPCHelper
                    .logE("BBIPC", "IPC 通信异常：" + throwable.getMessage());

            return proceed(joinPoint);
        }
    }


    /**
     * 获取注解中的进程名
     */
    protected String getProcessTag(DynamicIPCAnnotation dynamicIPCAnnotation) {
        // A failed read gives a null tag, which getDynamicIPCParamFromTag treats as the IPC main
        // process.
        try {
            return dynamicIPCAnnotation.processTag();
        } catch (Throwable throwable) {
            return null;
        }
    }

    /**
     * 获取注解中的异步标签
     */
    protected boolean getAsyncTag(DynamicIPCAnnotation dynamicIPCAnnotation) {
        // A failed read falls back to synchronous calls.
        try {
            return dynamicIPCAnnotation.async();
        } catch (Throwable throwable) {
            return false;
        }
    }

    /**
     * Static accessors that forward to the protected getters, letting code outside the class call
     * them on a given instance.
     */
    public static boolean ajc$inlineAccessMethod$com_ralbetec_jalnoren_ipc_intercept_DynamicIPCIntercept$com_ralbetec_jalnoren_ipc_intercept_DynamicIPCIntercept$getAsyncTag(DynamicIPCIntercept intercept,
            DynamicIPCAnnotation dynamicIPCAnnotation) {
        return intercept.getAsyncTag(dynamicIPCAnnotation);
    }

    public static String ajc$inlineAccessMethod$com_ralbetec_jalnoren_ipc_intercept_DynamicIPCIntercept$com_ralbetec_jalnoren_ipc_intercept_DynamicIPCIntercept$getProcessTag(DynamicIPCIntercept intercept,
            DynamicIPCAnnotation dynamicIPCAnnotation) {
        return intercept.getProcessTag(dynamicIPCAnnotation);
    }

    /**
     * These dispatchers call the BaseIPCIntercept implementations directly through super,
     * bypassing any override in this class or below.
     */
    public DynamicIPCParam ajc$superDispatch$com_ralbetec_jalnoren_ipc_intercept_DynamicIPCIntercept$getDynamicIPCParamFromTag(String processTag) {
        return super.getDynamicIPCParamFromTag(processTag);
    }

    public DynamicIPCParam ajc$superDispatch$com_ralbetec_jalnoren_ipc_intercept_DynamicIPCIntercept$getDynamicIpcParamFroArgs(Object[] args) {
        return super.getDynamicIpcParamFroArgs(args);
    }

    public Object ajc$superDispatch$com_ralbetec_jalnoren_ipc_intercept_DynamicIPCIntercept$proceed(ProceedingJoinPoint joinPoint)
            throws Throwable {
        return super.proceed(joinPoint);
    }

    public Object ajc$superDispatch$com_ralbetec_jalnoren_ipc_intercept_DynamicIPCIntercept$proceedIPC(ProceedingJoinPoint joinPoint,
            MethodSignature methodSignature, DynamicIPCParam dynamicIPCParam) throws Throwable {
        return super.proceedIPC(joinPoint, methodSignature, dynamicIPCParam);
    }


    /**
     * 操作类的初始化方法
     */
    private static void ajc$postClinit() {
        // Creates the single aspect instance that every intercepted call uses.
        ajc$perSingletonInstance = new DynamicIPCIntercept();
    }

    public static DynamicIPCIntercept aspectOf() {
        // Throws NoAspectBoundException, carrying the recorded init failure, when the singleton
        // was never created.
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com.ralbetec.jalnoren.ipc.intercept.DynamicIPCIntercept",
                    ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    static {
        // Creation errors are stored rather than thrown, so class loading succeeds and aspectOf
        // reports the failure later.
        try {
            ajc$postClinit();
        } catch (Throwable throwable) {
            ajc$initFailureCause = throwable;
        }
    }
}
