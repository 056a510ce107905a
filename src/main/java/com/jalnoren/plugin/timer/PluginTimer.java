package com.jalnoren.plugin.timer;

import android.app.Activity;
import android.content.Context;

import com.jalnoren.base.template.AppModule;
import com.jalnoren.plugin.timer.manager.RestTimerRegistry;
import com.jalnoren.plugin.timer.manager.TimerManager;
import com.jalnoren.plugins.interfaces.ITimer;
import com.jalnoren.utils.ActivityPageUtil;

/**
 * The use timer module ("Timer"): counts use time while the main, video or game pages are in
 * front and rest is on, and opens the rest page when the daily use time is up.
 */
public class PluginTimer extends AppModule<ITimer> implements ITimer {

    public PluginTimer(Context context) {
        super(context);
    }

    @Override
    public String getModuleName() {
        return "Timer";
    }

    @Override
    protected ITimer getModuleImpl() {
        return this;
    }

    @Override
    public String desc() {
        return "使用计时";
    }

    @Override
    public void afterSDKInit() {
        super.afterSDKInit();
        RestTimerRegistry.INSTANCE.onRestEnabled();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // game pages report through openTimer/stopTimer (WorldUtil)
        if (ActivityPageUtil.isMainAct(activity) || ActivityPageUtil.isVideoAct(activity)) {
            TimerManager.INSTANCE.onPageEnter();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (ActivityPageUtil.isMainAct(activity) || ActivityPageUtil.isVideoAct(activity)) {
            TimerManager.INSTANCE.onPageExit();
        }
    }

    @Override
    public void openTimer() {
        TimerManager.INSTANCE.onPageEnter();
    }

    @Override
    public void stopTimer() {
        TimerManager.INSTANCE.onPageExit();
    }

    @Override
    public void resetRestUseTime() {
        RestTimerRegistry.INSTANCE.resetUseTimer();
        RestTimerRegistry.INSTANCE.onRestEnabled();
    }
}
