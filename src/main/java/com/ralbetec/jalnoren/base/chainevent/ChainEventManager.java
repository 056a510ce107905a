/*
 * Process-wide registry keyed by chain tag. It holds weak references to live BaseChainEventManager
 * instances and, separately, interceptors registered by tag. Interceptors added by tag are stored
 * even when no manager exists yet, and a manager registering under that tag has them replayed into
 * it. Later additions, removals and clears are applied both to the stored list and to the live
 * manager. dispatch and interrupt find the manager by tag and act only when it is a
 * SequentialEventManager or a SingleChainEventManager respectively.
 */
package com.ralbetec.jalnoren.base.chainevent;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 弹窗链管理者
 * 管理所有链
 */
public class ChainEventManager {
    public static final String TAG = "ChainEventManager";

    /**
     * Created eagerly when the class loads.
     */
    private static ChainEventManager INSTANCE = new ChainEventManager();

    /**
     * Weak references, so a manager that was never destroyed can still be collected. getManager
     * then returns null.
     */
    private Map<String, WeakReference<BaseChainEventManager>> chainEventManagerMap = new HashMap<>();

    /**
     * Survives unRegisterManager, so a new manager registering under the same tag receives these
     * interceptors again.
     */
    private Map<String, List<ChainEventInterceptor>> interceptorsMap = new HashMap<>();

    public static ChainEventManager getInstance() {
        return INSTANCE;
    }

    /**
     * 注册弹窗链
     *
     * @param tag                tag
     * @param chainEventManager  弹窗链
     */
    public void registerManager(String tag, BaseChainEventManager chainEventManager) {
        // Replaces any earlier manager registered under the same tag.
        chainEventManagerMap.put(tag, new WeakReference<BaseChainEventManager>(chainEventManager));
        List<ChainEventInterceptor> interceptors = interceptorsMap.get(tag);
        if (interceptors == null || interceptors.size() <= 0) return;
        try {
            BaseChainEventManager eventManager = getManager(tag);
            if (eventManager != null) {
                // Goes through addInterceptors, which turns sorting on regardless of priorities.
                eventManager.addInterceptors(interceptors);
            }
        } catch (Exception e) {
            if (BBHelper.isDebug()) {
                throw e;
            }
            e.printStackTrace();
        }
    }

    /**
     * 取消注册
     *
     * @param tag tag
     */
    public void unRegisterManager(String tag) {
        // Only the manager link is dropped. Interceptors stored for the tag remain.
        chainEventManagerMap.remove(tag);
    }

    private BaseChainEventManager getManager(String tag) {
        WeakReference<BaseChainEventManager> chainEventManager = chainEventManagerMap.get(tag);
        return chainEventManager == null ? null : chainEventManager.get();
    }

    /**
     * 添加拦截器
     *
     * @param tag         tag
     * @param interceptor 拦截器
     */
    public void addInterceptor(String tag, ChainEventInterceptor interceptor) {
        if (interceptor == null || TextUtils.isEmpty(tag)) return;
        try {
            List<ChainEventInterceptor> interceptors = interceptorsMap.get(tag);
            if (interceptors == null) {
                interceptors = new CopyOnWriteArrayList<>();
                interceptorsMap.put(tag, interceptors);
            }
            // The stored list holds each interceptor at most once, judged by equals.
            if (!interceptors.contains(interceptor)) {
                interceptors.add(interceptor);
            }
            // A live manager gets the interceptor now. Without one, the interceptor waits in the
            // map until registration.
            BaseChainEventManager eventManager = getManager(tag);
            if (eventManager != null)
                eventManager.addInterceptor(interceptor);
        } catch (Exception e) {
            if (BBHelper.isDebug()) {
                throw e;
            }
            e.printStackTrace();
        }
    }

    /**
     * 移除拦截器
     *
     * @param tag         tag
     * @param interceptor 拦截器
     */
    public void removeInterceptor(String tag, ChainEventInterceptor interceptor) {
        if (interceptor == null) return;
        try {
            List<ChainEventInterceptor> chainEventInterceptors = interceptorsMap.get(tag);
            if (chainEventInterceptors != null) {
                chainEventInterceptors.remove(interceptor);
            }
            BaseChainEventManager eventManager = getManager(tag);
            if (eventManager != null)
                eventManager.removeInterceptor(interceptor);
        } catch (Exception e) {
            if (BBHelper.isDebug()) {
                throw e;
            }
            e.printStackTrace();
        }
    }

    /**
     * 清空拦截器
     *
     * @param tag tag
     */
    public void clearInterceptor(String tag) {
        // Clears both the stored list and the live manager's list.
        interceptorsMap.remove(tag);
        BaseChainEventManager eventManager = getManager(tag);
        if (eventManager != null)
            eventManager.clearInterceptor();
    }

    /**
     * 仅适用于 SequentialEventManager
     * 继续下一个
     *
     * @param tag 弹窗链标签
     */
    @Deprecated
    public final void dispatch(String tag) {
        dispatch(tag, null);
    }

    /**
     * 仅适用于 SequentialEventManager
     * 继续下一个
     *
     * @param tag 弹窗链标签
     */
    public final void dispatch(String tag, String compatibleNextEvent) {
        // Silently does nothing for an empty tag, an unregistered or collected manager, or a
        // manager of another type.
        if (TextUtils.isEmpty(tag)) return;
        BaseChainEventManager manager = getManager(tag);
        if (manager == null) return;
        if (manager instanceof SequentialEventManager) {
            ((SequentialEventManager) manager).next(compatibleNextEvent);
        }
    }

    /**
     * 仅适用于单链 SingleChainEventManager
     * 中断当前链
     *
     * @param tag 弹窗链标签
     */
    public void interrupt(String tag, String compatibleNextEvent) {
        if (TextUtils.isEmpty(tag)) return;
        BaseChainEventManager manager = getManager(tag);
        if (manager == null) return;
        if (manager instanceof SingleChainEventManager) {
            ((SingleChainEventManager) manager).interrupt(compatibleNextEvent);
        }
    }
}
