package com.jalnoren.plugin.videool.bean;

/**
 * 解锁动画事件：锁图标在屏幕上的位置与大小，经 RxBus 从 LockView 发给 UnLockAniView
 */
public class UnLockAniRxBean {
    public static final String TAG = "UnLockAniRxBean";

    public int x;
    public int y;
    public int width;
    public int height;
}
