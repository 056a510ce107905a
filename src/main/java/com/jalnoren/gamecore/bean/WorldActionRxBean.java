/*
 * Events are posted under TAG, which is this class's simple name, computed when the class loads.
 */
package com.jalnoren.gamecore.bean;

/**
 * 游戏页面事件（RxBus），action：1 返回，2 订阅点击，101 游戏开始，201 关闭游戏
 */
public class WorldActionRxBean {

    public static final String TAG = WorldActionRxBean.class.getSimpleName();

    public int action;
    public String plansName;
    public String plansID;
}
