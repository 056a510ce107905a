/*
 * Event manager with at most one live event: creating a new event destroys the previous one, and
 * interrupt stops the current one from outside.
 */
package com.ralbetec.jalnoren.base.chainevent;

import java.util.Map;

/**
 * 单链：同一时间只有一个事件，可从外部中断当前事件
 */
public class SingleChainEventManager extends BaseChainEventManager {
    private ChainEvent curEvent;

    public SingleChainEventManager(String tag) {
        super(tag);
    }

    @Override
    protected ChainEvent createChainEvent(Map<String, Object> extras, IChainEventCallback callback) {
        // The old event is destroyed before curEvent is overwritten, so it cannot stay live beside
        // the new one.
        if (curEvent != null) {
            curEvent.destroy();
        }
        curEvent = super.createChainEvent(extras, callback);
        return curEvent;
    }

    /**
     * 中断当前链
     */
    public void interrupt(String tag) {
        ChainEvent event = curEvent;
        if (event != null && !event.hasDone()) {
            event.interrupt(tag);
        }
    }

    @Override
    protected void onEventDestroy(boolean isFirst, Map<String, Object> extras, boolean interruptFlag, ChainEvent chainEvent) {
        // Cleared only for the tracked event, so a newer event stays current.
        if (curEvent == chainEvent) {
            curEvent = null;
        }
        super.onEventDestroy(isFirst, extras, interruptFlag, chainEvent);
    }
}
