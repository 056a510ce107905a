/*
 * actionState passes an action code, its parameters, and two runnables, one for continuing and one
 * for cancelling.
 */
package com.jalnoren.interfaces;

import java.util.Map;

/**
 * 自媒体广告点击后的动作回调
 */
public interface IWeMediaClickCallback {
    /**
     * @return true 时不处理本次回调
     */
    boolean filterCallback();

    void actionState(int action, Map<String, String> params, Runnable nextRunnable, Runnable cancelRunnable);
}
