/*
 * Base class for one interceptor in a chain. ChainEvent calls interceptEvent, which asks the
 * subclass whether to take the event. When the subclass takes it and a timeout is set, a check is
 * scheduled on the main thread that moves the chain on if this interceptor still holds the event.
 * getPriority and the two callbacks are hooks with empty defaults.
 */
package com.ralbetec.jalnoren.base.chainevent;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * 弹窗链拦截器：拦截事件后需通过 ChainEvent.next / interrupt 继续分发
 */
public abstract class ChainEventInterceptor {
    private final String desc;
    /**
     * 超时时间（毫秒），大于0时拦截超时后自动继续下一个
     */
    private final int timeOut;

    public ChainEventInterceptor(String desc) {
        this(desc, 0);
    }

    public ChainEventInterceptor(String desc, int timeOut) {
        this.desc = desc;
        this.timeOut = timeOut;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * 优先级 大的先执行
     */
    public int getPriority() {
        return 0;
    }

    /**
     * 由 ChainEvent 调用
     *
     * @return true表示拦截了事件
     */
    boolean interceptEvent(final ChainEvent event) {
        // True only when the calling thread's looper is the main looper; a thread with no looper
        // gives false.
        boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
        boolean intercepted = onInterceptChainEvent(isMainThread, event);
        // A zero or negative timeOut schedules nothing, so the event then waits until next or
        // interrupt is called on it.
        if (intercepted && timeOut > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The timer advances the chain only if the event is still open and still held
                    // by this interceptor, so a timer firing after a normal next does nothing.
                    if (!event.hasDone() && event.isIntercepting(ChainEventInterceptor.this)) {
                        event.next(desc);
                    }
                }
            }, timeOut);
        }
        return intercepted;
    }

    /**
     * @param isMainThread 是否在主线程
     * @param event        事件
     * @return true表示拦截
     */
    protected abstract boolean onInterceptChainEvent(boolean isMainThread, ChainEvent event);

    /**
     * 当前拦截处理完成
     */
    protected void onInterceptCompleted() {
    }

    /**
     * 事件销毁时未执行到的拦截器会收到此回调
     */
    protected void onEventDestroy(boolean isFirst, Map<String, Object> params, boolean result, ChainEvent event) {
    }
}
