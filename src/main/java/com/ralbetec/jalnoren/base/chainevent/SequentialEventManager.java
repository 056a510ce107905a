/*
 * Event manager that keeps the last event it created in curEvent, so callers can advance it
 * through next without holding the event. The field is cleared when that same event is destroyed.
 */
package com.ralbetec.jalnoren.base.chainevent;

import java.util.Map;

/**
 * 顺序事件链：按添加顺序逐个执行拦截器，拦截的拦截器处理完后通过 next 继续下一个
 */
public class SequentialEventManager extends BaseChainEventManager {
    private ChainEvent curEvent;

    public SequentialEventManager(String tag) {
        super(tag);
    }

    public SequentialEventManager(String tag, IChainEventCallback callback) {
        super(tag, callback);
    }

    public boolean startEvent() {
        return startEvent(null);
    }

    @Override
    protected ChainEvent createChainEvent(Map<String, Object> extras, IChainEventCallback callback) {
        curEvent = super.createChainEvent(extras, callback);
        return curEvent;
    }

    /**
     * 继续下一个
     *
     * @param tag 当前持有事件的拦截器desc，为空时不校验
     */
    public void next(String tag) {
        ChainEvent event = curEvent;
        // Does nothing when there is no current event or the current one has already finished.
        if (event != null && !event.hasDone()) {
            event.next(tag);
        }
    }

    @Override
    protected void onEventDestroy(boolean isFirst, Map<String, Object> extras, boolean interruptFlag, ChainEvent chainEvent) {
        // Only the tracked event clears curEvent, so destroying an older event cannot drop a newer
        // one.
        if (curEvent == chainEvent) {
            curEvent = null;
        }
        super.onEventDestroy(isFirst, extras, interruptFlag, chainEvent);
    }
}
