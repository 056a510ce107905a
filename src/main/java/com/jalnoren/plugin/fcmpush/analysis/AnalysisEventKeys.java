package com.jalnoren.plugin.fcmpush.analysis;

/**
 * Description：事件定义
 */
public interface AnalysisEventKeys {

    /** FCM推送消息 */
    String EVENT_ID = "d5ba3b2a313d4c758525b27e4532c31f";

}
