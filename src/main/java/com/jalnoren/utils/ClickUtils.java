/*
 * Keeps the last click in static state and rejects repeats on the same view within 500 ms.
 */
package com.jalnoren.utils;

import android.view.View;

/**
 * 防止同一个控件被快速连续点击
 */
public class ClickUtils {
    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime;
    private static int lastViewId = View.NO_ID;

    private ClickUtils() {
    }

    /**
     * 同一控件两次点击间隔小于 500ms 时返回 true
     */
    public static synchronized boolean isFastDoubleClick(View view) {
        long now = System.currentTimeMillis();
        int id = view == null ? View.NO_ID : view.getId();
        // Time and id are recorded even for a rejected click, so tapping every 400 ms keeps
        // returning true. Null views and views without an id share NO_ID.
        boolean fast = id == lastViewId && now - lastClickTime < MIN_INTERVAL;
        lastClickTime = now;
        lastViewId = id;
        return fast;
    }
}
