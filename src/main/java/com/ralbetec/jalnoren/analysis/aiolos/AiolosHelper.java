/*
 * Holds the static setup state for the Aiolos analytics SDK. One of the two init methods stores or
 * creates the custom configuration and registers the shared module under "aiolosAnalysis" with
 * ModuleManager. aiolosInit later copies that configuration into an AiolosConfigBuild, starts the
 * SDK and sets hasInit. enable() and initDevice() depend on that flag, so device setup runs only
 * after aiolosInit has finished and only while BBHelper.isMainProcess() is true. customConfig and
 * hasInit are plain static fields shared by every caller.
 */
package com.ralbetec.jalnoren.analysis.aiolos;

import com.jalnoren.aiolos.Aiolos;
import com.jalnoren.aiolos.AiolosConfigBuild;
import com.ralbetec.android.base.ModuleExistException;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.sp.CommonSpUtil;

public class AiolosHelper {

    public static final String TAG = "Aiolos";
    public static final String SP_AIOLOS_ANALYTICS_ACCOUNT = "aiolos_analytics_accountid";
    /**
     * One module instance is used for every registration; if ModuleManager rejects it with
     * ModuleExistException, the stack trace is printed and init carries on.
     */
    private final static AiolosModule aiolosModule = new AiolosModule();

    /**
     * Set only as the last state change of aiolosInit, after startup returns, so it stays false if
     * startup throws.
     */
    private static boolean hasInit = false;
    /**
     * Null until one of the init methods runs; aiolosInit dereferences it, so aiolosInit must be
     * called after init.
     */
    private static AiolosCustomConfig customConfig;

    public static boolean enable() {
        return hasInit && BBHelper.isMainProcess();
    }

    /**
     * Reuses an existing config instead of replacing it, so the caller can fill fields on the
     * returned object before aiolosInit reads them.
     */
    public static AiolosCustomConfig init(){
        if (customConfig == null) {
            customConfig = new AiolosCustomConfig();
        }
        try {
            ModuleManager.addModule("aiolosAnalysis", aiolosModule);
        } catch (ModuleExistException e) {
            e.printStackTrace();
        }
        return customConfig;
    }

    /**
     * Replaces any earlier config outright, including with null.
     */
    public static void init(AiolosCustomConfig config) {
        customConfig = config;
        try {
            ModuleManager.addModule("aiolosAnalysis", aiolosModule);
        } catch (ModuleExistException e) {
            e.printStackTrace();
        }
    }

    /**
     * Aiolos初始化
     */
    public static void aiolosInit() {
        AiolosConfigBuild build = new AiolosConfigBuild();
        build.setAppKey(customConfig.appKey);
        build.setChannel(customConfig.channel);
        build.setPlatform(customConfig.platform);
        build.setPlatform2(customConfig.platform2);
        build.setProjectID(customConfig.projectId);
        build.setProductID(customConfig.productId);
        build.setLifeCycleFromApp(customConfig.disableLifeCycle);
        // The account id comes from the common shared preferences under
        // SP_AIOLOS_ANALYTICS_ACCOUNT, and 0 is used when nothing is stored.
        build.setAccountId(CommonSpUtil.get().getLong(SP_AIOLOS_ANALYTICS_ACCOUNT, 0));
        build.setEnableToInit(customConfig.enableToInit);
        build.setEventArgLength(customConfig.eventArgLength);
        build.setDisableAntiDebug(customConfig.disableAntiDebug);
        build.setPromoteType(customConfig.promoteType);
        build.setAllowToCollectAndroidId(customConfig.allowToCollectAndroidId);
        build.setAllowToCollectGoogleAdId(customConfig.allowToCollectGoogleAdId);
        build.setAllowToCollectImei(customConfig.allowToCollectImei);
        build.setAllowToCollectMac(customConfig.allowToCollectMac);
        build.setAllowToCollectSerial(customConfig.allowToCollectSerial);
        build.setDeviceType(customConfig.deviceType);
        build.setDebugABTest(customConfig.debugABTest);
        build.setDebugForRequest(customConfig.isDebugForRequest);
        build.setDebugABTest(customConfig.debugABTest);
        build.setOutsideHeader(customConfig.outsideHeader);
        build.setHandleException(customConfig.isHandleException());
        // The clear size is forwarded only when it is positive; for 0 or a negative value the
        // builder's own value is left untouched.
        if (customConfig.getClearEventDataSize() > 0){
            build.setClearEventDataSize(customConfig.getClearEventDataSize());
        }
        build.setDebug(customConfig.debug);
        build.setDomainInfo(customConfig.getDomainInfo());
        Aiolos.getInstance().startup(build);
        // Set after startup so that enable() reports false if startup throws.
        hasInit = true;
        LogUtil.aiolos().printBorder().json("aiolosInit", build);
    }

    public static void initDevice() {
        // A no-op before aiolosInit has completed or outside the main process.
        if (!AiolosHelper.enable()) {
            return;
        }
        Aiolos.getInstance().initDevice();
    }
}
