/*
 * Runs one pass of a popup chain over a private copy of the interceptor list, offering the event
 * to each interceptor in order until one claims it. The claiming interceptor becomes
 * curInterceptor and later resumes the walk with next/dispatch using its own desc, or ends it with
 * interrupt. Those calls are posted to the main-thread handler or to a per-event handler thread.
 * When the list runs out or the chain is interrupted, callback.onResult fires. destroyImpl then
 * notifies the interceptors never reached, calls callback.onEventDestroy once and drops its
 * references. A params map carries values between interceptors through typed getters.
 */
package com.ralbetec.jalnoren.base.chainevent;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.template.HandlerThreadManager;
import com.ralbetec.jalnoren.utils.HandlerUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 将要分发的事件   链式
 */
public class ChainEvent {
    private static int DISPATCH_STATE_INIT = 0;//未处理
    private static int DISPATCH_STATE_SUCCESS = 1;//事件分发拦截成功
    private static int DISPATCH_STATE_NEXT = 2;//继续下一个
    private static int DISPATCH_STATE_FAILED = -1; //事件分发拦截失败 继续下一个拦截

    /**
     * Drained from the front as interceptors are offered the event, and nulled by destroyImpl.
     */
    private List<ChainEventInterceptor> interceptorList;
    private String mTag;
    private boolean isFirst;
    private Map<String, Object> params = null;
    /**
     * Once set it is never cleared, and every entry point returns early afterwards.
     */
    private boolean hasDone = false;
    private IChainEventInnerCallback callback;
    private ChainEventInterceptor curInterceptor;//当前处理的拦截器
    /**
     * Desc recorded by dispatchWhenResume and replayed by resume(). Each dispatchImpl clears it.
     */
    private String dispatchWhenResume;//恢复时继续分发的拦截器
    private String skipTo;//跳转至

    /**
     * True only while intercept() runs on the main thread. A next() called synchronously from
     * interceptEvent is then posted to the main handler; any later call goes to the handler
     * thread.
     */
    private boolean runOnUIThread = false;
    private HandlerThreadManager chainEventThreadManager = new HandlerThreadManager() {
        @Override
        protected String getThreadTag() {
            // The handler thread is labelled with the chain tag, or a fixed label when the tag is
            // null.
            return mTag == null ? "弹窗链" : mTag;
        }
    };
    /**
     * Descs that may still trigger next(tag). Entries are removed when an interceptor declines, is
     * disabled, or has its tag consumed by next.
     */
    private List<String> availableTagList = new ArrayList<>();//可用tag

    /**
     * 禁用的tag
     */
    private List<String> mDisableTagList = new ArrayList<>();

    public ChainEvent(String tag, boolean isFirst, Map<String, Object> params, List<ChainEventInterceptor> interceptorList, IChainEventInnerCallback callback) {
        this.mTag = tag;
        this.isFirst = isFirst;
        this.params = params;
        this.callback = callback;
        if (interceptorList != null) {
            //复制一份  防止外部添加  删除
            this.interceptorList = new ArrayList<>(interceptorList);
            // Iterates the caller's list, not the copy. Null interceptors and empty descs are not
            // recorded, and duplicate descs are recorded once per occurrence.
            for (ChainEventInterceptor interceptor : interceptorList) {
                if (interceptor != null && !TextUtils.isEmpty(interceptor.getDesc())) {
                    availableTagList.add(interceptor.getDesc());
                }
            }
        }
        // A supplied map is used as is, not copied, so the caller sees every set().
        if (params == null) {
            this.params = new HashMap<>();
        }
    }


    /**
     * 是否首个事件
     *
     * @return isFirst
     */
    public boolean isFirst() {
        return isFirst;
    }

    /**
     * 获取中转参数
     *
     * @return params
     */
    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * 事件是否已经分发
     *
     * @return boolean
     */
    public boolean hasDone() {
        return hasDone;
    }

    /**
     * 是否当前正在拦截
     *
     * @param interceptor interceptor
     * @return boolean
     */
    public boolean isIntercepting(ChainEventInterceptor interceptor) {
        // Compares by reference, not by desc.
        return curInterceptor == interceptor;
    }

    protected boolean start() {
        // Runs the first pass synchronously on the caller's thread. It returns true if an
        // interceptor claimed the event.
        return dispatchImpl();
    }

    public boolean dispatch() {
        return dispatch(null);
    }

    /**
     * 分发
     *
     * @return boolean
     */
    public boolean dispatch(String tag) {
        next(tag);
        // Always returns true, because the actual dispatch happens later on the posted thread.
        return true;
    }

    /**
     * 转发下一个拦截器
     */
    public void next(String tag) {
        nextImpl(tag);
    }

    private void safeToRun(Runnable runnable) {
        if (runOnUIThread) {
            HandlerUtil.post(runnable);
        } else {
            chainEventThreadManager.post(runnable);
        }
    }


    private void nextImpl(final String tag) {
        if (hasDone) return;
        // A non-empty tag must still be available, and removing it consumes it, so a second next
        // with the same tag is logged and ignored. An empty tag bypasses both this check and the
        // ownership check below.
        if (!TextUtils.isEmpty(tag) && !availableTagList.remove(tag)) {
            LogUtil.printBorder().d(ChainEventManager.TAG, mTag, "警告！！！警告！！！警告！！！", "当前拦截器不可用/已执行完成", "next:" + tag);
            return;
        }
        safeToRun(new Runnable() {
            @Override
            public void run() {
                // Checked on the posted thread: the tag must equal the desc of the interceptor
                // currently holding the event.
                if (!TextUtils.isEmpty(tag) && (curInterceptor == null || !TextUtils.equals(curInterceptor.getDesc(), tag))) {
                    LogUtil.printBorder().d(ChainEventManager.TAG, mTag, "警告！！！警告！！！警告！！！",
                            curInterceptor == null ? "curInterceptor = null" : curInterceptor.getDesc(),
                            tag + ":不是当前持有的拦截器触发了分发代码");
                    return;
                }
                dispatchImpl();
            }
        });
    }

    /**
     * 中断
     *
     * @param tag tag
     */
    public void interrupt(final String tag, final boolean stop) {
        if (hasDone) return;
        safeToRun(new Runnable() {
            @Override
            public void run() {
                // The stop flag becomes interruptFlag in the onResult call.
                interruptImpl(stop);
            }
        });
    }

    /**
     * 中断
     *
     * @param tag tag
     */
    public void interrupt(String tag) {
        interrupt(tag, false);
    }

    /**
     * 拦截事件
     *
     * @return result true表示拦截了事件
     * 或者说 没有完成后续任务
     */
    private boolean intercept() {
        if (hasDone) return false;
        if (interceptorList == null || interceptorList.size() == 0) return false;
        // Records whether this pass runs on the main thread, which decides where synchronous
        // next() calls are posted.
        runOnUIThread = Thread.currentThread() == Looper.getMainLooper().getThread();
        //处理上一个
        if (curInterceptor != null) {
            LogUtil.printBorder().d(ChainEventManager.TAG, mTag, curInterceptor.getDesc(), "当前拦截器处理完成，继续下一个拦截器");
            curInterceptor.onInterceptCompleted();
            curInterceptor = null;
        }
        while (interceptorList.size() > 0) {
            // Removed before it is called, so a claimant is never offered the same event again and
            // is not notified again by destroyImpl.
            ChainEventInterceptor interceptor = interceptorList.remove(0);
            if (interceptor == null) continue;
            if (mDisableTagList.contains(interceptor.getDesc()))
                continue;
            // Example: the remaining list is A, B, C and skipTo is "C". A and B are removed
            // without being called and get no onEventDestroy, then C runs and skipTo is reset.
            if (!TextUtils.isEmpty(skipTo) && !TextUtils.equals(skipTo, interceptor.getDesc())) {
                //非skipTo直接跳过
                continue;
            }
            skipTo = null;//重置跳转
            try {
                if (interceptor.interceptEvent(this)) {
                    curInterceptor = interceptor;
                    LogUtil.printBorder().d(ChainEventManager.TAG, mTag, interceptor.getDesc(), "事件被拦截");
                    // Reset so that later next() calls from any thread post to the handler thread.
                    runOnUIThread = false;
                    return true;
                } else if (availableTagList != null) {
                    //拦截器  执行后自动删除
                    availableTagList.remove(interceptor.getDesc());
                }
            } catch (Exception e) {
                LogUtil.printBorder().d(ChainEventManager.TAG, mTag, interceptor.getDesc(), "事件拦截异常", e);
                // Debug builds rethrow. Otherwise the failing interceptor is logged and skipped,
                // and the walk continues.
                if (BBHelper.isDebug()) {
                    throw e;
                }
            }
        }
        runOnUIThread = false;
        return false;
    }


    /**
     * 任务中断  任务取消
     */
    private void interruptImpl(boolean stop) {
        if (hasDone) return;
        if (curInterceptor != null) {
            curInterceptor.onInterceptCompleted();
            LogUtil.printBorder().d(ChainEventManager.TAG, mTag, curInterceptor.getDesc(), ":事件分发分发被中断");
        } else {
            LogUtil.printBorder().d(ChainEventManager.TAG, mTag + "事件分发被中断");
        }
        curInterceptor = null;
        if (callback != null) {
            // Reports stop as interruptFlag, then destroys with result true.
            callback.onResult(isFirst, stop, this);
        }
        destroyImpl(true);
    }

    /**
     * 事件分发
     *
     * @return result true表示（success && intercepted）
     */
    private boolean dispatchImpl() {
        dispatchWhenResume = null;
        if (hasDone) return false;
        if (intercept()) {
            return true;
        }
        if (callback != null) {
            // The list is exhausted with no claimant, so onResult is always given interruptFlag
            // true here.
            callback.onResult(isFirst, true, this);
        }
        destroyImpl(true);
        return false;
    }

    /**
     * 在恢复的时候分发
     *
     * @param dispatchWhenResume 记录
     */
    public void dispatchWhenResume(String dispatchWhenResume) {
        this.dispatchWhenResume = dispatchWhenResume;
    }

    /**
     * Re-dispatches through next, so the recorded desc must still be available and must match
     * curInterceptor.
     */
    public void resume() {
        if (!TextUtils.isEmpty(dispatchWhenResume)) {
            next(dispatchWhenResume);
        }
    }

    /**
     * 销毁事件
     */
    public void destroy() {
        // An external destroy passes result false to the onEventDestroy notifications.
        destroyImpl(false);
    }

    private void destroyImpl(boolean result) {
        // Idempotent: only the first of interruptImpl, dispatchImpl or destroy gets past this
        // point.
        if (hasDone) return;
        hasDone = true;
        try {
            //对未执行的拦截器通知销毁事件然后清空
            if (interceptorList != null) {
                // Only the interceptors never reached are still in the list, so each of them is
                // notified exactly once.
                for (ChainEventInterceptor interceptor : interceptorList) {
                    if (interceptor != null)
                        interceptor.onEventDestroy(isFirst(), params, result, this);
                }
                interceptorList.clear();
            }
            //处理上一个
            if (curInterceptor != null) {
                curInterceptor.onInterceptCompleted();
            }
            if (callback != null) {
                callback.onEventDestroy(isFirst(), params, result, this);
                // Nulled so the callback cannot fire twice. getActivity returns null from here on.
                callback = null;
            }
            curInterceptor = null;
        } catch (Exception e) {
            if (BBHelper.isDebug()) {
                throw e;
            }
            e.printStackTrace();
        }
        //置空引用
        params = null;
        interceptorList = null;
    }

    /**
     * 添加失效Tag  跳过这些拦截器检测
     *
     * @param tags tags
     */
    public void addDisableTags(String... tags) {
        if (availableTagList != null) {
            // A disabled desc is removed from availableTagList so that next() rejects it. It is
            // also added to mDisableTagList so that intercept() skips any interceptor with that
            // desc.
            List<String> temp = Arrays.asList(tags);
            availableTagList.removeAll(temp);
            mDisableTagList.addAll(temp);
        }
    }

    /**
     * 跳转至指定拦截器
     * 跳过其间的拦截器
     *
     * @param desc interceptor desc
     */
    public void skipTo(String desc) {
        // Accepted only for a desc that is still available. It takes effect on the next intercept
        // pass.
        if (availableTagList.contains(desc)) {
            skipTo = desc;
        }
    }


    /**
     * 获取Activity
     *
     * @return Activity
     */
    public Activity getActivity() {
        return callback != null ? callback.getActivity() : null;
    }

    /**
     * 获取中转参数
     *
     * @return extras
     */
    public Map<String, Object> getExtras() {
        return params;
    }

    /**
     * 设置参数  参数支持： Object, 基础类型(float、int、double、boolean、long 等等)
     *
     * @param key   key
     * @param value value
     */
    public void set(String key, Object value) {
        try {
            params.put(key, value);
        } catch (Exception e) {
        }
    }

    public <T> T get(String key) {
        return get(key, null);
    }

    public <T> T get(String key, T defaultVal) {
        try {
            // A missing or null value gives defaultVal. The cast is unchecked, so a wrong type
            // surfaces as ClassCastException at the caller's assignment.
            if (params.get(key) != null) {
                return (T) params.get(key);
            }
        } catch (Exception e) {
        }
        return defaultVal;
    }

    public long getLong(String key) {
        return getLong(key, 0);
    }

    public long getLong(String key, long defaultVal) {
        try {
            // Casting Object to long needs a stored Long. Example: after set("n", 5) stores an
            // Integer, getLong("n") returns the default 0. A missing key fails on unboxing and
            // also returns the default.
            return (long) params.get(key);
        } catch (Exception e) {
            return defaultVal;
        }
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultVal) {

        try {
            return (int) params.get(key);
        } catch (Exception e) {
            return defaultVal;
        }
    }

    public float getFloat(String key) {
        return getFloat(key, 0);
    }

    public float getFloat(String key, float defaultVal) {
        try {
            return (float) params.get(key);
        } catch (Exception e) {
            return defaultVal;
        }
    }

    public double getDouble(String key) {
        return getDouble(key, 0);
    }

    public double getDouble(String key, double defaultVal) {
        try {
            return (double) params.get(key);
        } catch (Exception e) {
            return defaultVal;
        }
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultVal) {
        try {
            String value = (String) params.get(key);
            return value != null ? value : defaultVal;
        } catch (Exception e) {
            return defaultVal;
        }
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultVal) {
        try {
            // A missing key or a non-Boolean value throws inside the try, so defaultVal is
            // returned.
            return (boolean) params.get(key);
        } catch (Exception e) {
            return defaultVal;
        }
    }

}
