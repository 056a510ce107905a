/*
 * Callbacks that a subscription dialog uses to report its show and dismiss stages and to drive the
 * city view: limit its scroll range, reset that limit, step left or right, or jump to an x
 * position.
 */
package com.ralbetec.jalnoren.main.subs.helper;

public interface SubsUiListener {
    /**
     * 开始显示弹窗的回调
     */
    void onSubsStartShow();

    /**
     * 弹窗显示后的回调
     */
    void onSubsShowed();

    void setCityScrollLimitPosition(int minX, int maxX);

    void resetCityScrollLimitPosition();

    /**
     * 向左切换
     */
    void onSwitchLeft();

    /**
     * 向右切换
     */
    void onSwitchRight();

    /**
     * 切换到指定位置
     */
    void onSwitch(int targetX);

    /**
     * 开始消失
     */
    void onSubsStartDismiss();

    /**
     * 弹窗消失
     */
    void onSubsDismiss();
}
