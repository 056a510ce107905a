/*
 * Public entry point for recording analytics events. Every method forwards to the RecordEventProxy
 * singleton. Event calls pick its async or sync variant by AnalysisHelper.isRecordEventAsync(),
 * and data-bean calls use isRecordMapEventAsync() instead. Overloads without an event type pass
 * type 0 and overloads without isSaveEvent pass false. For the save methods both branches call the
 * same proxy method, so the async flag does not change what they do.
 */
package com.ralbetec.jalnoren.analysis.core;

import com.ralbetec.jalnoren.analysis.AnalysisHelper;
import com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean;

/**
 * Description: 统计分析对外入口类，供界面调用(代理类)
 */
public class RecordEventManager {

    /**
     * Eagerly created singleton; the field is package-visible and not final.
     */
    static RecordEventManager instance = new RecordEventManager();

    public static RecordEventManager getInstance() {
        return instance;
    }

    /**
     * Both branches are identical.
     */
    public void saveEvent(String eventId, String tag, String msg) {
        if (AnalysisHelper.isRecordEventAsync()) {
            RecordEventProxy.getInstance().saveEvent(eventId, tag, msg);
        } else {
            RecordEventProxy.getInstance().saveEvent(eventId, tag, msg);
        }
    }

    public void saveEventTag(String eventId, String tag) {
        if (AnalysisHelper.isRecordEventAsync()) {
            RecordEventProxy.getInstance().saveEventTag(eventId, tag);
        } else {
            RecordEventProxy.getInstance().saveEventTag(eventId, tag);
        }
    }

    public void saveEventMsg(String eventId, String msg) {
        if (AnalysisHelper.isRecordEventAsync()) {
            RecordEventProxy.getInstance().saveEventMsg(eventId, msg);
        } else {
            RecordEventProxy.getInstance().saveEventMsg(eventId, msg);
        }
    }

    // ---------------------------------------------默认记录事件上报---------------------------------------------//

    /**
     * 常规统计
     *
     * @param eventId 事件id
     */
    public void recordEvent(String eventId) {
        // Passes false, so the proxy is not asked to use or clear a saved entry for this id.
        recordEvent(eventId, false);
    }

    /**
     * 常规统计
     *
     * @param eventId   事件id
     * @param isSaveEvent 是否将之前保存的事件清除
     */
    public void recordEvent(String eventId, boolean isSaveEvent) {
        if (AnalysisHelper.isRecordEventAsync()) {
            // Type 0 here, since this group of overloads records to every channel.
            RecordEventProxy.getInstance().recordEventAsync(0, eventId, isSaveEvent);
        } else {
            RecordEventProxy.getInstance().recordEvent(0, eventId, isSaveEvent);
        }
    }

    /**
     * 自定义统计,事件带一个参数 value 的键值对
     */
    public void recordEvent(String eventId, String value) {
        // Defaults isSaveEvent to false.
        recordEvent(eventId, value, false);
    }

    /**
     * 自定义统计,事件带一个参数 value 的键值对
     */
    public void recordEvent(String eventId, String value, boolean isSaveEvent) {
        // The single value is forwarded as the only extra argument after the event id.
        if (AnalysisHelper.isRecordEventAsync()) {
            RecordEventProxy.getInstance().recordEventAsync(0, eventId, value, isSaveEvent);
        } else {
            RecordEventProxy.getInstance().recordEvent(0, eventId, value, isSaveEvent);
        }
    }

    /**
     * 自定义统计,事件带一组参数的键值对
     */
    public void recordEvent(String eventId, String key, String value) {
        // Defaults isSaveEvent to false.
        recordEvent(eventId, key, value, false);
    }

    /**
     * 自定义统计,事件带一组参数的键值对
     */
    public void recordEvent(String eventId, String key, String value, boolean isSaveEvent) {
        // key and value are forwarded in that order after the event id.
        if (AnalysisHelper.isRecordEventAsync()) {
            RecordEventProxy.getInstance().recordEventAsync(0, eventId, key, value, isSaveEvent);
        } else {
            RecordEventProxy.getInstance().recordEvent(0, eventId, key, value, isSaveEvent);
        }
    }

    // ---------------------------------------------定向记录事件上报---------------------------------------------//

    /**
     * 常规统计
     *
     * @param eventType 统计类型
     * @param eventId   事件id
     */
    public void recordEvent(int eventType, String eventId) {
        // Defaults isSaveEvent to false.
        recordEvent(eventType, eventId, false);
    }

    /**
     * 常规统计
     *
     * @param eventType 统计类型
     * @param eventId   事件id
     */
    public void recordEvent(int eventType, String eventId, boolean isSaveEvent) {
        // eventType is passed through unchanged as the channel code.
        if (AnalysisHelper.isRecordEventAsync()) {
            RecordEventProxy.getInstance().recordEventAsync(eventType, eventId, isSaveEvent);
        } else {
            RecordEventProxy.getInstance().recordEvent(eventType, eventId, isSaveEvent);
        }
    }

    /**
     * 自定义统计,事件带一个参数 value 的键值对
     *
     * @param eventType 统计类型
     */
    public void recordEvent(int eventType, String eventId, String value) {
        // Defaults isSaveEvent to false.
        recordEvent(eventType, eventId, value, false);
    }

    /**
     * 自定义统计,事件带一个参数 value 的键值对
     *
     * @param eventType 统计类型
     */
    public void recordEvent(int eventType, String eventId, String value, boolean isSaveEvent) {
        if (AnalysisHelper.isRecordEventAsync()) {
            RecordEventProxy.getInstance().recordEventAsync(eventType, eventId, value, isSaveEvent);
        } else {
            RecordEventProxy.getInstance().recordEvent(eventType, eventId, value, isSaveEvent);
        }
    }

    /**
     * 自定义统计,事件带一组参数的键值对
     *
     * @param eventType 统计类型
     */
    public void recordEvent(int eventType, String eventId, String key, String value) {
        // Defaults isSaveEvent to false.
        recordEvent(eventType, eventId, key, value, false);
    }

    /**
     * 自定义统计,事件带一组参数的键值对
     *
     * @param eventType 统计类型
     */
    public void recordEvent(int eventType, String eventId, String key, String value, boolean isSaveEvent) {
        if (AnalysisHelper.isRecordEventAsync()) {
            RecordEventProxy.getInstance().recordEventAsync(eventType, eventId, key, value, isSaveEvent);
        } else {
            RecordEventProxy.getInstance().recordEvent(eventType, eventId, key, value, isSaveEvent);
        }
    }

    // ---------------------------------------------数据Bean事件上报---------------------------------------------//

    /**
     * 记录数据Bean事件
     */
    public void recordEvent(AnalyticsDataBean data) {
        // Controlled by the map-event async flag rather than isRecordEventAsync, so bean events
        // can run sync while other events run async, or the other way round.
        if (AnalysisHelper.isRecordMapEventAsync()) {
            RecordEventProxy.getInstance().recordEventAsync(data);
        } else {
            RecordEventProxy.getInstance().recordEvent(data);
        }
    }

}
