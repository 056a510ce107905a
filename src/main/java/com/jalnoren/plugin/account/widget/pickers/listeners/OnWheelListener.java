/*
 * One callback per wheel, each giving the new index and that wheel's text.
 */
package com.jalnoren.plugin.account.widget.pickers.listeners;

/**
 * 年、月、日滚轮滚动时的回调
 */
public interface OnWheelListener {
    void onYearWheeled(int index, String year);

    void onMonthWheeled(int index, String month);

    void onDayWheeled(int index, String day);
}
