/*
 * Declares event-logging calls taking an event id and string parameters, optionally with labels,
 * or with a duration and start time.
 */
package com.jalnoren.interfaces;

import java.util.Map;

/**
 * 描述：沙迦模块的打日志接口
 */
public interface ISharjah {
    void recordEvent(String eventId, Map<String, String> params);

    void recordEvent(String eventId, String[] labels, Map<String, String> params);

    /**
     * 根据开始时间和持续时长带自然时钟
     */
    void recordEventWidthTime(String eventId, String[] labels, long dura, long startTime, Map<String, String> params);
}
