/*
 * Keeps process-wide analytics switches as static fields and looks up individual analytics
 * backends from ModuleManager by fixed name and interface type. init registers one eagerly created
 * AnalysisModule under SDK_AnalysisManager, the same name that module reports, and a repeat
 * registration is caught and only printed. The backend getters register nothing themselves, so
 * each result depends on what ModuleManager has registered under that key.
 */
package com.ralbetec.jalnoren.analysis;

import com.ralbetec.android.base.ModuleExistException;
import com.ralbetec.jalnoren.analysis.interfaces.IAiolosAnalysis;
import com.ralbetec.jalnoren.analysis.interfaces.IFirebaseAnalysis;
import com.ralbetec.jalnoren.analysis.interfaces.IGrowingIOAnalysis;
import com.ralbetec.jalnoren.analysis.interfaces.IHwAnalysis;
import com.ralbetec.jalnoren.analysis.interfaces.IUmengAnalysis;
import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.base.interfaces.ISharjahAnalysis;

/**
 * 后台统计管理器
 */
public class AnalysisHelper {

    /**
     * Defaults to false as an unset static boolean; package-private so other classes in this
     * package can read it directly.
     */
    static boolean mRecordEventAsync;
    static boolean mRecordMapEventAsync = false;
    /**
     * Private, unlike the two async flags, so it is reached only through its getter and setter.
     */
    private static boolean mGrowingIOCommonMapEventEnable = false;
    /**
     * Created when the class loads, so the same module object is offered however many times init
     * is called.
     */
    static AnalysisModule module = new AnalysisModule();

    public static void init() {
        try {
            // A ModuleExistException from a repeat call is printed and swallowed, so init can be
            // called more than once without failing.
            ModuleManager.addModule("SDK_AnalysisManager", module);
        } catch (ModuleExistException e) {
            e.printStackTrace();
        }
    }

    /**
     * 统计事件是否异步执行
     * false同步，true异步
     *
     * @param async 该统计是否异步
     */
    public static void setRecordEventAsync(boolean async) {
        mRecordEventAsync = async;
    }

    /**
     * @return 统计事件是否异步
     */
    public static boolean isRecordEventAsync() {
        return mRecordEventAsync;
    }

    /**
     * @return 是否启用通用的GrowingIO自定义字段
     */
    public static boolean isGrowingIOCommonMapEventEnable() {
        return mGrowingIOCommonMapEventEnable;
    }

    public static void setGrowingIOCommonMapEventEnable(boolean growingIOCommonMapEventEnable) {
        mGrowingIOCommonMapEventEnable = growingIOCommonMapEventEnable;
    }

    /**
     * map事件上传是否异步执行
     * false同步，true异步
     *
     * @param async 该统计是否异步
     */
    public static void setRecordMapEventAsync(boolean async) {
        mRecordMapEventAsync = async;
    }

    /**
     * @return map事件是否异步
     */
    public static boolean isRecordMapEventAsync() {
        return mRecordMapEventAsync;
    }

    /**
     * 获取Aiolos后台统计
     */
    public static IAiolosAnalysis getAiolosAnalysis() {
        // Each backend getter pairs a fixed registry key with the expected interface; the key has
        // to match the name the backend registered under.
        return ModuleManager.getModule("aiolosAnalysis", IAiolosAnalysis.class);
    }

    /**
     * 获取友盟统计后台
     */
    public static IUmengAnalysis getUmengAnalysis() {
        return ModuleManager.getModule("umengAnalysis", IUmengAnalysis.class);
    }

    /**
     * 获取Firebase统计后台
     */
    public static IFirebaseAnalysis getFirebaseAnalysis() {
        return ModuleManager.getModule("firebaseAnalysis", IFirebaseAnalysis.class);
    }

    /**
     * 获取华为统计后台
     */
    public static IHwAnalysis getHwAnalysis() {
        return ModuleManager.getModule("hwAnalysis", IHwAnalysis.class);
    }

    /**
     * 获取growingIO统计后台
     */
    public static IGrowingIOAnalysis getGrowingIOAnalysis() {
        return ModuleManager.getModule("growingioAnalysis", IGrowingIOAnalysis.class);
    }

    /**
     * 获取Sharjah统计后台
     */
    public static ISharjahAnalysis getSharjahAnalysis() {
        return ModuleManager.getModule("sharjahAnalysis", ISharjahAnalysis.class);
    }

}
