/*
 * Four notify methods share one sequence: the fail or success listener runs first, then the
 * complete listener, and then currentBuilder is set to null in finally. Because of that clearing,
 * only the first notify after a builder is assigned reaches any listener. Later calls find null
 * and return until currentBuilder is assigned again.
 */
package com.ralbetec.jalnoren.verify.manager;

import com.ralbetec.jalnoren.verify.base.IVerifyForm;
import com.ralbetec.jalnoren.verify.base.listener.IVerifyCompleteListener;
import com.ralbetec.jalnoren.verify.base.listener.IVerifyFailListener;
import com.ralbetec.jalnoren.verify.base.listener.IVerifySuccessListener;

/**
 * 验证结果分发器，用于在验证完成后通知调用方结果。
 * <p>
 * 该类静态持有当前验证上下文（{@link IVerifyForm.Builder}），
 * 在验证结束时将成功或失败事件回调给注册的监听器，回调后清空上下文。
 * </p>
 */
public class VerifyResultDispatcher {

    /**
     * 当前验证流程的构建器实例，用于定位当前请求的验证回调。
     */
    public static IVerifyForm.Builder currentBuilder;

    /**
     * 通知验证失败，失败监听器收到 {@code true}。
     */
    public static void notifyFailAndClose() {
        try {
            // Copied to a local so that the null check and the listener read see the same builder.
            IVerifyForm.Builder builder = currentBuilder;
            if (builder != null) {
                // 1. 触发失败监听器
                IVerifyFailListener failListener = builder.failListener;
                if (failListener != null) {
                    failListener.onVerifyFail(true);
                }
                // 2. 触发完成监听器
                IVerifyCompleteListener completeListener = currentBuilder.completeListener;
                // completeListener was read through currentBuilder rather than the local builder.
                // If the fail listener replaced the builder, this listener comes from the new
                // value; if it cleared the builder, the read throws NullPointerException, which is
                // caught below.
                if (completeListener != null) {
                    completeListener.onVerifyComplete();
                }
            }
        } catch (Exception e) {
            // An exception from the fail listener is printed, and the complete listener is then
            // not called.
            e.printStackTrace();
        } finally {
            // Runs after success and after an exception alike, and also clears any builder that a
            // listener assigned during its callback.
            currentBuilder = null;
        }
    }

    /**
     * 通知验证失败，失败监听器收到 {@code false}。
     */
    public static void notifyFail() {
        try {
            IVerifyForm.Builder builder = currentBuilder;
            if (builder != null) {
                // 1. 触发失败监听器
                IVerifyFailListener failListener = builder.failListener;
                if (failListener != null) {
                    // Passing false is the only difference from notifyFailAndClose.
                    failListener.onVerifyFail(false);
                }
                // 2. 触发完成监听器
                IVerifyCompleteListener completeListener = currentBuilder.completeListener;
                if (completeListener != null) {
                    completeListener.onVerifyComplete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            currentBuilder = null;
        }
    }

    /**
     * 通知验证成功，成功监听器收到 {@code true}。
     */
    public static void notifySuccessAndClose() {
        try {
            // Same sequence as the fail methods, with successListener in place of failListener.
            IVerifyForm.Builder builder = currentBuilder;
            if (builder != null) {
                // 1. 触发成功监听器
                IVerifySuccessListener successListener = builder.successListener;
                if (successListener != null) {
                    successListener.onVerifySuccess(true);
                }
                // 2. 触发完成监听器
                IVerifyCompleteListener completeListener = currentBuilder.completeListener;
                if (completeListener != null) {
                    completeListener.onVerifyComplete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            currentBuilder = null;
        }
    }

    /**
     * 通知验证成功，成功监听器收到 {@code false}。
     */
    public static void notifySuccess() {
        try {
            IVerifyForm.Builder builder = currentBuilder;
            if (builder != null) {
                // 1. 触发成功监听器
                IVerifySuccessListener successListener = builder.successListener;
                if (successListener != null) {
                    successListener.onVerifySuccess(false);
                }
                // 2. 触发完成监听器
                IVerifyCompleteListener completeListener = currentBuilder.completeListener;
                if (completeListener != null) {
                    completeListener.onVerifyComplete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            currentBuilder = null;
        }
    }
}
