/*
 * Runs AppBusinessXXTeaHeader.headerInject on the first argument of every
 * BaseHeader.appendHeadAspectMethod execution, so the required app headers land in that map
 * without BaseHeader calling this class.
 */
package com.ralbetec.jalnoren.bbnetwork.header;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class AppBusinessXXTeaHeaderAspect {
    @Pointcut("execution(* com.ralbetec.jalnoren.network.header.BaseHeader.appendHeadAspectMethod(..))")
    public void callMethod() {
    }
    //切面：BaseHeader.appendHeadAspectMethod 的执行
    //(..)：参数，..代表不固定参数
    //切面是对父类的切面，那么子类没有重写父类的方法，也会执行

    //在BaseHeader.appendHeadAspectMethod方法执行之后，再执行该方法
    @After("callMethod()")
    public void afterMethodCall(JoinPoint joinPoint) {
        //把第一个参数（请求头Map）交给AppBusinessXXTeaHeader注入请求头
        Object[] params = joinPoint.getArgs();
        try {
            // A missing first argument or a non-Map one throws, and the catch only logs it, so
            // injection is skipped for that call.
            if (params[0] != null) {
                Map<String, String> mapParams = (Map<String, String>) params[0];
                AppBusinessXXTeaHeader.getInstance().headerInject(mapParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
