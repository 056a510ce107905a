/*
 * Receives the outcome of a chain event: onResult when it ends, and onEventDestroy with its extras
 * when it is torn down.
 */
package com.ralbetec.jalnoren.base.chainevent;

import java.util.Map;

/**
 * 弹窗链结果回调
 */
public interface IChainEventCallback {
    void onResult(boolean isFirst, boolean interruptFlag, ChainEvent chainEvent);

    void onEventDestroy(boolean isFirst, Map<String, Object> extras, boolean interruptFlag, ChainEvent chainEvent);
}
