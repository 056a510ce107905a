/*
 * Singleton that stores a night-mode preference and, separately, broadcasts a night state with a
 * progress value to registered listeners. setNightMode saves the flag, reapplies the app-wide mode
 * and records an analytics event, but the applied mode is always day, so the stored flag only
 * answers isEnableNightMode. isNight and getNightProgress reflect the last changeProgress call and
 * start at false and 1.
 */
package com.jalnoren.managers;

import androidx.appcompat.app.AppCompatDelegate;

import com.jalnoren.utils.SpUtil;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 夜间模式开关
 */
public class NightModeManager {

    public static final String NIGHT_MODE = "b580c54d-a03f-41a0-83d9-56e8da139776";
    public static final String NIGHT_MODE_CLICK = "d31ba32b-af34-4d37-9fac-cfd83329df2b";
    private static final String ENABLE_NIGHT_MODE = "ENABLE_NIGHT_MODE";

    private List<NightListener> mListener;
    private boolean isNight;
    private float progress;

    public static NightModeManager get() {
        return Holder.INSTANCE;
    }


    private NightModeManager() {
        mListener = new ArrayList<>();
        progress = 1f;
    }

    /**
     * 设置夜间模式状态
     *
     * @param enable 是否开启夜间模式
     */
    public void setNightMode(boolean enable) {
        // The flag is written before initNightMode, so the preference is saved even though the
        // applied mode does not follow it.
        SpUtil.getInstance().putBoolean(ENABLE_NIGHT_MODE, enable);

        initNightMode();
        AnalysisManager.recordEvent(NIGHT_MODE_CLICK, enable ? "夜间模式" : "日间模式");
    }

    /**
     * APP初始化时设置夜间模式
     */
    public void initNightMode() {
        //固定为日间模式
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    /**
     * 获取夜间模式状态
     *
     * @return 夜间模式状态
     */
    public boolean isEnableNightMode() {
        return SpUtil.getInstance().getBoolean(ENABLE_NIGHT_MODE, false);
    }

    public boolean isNight() {
        return isNight;
    }

    public float getNightProgress() {
        return progress;
    }

    public void addNightListener(NightListener listener) {
        mListener.add(listener);
    }

    public void removeNightListener(NightListener listener) {
        mListener.remove(listener);
    }

    /**
     * Fields are updated before listeners run, so a listener that reads isNight or
     * getNightProgress sees the new values; listeners are called in the order they were added, and
     * one added twice is called twice.
     */
    public void changeProgress(boolean isNight, float progress) {
        this.isNight = isNight;
        this.progress = progress;
        for (NightListener listener : mListener) {
            listener.changeProgress(isNight, progress);
        }
    }

    public interface NightListener {
        void changeProgress(boolean isNight, float progress);
    }

    private static class Holder {
        private static final NightModeManager INSTANCE = new NightModeManager();
    }

}
