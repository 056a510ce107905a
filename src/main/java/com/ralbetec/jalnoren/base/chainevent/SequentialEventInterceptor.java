/*
 * Lets a chain-event interceptor hold an event past its own callback and release it later.
 * onInterceptChainEvent stores the event in a weak reference, raises the intercepting flag and
 * calls the subclass hook onChainEvent. If the hook returns true, the event stays held until one
 * of next, interrupt or dispatchWhenResume forwards it with this interceptor's description.
 * onInterceptCompleted also lowers the flag, so a release that comes after completion does
 * nothing.
 */
package com.ralbetec.jalnoren.base.chainevent;

import java.lang.ref.WeakReference;

/**
 * Description：ChainEventInterceptor里处理耗时任务的分发器，拦截后需通过next、interrupt或dispatchWhenResume继续分发事件
 */
public abstract class SequentialEventInterceptor extends ChainEventInterceptor {
    /**
     * Held weakly, so the event can be collected while waiting; a release call then lowers the
     * flag but forwards nothing.
     */
    WeakReference<ChainEvent> eventWeakReference;
    boolean isIntercepting = false;

    public SequentialEventInterceptor(String desc) {
        super(desc);
    }

    public SequentialEventInterceptor(String desc, int timeOut) {
        super(desc, timeOut);
    }

    @Override
    protected boolean onInterceptChainEvent(boolean isMainThread, ChainEvent event) {
        // Set before calling onChainEvent so that a next, interrupt or dispatchWhenResume made
        // from inside onChainEvent still forwards the event. Such a call leaves the flag cleared;
        // otherwise the return value sets it.
        isIntercepting = true;
        eventWeakReference = new WeakReference<>(event);
        boolean intercept = onChainEvent(isMainThread, event);
        // Example: if onChainEvent returns false, the flag ends false. If it returns true but the
        // hook already called next, the flag is also false, so the reference is dropped even
        // though true is returned.
        isIntercepting = isIntercepting && intercept;
        if (!isIntercepting) {
            eventWeakReference = null;
        }
        return intercept;
    }

    protected abstract boolean onChainEvent(boolean isMainThread, ChainEvent event);

    /**
     * Only the first of next, interrupt or dispatchWhenResume after an interception has an effect,
     * because each one lowers the flag before forwarding.
     */
    public void next() {
        if (isIntercepting) {
            // The flag is lowered before the event moves on, so a nested release made while the
            // event is being forwarded is ignored.
            isIntercepting = false;
            ChainEvent event = eventWeakReference != null ? eventWeakReference.get() : null;
            if (event != null) {
                event.next(getDesc());
            }
        }
    }

    public void interrupt(boolean exception) {
        if (isIntercepting) {
            isIntercepting = false;
            ChainEvent event = eventWeakReference != null ? eventWeakReference.get() : null;
            if (event != null) {
                event.interrupt(getDesc(), exception);
            }
        }
    }

    public void dispatchWhenResume() {
        if (isIntercepting) {
            isIntercepting = false;
            ChainEvent event = eventWeakReference != null ? eventWeakReference.get() : null;
            if (event != null) {
                event.dispatchWhenResume(getDesc());
            }
        }
    }

    @Override
    protected void onInterceptCompleted() {
        super.onInterceptCompleted();
        isIntercepting = false;
    }
}
