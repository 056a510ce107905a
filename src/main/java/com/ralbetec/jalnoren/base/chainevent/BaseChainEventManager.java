/*
 * Owns the interceptor list for one popup chain and starts ChainEvent runs over it. On
 * construction it registers itself by tag with the ChainEventManager singleton, which may
 * immediately feed it interceptors stored earlier under that tag. Interceptors can be added,
 * removed or cleared except while a sort is running. When the list has changed, the next
 * startEvent sorts it by descending priority. Each startEvent builds a ChainEvent whose inner
 * callback reports first to the per-call callback and then to this manager's hooks. The Activity
 * is held weakly, and destroy unbinds it and drops the tag registration.
 */
package com.ralbetec.jalnoren.base.chainevent;

import android.app.Activity;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 弹窗链 事件管理者
 * 按拦截器优先级分发事件
 */
public class BaseChainEventManager {
    /**
     * Master list. Each ChainEvent copies it, so edits made here after a run starts do not reach
     * that run.
     */
    private final List<ChainEventInterceptor> interceptorList = new ArrayList<>();
    private IChainEventCallback chainEventCallback;
    private String mTag;
    private WeakReference<Activity> activityWeakReference;
    /**
     * needSort marks that the list changed since the last sort. enableSort, once set, is never
     * cleared, so from then on every changed list is re-sorted.
     */
    private boolean needSort = false;
    private boolean enableSort = false;
    /**
     * True only inside sort(). The mutators refuse to change the list while it is set, and throw
     * in debug builds.
     */
    private boolean isSorting = false;
    /**
     * True until the first startEvent, so only the first ChainEvent of this manager is told it is
     * first.
     */
    private boolean mIsFirst = true;
    private List<ChainEvent> chainEventList = new CopyOnWriteArrayList<>();

    public BaseChainEventManager(String tag) {
        this(tag, null);
    }

    public BaseChainEventManager(String tag, IChainEventCallback chainEventCallback) {
        this.mTag = tag;
        // Registration runs before the callback is set. Any interceptors stored under this tag are
        // added during this call.
        autoRegister();//自动注册
        setCallback(chainEventCallback);
    }

    /**
     * 注册
     */
    protected void autoRegister() {
        // A null or empty tag skips registration, so tag-based ChainEventManager calls can never
        // reach this manager.
        if (!TextUtils.isEmpty(mTag)) {
            ChainEventManager.getInstance().registerManager(mTag, this);
        }
    }

    /**
     * 设置回调
     *
     * @param chainEventCallback 回调
     */
    public void setCallback(IChainEventCallback chainEventCallback) {
        this.chainEventCallback = chainEventCallback;
    }

    /**
     * 绑定Activity
     *
     * @param activity Activity
     */
    public void bindActivity(Activity activity) {
        this.activityWeakReference = new WeakReference<>(activity);
    }

    /**
     * 解绑Activity
     */
    public void unbindActivity() {
        activityWeakReference = null;
    }

    /**
     * 获取Activity
     *
     * @return Activity
     */
    public Activity getActivity() {
        Activity activity = activityWeakReference != null ? activityWeakReference.get() : null;
        // Falls back to the current activity when none is bound or the bound one has been
        // collected.
        return activity == null ? BBHelper.getCurActivity() : activity;
    }

    /**
     * 添加拦截器
     *
     * @param interceptorList interceptorList
     */
    protected void addInterceptors(List<ChainEventInterceptor> interceptorList) {
        if (interceptorList == null) return;
        if (isSorting) {
            if (BBHelper.isDebug())
                throw new RuntimeException("弹窗链已经触发  禁止修改拦截器");
            return;
        }
        // A bulk add always enables sorting, whatever the priorities are. Duplicates are not
        // filtered.
        this.interceptorList.addAll(interceptorList);
        enableSort = true;
        needSort = true;
    }

    /**
     * 添加拦截器
     *
     * @param interceptor interceptor
     */
    public void addInterceptor(ChainEventInterceptor interceptor) {
        if (interceptor == null) return;
        if (isSorting) {
            if (BBHelper.isDebug())
                throw new RuntimeException("弹窗链已经触发  禁止修改拦截器");
            return;
        }
        try {
            this.interceptorList.add(interceptor);
            // A single add enables sorting only for a nonzero priority, so an all-zero chain keeps
            // insertion order. Example: add two interceptors with priority 0, and nothing is
            // sorted; add one with priority 5, and the next start moves it to the front.
            if (!enableSort && interceptor.getPriority() != 0)
                enableSort = true;
            needSort = true;
        } catch (Exception e) {
            if (BBHelper.isDebug())
                throw new RuntimeException(e);
            e.printStackTrace();
        }
    }

    /**
     * 移除拦截器
     *
     * @param interceptor interceptor
     */
    public void removeInterceptor(ChainEventInterceptor interceptor) {
        if (interceptor == null) return;
        if (isSorting) {
            if (BBHelper.isDebug())
                throw new RuntimeException("弹窗链已经触发  禁止修改拦截器");
            return;
        }
        // Removal leaves needSort untouched, because dropping an element does not disturb the
        // order of the rest.
        this.interceptorList.remove(interceptor);
    }

    /**
     * 清空拦截器
     */
    public void clearInterceptor() {
        if (isSorting) {
            if (BBHelper.isDebug())
                throw new RuntimeException("弹窗链已经触发  禁止修改拦截器");
            return;
        }
        interceptorList.clear();
    }

    /**
     * 排序
     */
    protected void sort() {
        // If sorting was never enabled, interceptors run in insertion order.
        if (!enableSort) return;
        isSorting = true;
        try {
            Collections.sort(interceptorList, new Comparator<ChainEventInterceptor>() {
                //比较 大-》小 排序
                @Override
                public int compare(ChainEventInterceptor o1, ChainEventInterceptor o2) {
                    // Sorts from high to low priority. Example: priorities 10 and 3 give 3 - 10 =
                    // -7, so the one with priority 10 comes first. Collections.sort is stable, so
                    // equal priorities keep their insertion order.
                    return o2.getPriority() - o1.getPriority();
                }
            });
        } catch (Exception e) {
            if (BBHelper.isDebug())
                throw new RuntimeException(e);
            // In release builds a failed sort is only logged, and the list is left in whatever
            // order it reached.
            e.printStackTrace();
        }
        isSorting = false;
    }

    /**
     * 开始分发事件
     *
     * @return result true表示拦截了事件
     */
    public boolean startEvent(Map<String, Object> extras) {
        return startEvent(extras, null);
    }

    /**
     * 开始分发事件
     *
     * @param callback callback
     * @return result true表示拦截了事件  false表示未拦截
     */
    public boolean startEvent(Map<String, Object> extras, IChainEventCallback callback) {
        // Sorts lazily, and only when the list changed since the last start.
        if (needSort) {
            needSort = false;
            sort();
        }
        ChainEvent chainEvent = createChainEvent(extras, callback);
        // Cleared after the event is built, so later events get isFirst false.
        mIsFirst = false;
        return chainEvent.start();
    }

    protected ChainEvent createChainEvent(Map<String, Object> extras, IChainEventCallback callback) {
        // The live list is handed over, and the ChainEvent constructor copies it.
        return new ChainEvent(mTag, mIsFirst, extras, interceptorList, new IChainEventInnerCallback() {

            @Override
            public void onResult(boolean isFirst, boolean interruptFlag, ChainEvent chainEvent) {
                // The per-call callback is told before the manager-level hook for both results and
                // destruction.
                if (callback != null)
                    callback.onResult(isFirst, interruptFlag, chainEvent);
                BaseChainEventManager.this.onResult(isFirst, interruptFlag, chainEvent);
            }

            @Override
            public void onEventDestroy(boolean isFirst, Map<String, Object> extras, boolean interruptFlag, ChainEvent chainEvent) {
                if (callback != null)
                    callback.onEventDestroy(isFirst, extras, interruptFlag, chainEvent);
                BaseChainEventManager.this.onEventDestroy(isFirst, extras, interruptFlag, chainEvent);
            }

            @Override
            public Activity getActivity() {
                return BaseChainEventManager.this.getActivity();
            }
        });
    }


    /**
     * Overridable hook. By default it forwards to the callback set through the constructor or
     * setCallback.
     */
    protected void onResult(boolean isFirst, boolean interruptFlag, ChainEvent chainEvent) {
        if (chainEventCallback != null) {
            chainEventCallback.onResult(isFirst, interruptFlag, chainEvent);
        }
    }

    protected void onEventDestroy(boolean isFirst, Map<String, Object> extras, boolean interruptFlag, ChainEvent chainEvent) {
        if (chainEventCallback != null) {
            chainEventCallback.onEventDestroy(isFirst, extras, interruptFlag, chainEvent);
        }
    }

    /**
     * Interceptors and the callback are kept, so startEvent still works afterwards. Only tag-based
     * lookups through ChainEventManager stop finding this manager.
     */
    public void destroy() {
        unbindActivity();
        if (!TextUtils.isEmpty(mTag)) {
            ChainEventManager.getInstance().unRegisterManager(mTag);
        }
    }

}
