/*
 * Decides whether the rating guide may appear and hooks it into the app start sequence.
 * canShowRate combines a game-level switch, a global config switch and the guide's active flag,
 * and caches a negative result. canShowWindowLink adds a persisted once-only flag, a
 * not-first-launch rule and a network check. canShowForButton lets a first launch through for the
 * button path. The registered start step opens the guide when canShowWindowLink passes and records
 * that it did, so later starts skip it.
 */
package com.jalnoren.plugin.rate.manager;

import android.app.Activity;
import android.os.Bundle;

import com.jalnoren.base.constants.StartProcessPriority;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.SpUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.ralbetec.jalnoren.baseservice.manager.StartProcessManager;
import com.ralbetec.jalnoren.baseservice.template.IStartProcess;

public class RateManager {

    private static RateManager instance;

    /**
     * Null until the first check. Once false it stays false for the life of this instance, so
     * later calls skip the config reads, while a true value still re-runs every check.
     */
    private Boolean canShowRateCache = null;

    public static RateManager getInstance() {
        if (instance == null) {
            instance = new RateManager();
        }
        return instance;
    }

    /**
     * Written true by the start step after it opens the guide; while true, canShowWindowLink
     * refuses.
     */
    private static final String SHOWN_IN_WINDOW_LINK_KEY = "IS_ALREADY_SHOW_RATE_IN_WINDOW_LINK";

    private static final String GAME_RATE_CONFIG = "matrix_Game_Rate";

    /**
     * 只有加载WelcomeView的时候才需要加入这个链路
     */
    public void addRateStartProcess(){
        if(!ApkUtil.isGameWorldApp()) {
            logRate("不存在WelcomeView，不添加弹窗链");
            return;
        }

        IStartProcess process = new IStartProcess() {
            @Override
            public int getPriority() {
                return StartProcessPriority.Rate;
            }

            @Override
            public String getTag() {
                return "Rate";
            }

            @Override
            public boolean startProcess(Activity curActivity, Bundle bundle) {
                // Returns true only when it opened the guide. onGuideSkipped sets the pending flag
                // before starting the screen, so the chain resumes when the guide closes.
                if (canShowWindowLink()){
                    RateGuideManager.getInstance().onGuideSkipped("首页");
                    SpUtil.getInstance().putBoolean(SHOWN_IN_WINDOW_LINK_KEY,true);
                    return true;
                }else{
                    return false;
                }
            }

            @Override
            public void stopProcess() {
            }
        };
        StartProcessManager.getInstance().addProcess(process);
    }

    public boolean canShowWindowLink(){
        if (!canShowRate()){
            logRate("弹窗链：开关逻辑 + 是否点击逻辑，不展示");
            return false;
        }

        if(SpUtil.getInstance().getBoolean(SHOWN_IN_WINDOW_LINK_KEY,false)){
            logRate("弹窗链：已经展示过，不展示");
            return false;
        }

        // A count of 1 means the first launch of the current version, which this path always
        // skips.
        if(BBAppHelper.getAppStartInfo().getCurVersionAppStartCount()  == 1l){
            logRate("弹窗链：是第一次启动，不展示");
            return false;
        }

        if (!NetUtil.isNetActive()){
            logRate("弹窗链：无网络，不展示");
            return false;
        }

        logRate("弹窗链 展示");

        return true;
    }

    public boolean canShowRate(){
        if(canShowRateCache != null && !canShowRateCache){
            logRate("canShowRateValue = false");
            return false;
        }

        // 游戏层不展示

        if( ConfigManager.getInstance().getConfig(GAME_RATE_CONFIG,"switch",false)){
            logRate("游戏层开关是开启，不展示");
            canShowRateCache = false;
            return false;
        }
        // 全局不能为关
        if(!ConfigManager.getInstance().getConfig("matrix_Show_Rate_Dialog","show",false)){
            logRate("全局配置获取到的值是false，不展示");
            canShowRateCache = false;
            return false;
        }

        if (!RateGuideManager.getInstance().isGuideActivate()){
            logRate("弹窗被点击过：点击关闭按钮/评星被点击过，不展示");
            canShowRateCache = false;
            return false;
        }
        canShowRateCache = true;
        return true;
    }

    /**
     * 因为可以又地方直接调起按钮，所以需要校验
     */
    public boolean canShowForButton() {
        if (!canShowRate()) {
            return false;
        }
        long curVersionAppStartCount = BBAppHelper.getAppStartInfo().getCurVersionAppStartCount();
        // Example: in the game-world app with a start count of 1, this returns true without the
        // network or shown-once checks. With a count of 3, it returns true only if the start step
        // has not yet shown the guide and the network is up.
        if (ApkUtil.isGameWorldApp() && curVersionAppStartCount == 1) {
            logRate("按钮：是第一次启动,展示");
            return true;
        }
        logRate("按钮：跟随弹窗链");
        return canShowWindowLink();
    }

    public void logRate(String msg){
        LogUtil.e("RateManager",msg);
    }
}
