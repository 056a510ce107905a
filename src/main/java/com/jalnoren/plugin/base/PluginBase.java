/*
 * Base-service module that hooks the lifecycle callbacks it inherits from BaseAppModule.
 * Application-create work, debug pages and the start event run only when App reports the main
 * process, while image loading, the engine's protocol routing and the market SDK are set up in
 * initSDK and afterSDKInit in whichever process calls them. Home-page create and destroy pair up
 * to register and unregister a connectivity receiver held in netReceiver, and home-page resume,
 * pause and destroy drive the shared MediaPlayerUtil. Foreground, background and activity
 * callbacks update the static isForeground flag, crash info, sound and the process manager, with
 * sound work pushed onto ThreadManager tasks.
 */
package com.jalnoren.plugin.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.jalnoren.app.App;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.bbmodule.system.jni.RouteUtil;
import com.jalnoren.gamecore.manager.ViVoProcessManager;
import com.jalnoren.gamecore.utils.AppSPUtil;
import com.jalnoren.managers.AnalyticsManager;
import com.jalnoren.managers.BaseServiceManager;
import com.jalnoren.managers.CrashExtraInfoManager;
import com.jalnoren.managers.DebugManager;
import com.jalnoren.managers.SchemeManager;
import com.jalnoren.managers.SoundManager;
import com.jalnoren.receiver.NetReceiver;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.MediaPlayerUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.SdUtil;
import com.jalnoren.utils.downloadutils.InstallUtil;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;
import com.ralbetec.jalnoren.bbmarket.BBMarketSDKManager;
import com.ralbetec.jalnoren.bbmarket.bean.BBMarketConfig;
import com.ralbetec.jalnoren.core.image.ImageLoaderManager;
import com.ralbetec.jalnoren.engine.EngineMessageManager;
import com.ralbetec.jalnoren.engine.template.IProtocolHandler;

import jonathanfinerty.once.Once;

/**
 * BaseService组件
 */
public class PluginBase extends BaseAppModule {

    /**
     * 进程是否在前台
     */
    public static boolean isForeground;

    /**
     * Only passes the context to BaseAppModule; module state is built later in the lifecycle
     * callbacks.
     */
    public PluginBase(Context context) {
        super(context);
    }

    @Override
    public void onApplicationCreate() {
        LogUtil.d("PluginBase onApplicationCreate");
        // Everything in this block is skipped in secondary processes.
        if (App.get().isMainProcess()) {
            // Marked on each main-process start, not only the first.
            Once.markDone("common_app_start_time");
            AppGlobal.initSet();
            AppSPUtil.onApplicationCreate();
            // With the THIS_APP_INSTALL scope this is true only until the tag is marked for the
            // current install, so the event with the current network string is recorded once per
            // install; clearAndMarkDone clears earlier marks for the tag before marking it.
            if (!Once.beenDone(Once.THIS_APP_INSTALL, "CECA03529_B00A_4A74_841A_969E28300A69")) {
                Once.clearAndMarkDone("CECA03529_B00A_4A74_841A_969E28300A69");
                AnalysisManager.recordEvent("CECA03529_B00A_4A74_841A_969E28300A69", NetUtil.getNetString());
            }
        }

    }


    @Override
    public void initSDK() {
        super.initSDK();
        // An image loader failure is caught and printed, so the protocol handler below is still
        // installed.
        try {
            ImageLoaderManager.getInstance().init(BBHelper.getAppContext());
            ImageLoaderManager.getInstance().setShowDefaultPic(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //引擎调用宝宝路由
        EngineMessageManager.setProtocolHandler(new IProtocolHandler() {
            @Override
            public String dispatchProtocol(String protocolPath) {
                // Engine protocol paths go through RouteUtil, and its string result is handed back
                // to the engine as is.
                return RouteUtil.openProtocol(protocolPath);
            }
        });
    }

    @Override
    public void afterSDKInit() {
        super.afterSDKInit();
        LogUtil.d("PluginBase afterSDKInit");
        //仅在主进程执行的内容
        if (App.get().isMainProcess()) {
            // DebugHelper adds the domain and switch controls; both debug pages are built only in
            // the main process.
            DebugHelper.init();
            DebugManager.crateDebugPage();
            // The storage-size event is recorded on a ThreadManager task so this callback does not
            // wait on the storage queries.
            ThreadManager.run(new Runnable() {
                @Override
                public void run() {
                    sendEventOnAppStart();
                }
            });
        }

        // Outside the main-process check, so the market SDK is set up in every process that
        // reaches afterSDKInit.
        initBBMarketSDK();
    }

    @Override
    public void onHomePageResume() {
        super.onHomePageResume();
        MediaPlayerUtil.getInstance().onResume();
    }

    @Override
    public void onHomePagePause() {
        super.onHomePagePause();
        MediaPlayerUtil.getInstance().onPause();
    }

    /**
     * Set in onHomePageCreate and used by onHomePageDestroy to unregister; null until the home
     * page has been created.
     */
    private NetReceiver netReceiver;

    @Override
    public void onHomePageCreate() {
        super.onHomePageCreate();
        //注册网络监听
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netReceiver = new NetReceiver();
        // Registered through App rather than an activity, and removed only in onHomePageDestroy.
        App.get().registerReceiver(netReceiver, intentFilter);
        //发送缓存统计
        AnalyticsManager.get().sendInfo();

        BaseServiceManager.get().removeRubbish();

        InstallUtil.get().init();

    }

    @Override
    public void onHomePageDestroy() {
        super.onHomePageDestroy();
        //销毁网络监听
        if (netReceiver != null) {
            // The null check above means a destroy with no prior create skips unregistering.
            App.get().unregisterReceiver(netReceiver);
        }

        MediaPlayerUtil.getInstance().onDestory();
    }

    @Override
    public void onProcessForeground() {
        super.onProcessForeground();
        // Static, so other code can read whether the process is in the foreground without holding
        // the module.
        isForeground = true;
    }

    @Override
    public void onProcessBackground() {
        super.onProcessBackground();

        isForeground = false;
    }

    @Override
    public void onAppForeground() {
        super.onAppForeground();
        CrashExtraInfoManager.INSTANCE.onAppForeground();
        // Paired with onStop, which onAppBackground and onActivityStopped both call.
        ViVoProcessManager.get().onStart();
    }

    @Override
    public void onAppBackground() {
        super.onAppBackground();
        CrashExtraInfoManager.INSTANCE.onAppBackground();
        // Sound and process-manager work runs on a ThreadManager task, with exceptions caught
        // there so a failure never reaches the lifecycle caller.
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                try {
                    SoundManager.get().onAppBackground();
                    ViVoProcessManager.get().onStop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //onAppStart()事件的统计
    private void sendEventOnAppStart() {
        try {
            // Only international builds report this event; other builds record nothing.
            if (ApkUtil.isInternationalApp()) {
                // Thresholds are tried from largest to smallest and the first positive result
                // picks the bucket; 1024 * 1024 * 1000 is 1,048,576,000 bytes, which still fits in
                // an int. If the 1000 MB and 500 MB checks return 0 but the 200 MB check is
                // positive, "200-500MB" is recorded.
                if (SdUtil.getGameSDAvailableSizeByte(1024 * 1024 * 1000) > 0) {
                    AnalysisManager.recordEvent("M32D62DBD_6A47_45B6_9732_E00FC4C257AC", "1000MB以上");
                } else if (SdUtil.getGameSDAvailableSizeByte(1024 * 1024 * 500) > 0) {
                    AnalysisManager.recordEvent("M32D62DBD_6A47_45B6_9732_E00FC4C257AC", "500-1000MB");
                } else if (SdUtil.getGameSDAvailableSizeByte(1024 * 1024 * 200) > 0) {
                    AnalysisManager.recordEvent("M32D62DBD_6A47_45B6_9732_E00FC4C257AC", "200-500MB");
                } else if (SdUtil.getGameSDAvailableSizeByte(1024 * 1024 * 100) > 0) {
                    AnalysisManager.recordEvent("M32D62DBD_6A47_45B6_9732_E00FC4C257AC", "100-200MB");
                } else if (SdUtil.getGameSDAvailableSizeByte(1024 * 1024 * 40) > 0) {
                    AnalysisManager.recordEvent("M32D62DBD_6A47_45B6_9732_E00FC4C257AC", "40-100MB");
                } else {
                    // Reached when even the 40 MB check is not positive.
                    AnalysisManager.recordEvent("M32D62DBD_6A47_45B6_9732_E00FC4C257AC", "0-40MB");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResumed(final Activity activity) {
        super.onActivityResumed(activity);
        // Resume and pause both forward to the same onActivityStateChange on a worker task;
        // activity is final so the Runnable can capture it.
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                try {
                    SoundManager.get().onActivityStateChange(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onActivityPaused(final Activity activity) {
        super.onActivityPaused(activity);
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                try {
                    SoundManager.get().onActivityStateChange(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        //取消安装之后的统计
        if (requestCode == 8420) {
            // Only results with request code 8420 are counted as a cancelled install; any other
            // result just goes through super.
            InstallUtil.get().analytics4InstallCancel();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);
        // Unlike onAppBackground, this calls onStop directly on the callback's thread, at each
        // activity stop.
        ViVoProcessManager.get().onStop();
    }

    @Override
    public void onHomePageFirstShow() {
        // Runs before the launch jump is handled, so base handling of the first show comes first.
        super.onHomePageFirstShow();

        // 处理启动时的跳转
        SchemeManager.get().onWelcomeScene();
    }

    @Override
    public String getModuleName() {
        return "Base";
    }

    @Override
    public String desc() {
        return "BaseService组件";
    }

    /**
     * 初始化宝宝商店
     */
    private void initBBMarketSDK() {
        BBMarketConfig bbMarketConfig = new BBMarketConfig();
        // Two different flags: debug mode follows isDebugApp while logging follows isDebug.
        bbMarketConfig.setDebug(BBHelper.isDebugApp());
        bbMarketConfig.setShowLog(BBHelper.isDebug());
        // The product id is read as an int from the app's METADATA under and_aiolos_productid.
        bbMarketConfig.setAiolosProductId(App.get().METADATA.getInt("and_aiolos_productid"));
        bbMarketConfig.setChannel(App.get().channel);
        bbMarketConfig.setRunEnvironment(1);
        // init receives the filled config, so every setter must run before this call.
        BBMarketSDKManager.get().init(bbMarketConfig);
    }


    @Override
    protected Object getModuleImpl() {
        // The module acts as its own implementation object.
        return this;
    }


}
