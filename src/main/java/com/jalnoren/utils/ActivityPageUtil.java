/*
 * Classifies an activity by comparing its class name with fixed names for the game and video
 * pages, and asks App whether it is the main page. A null activity is none of them.
 */
package com.jalnoren.utils;

import android.app.Activity;

import com.jalnoren.app.App;

/**
 * 判断当前页面是哪一类界面：游戏页、首页、视频页
 */
public class ActivityPageUtil {
    private ActivityPageUtil() {
    }

    /**
     * Returning an empty name for null lets the equals checks below answer false without their own
     * null check.
     */
    private static String name(Activity activity) {
        return activity == null ? "" : activity.getClass().getName();
    }

    public static boolean isGameAct(Activity activity) {
        String name = name(activity);
        return name.equals("com.ralbetec.jalnoren.main.game.GameActivity")
                || name.equals("com.ralbetec.jalnoren.main.game.GameSubActvity");
    }

    public static boolean isMainAct(Activity activity) {
        return activity != null && App.isMainActivity(activity);
    }

    public static boolean isVideoAct(Activity activity) {
        return name(activity).equals("com.jalnoren.plugin.videool.activity.FullScreenVideoActivity");
    }
}
