/*
 * Bridges the app to the pack download framework. initSDK sets the framework's global options and
 * registers this object as its state callback, and the framework then calls the onDownload*
 * methods, which turn events into toasts, sounds, bus events and analytics records. The two
 * onDownloadStartIntercept overloads run before a single or batch download begins. They can hold
 * the download behind a traffic-verification dialog or a storage-cleaning view, and later resume
 * it with continueDownload or stop it with interrupt. Lifecycle hooks enable the game-assets
 * engine once the first activity exists and memory allows, and a remote-config callback re-applies
 * that choice when the memory limit changes.
 */
package com.jalnoren.plugin.packmanager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.jalnoren.R;
import com.jalnoren.app.App;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.base.template.AppModule;
import com.jalnoren.gamecore.bean.WorldRxBean;
import com.jalnoren.gamecore.manager.WorldCleanManager;
import com.jalnoren.managers.FirebaseRemoteConfigManager;
import com.jalnoren.managers.SoundManager;
import com.jalnoren.managers.UserManager;
import com.jalnoren.plugin.base.PluginBase;
import com.jalnoren.plugin.packmanager.data.CityConfigManager;
import com.jalnoren.plugin.packmanager.data.CityDataManager;
import com.jalnoren.plugin.packmanager.data.CityPurchaseManager;
import com.jalnoren.plugin.packmanager.data.HomePackManager;
import com.jalnoren.plugin.packmanager.helper.AnalysisHelper;
import com.jalnoren.plugins.interfaces.IFireBaseRemoteConfig;
import com.jalnoren.plugins.interfaces.IPackManager;
import com.jalnoren.plugins.pao.VerifyPao;
import com.jalnoren.purchase.BillingManager;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.packmanager.CustomConfig;
import com.ralbetec.jalnoren.packmanager.LockStateManager;
import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.packmanager.data.LocalPackInfo;
import com.ralbetec.jalnoren.packmanager.data.PackDataManager;
import com.ralbetec.jalnoren.packmanager.download.BatchDownloadBuilder;
import com.ralbetec.jalnoren.packmanager.download.DownloadBuilder;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadInfo;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadManage;
import com.ralbetec.jalnoren.packmanager.download.engine.GameAssetsDownloadEngine;
import com.ralbetec.jalnoren.packmanager.template.IPackStateCallback;
import com.ralbetec.jalnoren.utils.RxBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jonathanfinerty.once.Once;

/**
 * Acts as an app module and as the module implementation, since getModuleImpl returns this, so one
 * instance is both the pack-state listener and the IPackManager service.
 */
public class PluginPackManager extends AppModule implements IPackStateCallback, IPackManager {
    public final static String TAG = PluginPackManager.class.getSimpleName();
    /**
     * Memory limit last applied to the game-assets engine. -1 means no first activity has been
     * created yet, so the remote-config watcher ignores changes until
     * onFirstActivityCreateAfterSDKInit stores a real value. It is static, so all instances share
     * it.
     */
    private static double limitMemory = -1;
    /**
     * Local class names of activities allowed to show download toasts. It is filled only in
     * onHomePageCreate, so toasts raised over any other activity are suppressed. The same name may
     * be added again on each home creation, and the lookup stops at the first match.
     */
    private final List<String> showToastActivityList = new ArrayList<>();

    public PluginPackManager(Context context) {
        super(context);
    }

    @Override
    protected boolean autoRegister() {
        // Registers the module automatically only in the main process.
        return BBHelper.isMainProcess();
    }

    @Override
    public void initSDK() {
        super.initSDK();
        LogUtil.e("Test666", "PluginPackManager initSDK");
        // Allows one concurrent download. The switch callback reads the game-assets switch from
        // the common config on each call instead of capturing it here, so later config updates
        // take effect.
        PackManager.init()
                .setMaxDownloadCount(1)
                .setSwitchCallback(new CustomConfig.PackSwitchCallback() {
                    @Override
                    public boolean getGameAssetsSwitch() {
                        return AppGlobal.commonConfig.gameAssetsSwitch;
                    }
                });
        //设置历史包下载、切换状态回调接口
        PackManager.getInstance().setPackStateCallback(this);
        //设置城市锁定状态拦截
        LockStateManager.getInstance().setInterceptor(CityPurchaseManager.getInstance());
        // The purchase manager is registered both as the lock-state interceptor (line above) and
        // as a billing adapter.
        BillingManager.getInstance().addAdapter(CityPurchaseManager.getInstance());
        PackDataManager.getInstance().addDataManager(HomePackManager.getInstance());
        LogUtil.e("Test666", "PluginPackManager initSDK End");
    }

    @Override
    public void afterSDKInit() {
        super.afterSDKInit();
        // Checks engine data here, while enabling the engine waits for
        // onFirstActivityCreateAfterSDKInit.
        GameAssetsDownloadEngine.getInstance().checkData();
        FirebaseRemoteConfigManager.getInstance().addRemoteConfigCallback(new IFireBaseRemoteConfig.FirebaseRemoteConfigCallback() {
            @Override
            public void onCallback(boolean isRemoteSuccess) {
                // Purchase and city configs are refreshed only after a successful remote fetch; on
                // failure they keep their current values.
                if (isRemoteSuccess) {
                    CityPurchaseManager.getInstance().updateFBConfig();
                    CityConfigManager.getInstance().updateConfig();
                }
            }
        });

        // Loads pack and city data on a worker thread; the statistics follow initData in the same
        // runnable so they read the loaded state.
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                LogUtil.d("PackManager.initData");
                PackManager.getInstance().initData();
                CityDataManager.getInstance().initData();
                //统计启动时已经安装的城市包数量和包名
                List<LocalPackInfo> localPackInfoList = PackManager.getInstance().getLocalPackInfo(true);
                if (localPackInfoList != null && localPackInfoList.size() > 0) {
                    // One event is recorded per installed pack, each carrying the total as a
                    // string plus that pack's key; with 3 packs installed, three events each carry
                    // "3".
                    String totalNum = localPackInfoList.size() + "";
                    for (LocalPackInfo localPackInfo : localPackInfoList) {
                        AiolosAnalysisManager.getInstance().recordEvent("67f3f8d8-5783-483d-8ed9-c66a07a7dc23", totalNum, localPackInfo.getKey());
                    }
                }
                //统计已购买城市数量和包数量
                List<String> skuList = BillingManager.getInstance().getPurchasedSkuList();
                if (skuList != null && skuList.size() > 0) {
                    int cityCount = 0;
                    int packCount = 0;
                    for (String sku : skuList) {
                        // A SKU counts as a city if a city name decodes from it, otherwise as a
                        // pack if a pack name does; SKUs matching neither are ignored. For SKUs
                        // [city, pack, unrelated] both counts are 1.
                        if (!TextUtils.isEmpty(CityPurchaseManager.decodeCityName(sku))) {
                            cityCount = cityCount + 1;
                        } else if (!TextUtils.isEmpty(CityPurchaseManager.decodePackName(sku))) {
                            packCount = packCount + 1;
                        }
                    }
                    // Recorded as "city_pack", e.g. "1_1" for the example above, and skipped when
                    // no SKU matched.
                    if (cityCount + packCount > 0) {
                        //统计购买城市数量和包数量
                        AnalysisManager.recordEvent("B6EC45A69_2BF6_928B_51A9_87CD7B08AE05", cityCount + "_" + packCount);
                    }
                }
            }
        });

        // Runs on every remote-config callback, even a failed fetch. Example: the first activity
        // stored 2.0, and a later config carries 3.0. The values differ, so the engine is
        // re-enabled or disabled on a worker thread by the new limit, and 3.0 is stored. While
        // limitMemory is -1 nothing happens.
        FirebaseRemoteConfigManager.getInstance().addRemoteConfigCallback(new IFireBaseRemoteConfig.FirebaseRemoteConfigCallback() {
            @Override
            public void onCallback(boolean isRemoteSuccess) {
                if (limitMemory != -1 && limitMemory != AppGlobal.commonConfig.gameAssets_limitMemory) {
                    LogUtil.e("Test666", "RemoteConfigCallback GameAssets内存是否满足：" + !AppGlobal.needLimitGameAssets() + " limitMemory = " + AppGlobal.commonConfig.gameAssets_limitMemory);
                    ThreadManager.run(new Runnable() {
                        @Override
                        public void run() {
                            GameAssetsDownloadEngine.getInstance().setEnable(!AppGlobal.needLimitGameAssets());
                        }
                    });
                    // Stored on the calling thread at once, so a repeated callback with the same
                    // limit does nothing even before the runnable has run.
                    limitMemory = AppGlobal.commonConfig.gameAssets_limitMemory;
                }
            }
        });

        PackAnalysisManager.recordTryTypeEvent();

        DebugHelper.init();
    }

    @Override
    public void onFirstActivityCreateAfterSDKInit() {
        super.onFirstActivityCreateAfterSDKInit();
        // Enables the engine only when memory suffices; otherwise it stays off until the
        // remote-config watcher sees a changed limit that allows it.
        if (!AppGlobal.needLimitGameAssets()) {
            ThreadManager.run(new Runnable() {
                @Override
                public void run() {
                    LogUtil.e("Test666", "onFirstActivityCreate 内存满足  开启GameAssets limitMemory = " + AppGlobal.commonConfig.gameAssets_limitMemory);
                    //开启GameAssets下载
                    GameAssetsDownloadEngine.getInstance().setEnable(true);
                }
            });
        } else {
            LogUtil.e("Test666", "onFirstActivityCreate 内存不满足  不开启GameAssets");
        }
        // Stored in both branches, which arms the remote-config watcher set up in afterSDKInit.
        limitMemory = AppGlobal.commonConfig.gameAssets_limitMemory;
    }

    @Override
    protected Object getModuleImpl() {
        return this;
    }

    @Override
    public void onHomePageCreate() {
        super.onHomePageCreate();
        HomePackManager.getInstance().checkLanguageChange();
        GameAssetsDownloadEngine.getInstance().onMainActivityCreate();
        // Records the home activity's class name so later toasts may appear over it; if
        // mainActivity is not set yet, nothing is added and toasts stay suppressed.
        Activity activity = App.get().mainActivity;
        if (activity != null) {
            showToastActivityList.add(activity.getLocalClassName());
        }
    }

    @Override
    public void onHomePageResume() {
        super.onHomePageResume();
        // Silent downloads are paused each time the home page resumes.
        PackManager.getInstance().pauseSilentDownload();
    }

    @Override
    public void onDownloadEnd(PackDownloadInfo packDownloadInfo, boolean isSuccess) {
        // Every finished download, successful or not, asks the world activity to refresh the home
        // page's overall download state.
        RxBus.get().post("rxbus_tag_world_activity", new WorldRxBean("HomePackActionREFRESH_HOME_DOWNLOAD_ALL_STATE"));
    }

    @Override
    public void onDownloadStateUpdate(PackDownloadInfo packDownloadInfo) {
        if (packDownloadInfo != null) {
            LogUtil.e(TAG, "进度更新" + packDownloadInfo.getKey() + ":" + packDownloadInfo.getProgress());
        }
        // Progress reaches the bus only for downloads with notices enabled; others are only
        // logged.
        if (packDownloadInfo.isOpenNotice()) {
            RxBus.get().post("PackDownloadInfo", packDownloadInfo);
        }
    }

    @Override
    public void onDownloadFailed(PackDownloadInfo packDownloadInfo) {
        if (packDownloadInfo == null) {
            LogUtil.e(TAG, "下载失败：packDownloadInfo is null");
            return;
        }
        LogUtil.e(TAG, "下载失败：" + packDownloadInfo.getKey() + ":" + packDownloadInfo.getErrorMsg());
        // Example: an error type of "无网络" (no network) shows the network-failure string with sound
        // 9, and any other type shows the pack name plus the generic failure text with sound 3.
        // The toast and bus event need notices enabled, but the analytics below are recorded for
        // every failure.
        if (packDownloadInfo.isOpenNotice()) {
            String toastStr = packDownloadInfo.getName() + ":" + App.get().getString(R.string.download_failed);
            int soundId = 3;
            if ("无网络".equals(packDownloadInfo.getError().getErrorType())) {
                toastStr = App.get().getString(R.string.download_fail_net);
                soundId = 9;
            }
            showToast(toastStr, soundId);
            //触发下载失败
            RxBus.get().post("PackDownloadInfo", packDownloadInfo);
        }
        //记录下载失败
        AnalysisManager.recordEvent("a4b8f326-b5f6-40b2-8c28-b67ccba86c45", packDownloadInfo.getErrorType(), packDownloadInfo.getErrorMsg());
        AnalysisHelper.recordDownloadFailEvent(packDownloadInfo);
        // Bundle downloads get an extra failure event keyed by pack key.
        if (packDownloadInfo.getDownloadType() == PackDownloadManage.DownloadType.Bundle) {
            //记录Bundle下载失败
            AnalysisManager.recordEvent("N9E7FBBA3_ED09_C367_57D7_AF92DE987A83", packDownloadInfo.getKey(), packDownloadInfo.getErrorMsg());
        }
    }

    @Override
    public void onDownloadSuccess(PackDownloadInfo packDownloadInfo) {
        if (packDownloadInfo != null) {
            String key = "DOWNLOAD_INFO_" + packDownloadInfo.getKey();
            // A repeat success for the same key within 5000 ms of the last mark is dropped, then
            // the key is marked again, so duplicate callbacks don't repeat the toast, bus event or
            // analytics.
            if (Once.beenDone(5000L, key)) {
                return;
            }
            Once.clearAndMarkDone(key);
            LogUtil.e(TAG, "下载成功：" + packDownloadInfo.getKey() + "/" + packDownloadInfo.getName() + "/" + packDownloadInfo.getProgress(), packDownloadInfo);
            if (packDownloadInfo.isOpenNotice()) {
                RxBus.get().post("PackDownloadInfo", packDownloadInfo);
                showToast(packDownloadInfo.getName() + ":" + App.get().getString(R.string.download_completed));
                // The success toast just stored its text as the hint; clearing it keeps completion
                // messages out of getToastHint.
                toastHint = "";
            }
            // A fast-follow bundle whose download count is 0 gets only its own event. Every other
            // success ends the timing started in onDownloadStart and records success with the
            // network type. Bundles also end the timing started in onDownloadStartSuccess.
            if (packDownloadInfo.getDownloadType() == PackDownloadManage.DownloadType.Bundle && GameAssetsDownloadEngine.getInstance().isFastFollowPack(packDownloadInfo.getKey()) && packDownloadInfo.getDownloadCount() == 0) {
                AnalysisManager.recordEvent("E583DC6A2_D747_46D0_91AF_61AF5937DA6A", packDownloadInfo.getKey());
            } else {
                //记录下载耗时
                AiolosAnalysisManager.getInstance().endEvent("0e4c5216-0687-4e44-9c19-9a1bfa1d7cc9");
                //记录下载成功
                AnalysisManager.recordEvent("60cba329-2394-401d-96a0-ca17c629629d", packDownloadInfo.getKey(), NetUtil.getNetString());
                //Bundle首次下载成功
                if (packDownloadInfo.getDownloadType() == PackDownloadManage.DownloadType.Bundle) {
                    LogUtil.e(TAG, "Bundle下载成功：" + packDownloadInfo.getKey() + "/isFastFollow:" + GameAssetsDownloadEngine.getInstance().isFastFollowPack(packDownloadInfo.getKey()));
                    //记录Bundle首次下载耗时
                    AiolosAnalysisManager.getInstance().endEvent("P10D9AFFC_08CB_2021_12F5_3C7A968917B9");
                    //记录Bundle首次下载成功
                    AnalysisManager.recordEvent("F1F94A8B8_82D2_5915_E506_7D6F61D6B072", packDownloadInfo.getKey(), NetUtil.getNetString());
                }
            }
            AnalysisHelper.recordDownloadCompleteEvent(packDownloadInfo);
            // Remembers the key of the most recent successful download in global storage.
            AppGlobal.setString("GLOBAL_LAST_DOWNLOAD_PACK_NAME", packDownloadInfo.getKey());
        }
    }

    @Override
    public void onDownloadInfoOutOfDate(PackDownloadInfo packDownloadInfo) {
        if (packDownloadInfo == null) {
            return;
        }
        AnalysisManager.recordEvent("d051ef3f-9c5a-4624-90f4-1d9fb45d74eb", packDownloadInfo.getKey());
    }

    @Override
    public void onDownloadNetStateChange(boolean isNetAvailable, boolean isNetworkMobile, List<String> downloadingInfoList) {
        // The interface's default handling runs before the toasts.
        IPackStateCallback.super.onDownloadNetStateChange(isNetAvailable, isNetworkMobile, downloadingInfoList);
        // No network toasts with sound 9, and a switch to mobile data toasts without sound; any
        // other available network shows nothing.
        if (!isNetAvailable) {
            showToast(App.get().getString(R.string.net_change_nonet), 9);
        } else if (isNetworkMobile) {
            showToast(App.get().getString(R.string.net_change_2_mobile));
        }
    }

    @Override
    public void onDownloadPending(PackDownloadInfo packDownloadInfo) {
        if (packDownloadInfo != null) {
            LogUtil.e(TAG, "加入下载队列：" + packDownloadInfo.getKey() + "/" + packDownloadInfo.getName());
        }
        if (packDownloadInfo.isOpenNotice()) {
            RxBus.get().post("PackDownloadInfo", packDownloadInfo);
            RxBus.get().post("rxbus_tag_world_activity",
                    new WorldRxBean("HomePackActionREFRESH_HOME_DOWNLOAD_ALL_STATE"));
        }
    }

    @Override
    public void onDownloadStart(PackDownloadInfo packDownloadInfo) {
        if (packDownloadInfo != null) {
            LogUtil.e(TAG, "开始下载：" + packDownloadInfo.getKey() + "/" + packDownloadInfo.getName());
        }
        if (packDownloadInfo.isOpenNotice()) {
            RxBus.get().post("PackDownloadInfo", packDownloadInfo);
            RxBus.get().post("rxbus_tag_world_activity",
                    new WorldRxBean("HomePackActionREFRESH_HOME_DOWNLOAD_ALL_STATE"));
        }
        // The timing started here ends in onDownloadSuccess unless that success takes the
        // fast-follow bundle branch.
        AnalysisHelper.recordDownloadStartEvent(packDownloadInfo.getKey(), packDownloadInfo.getExtras());
        //记录下载开始
        AnalysisManager.recordEvent("ED656D7FA_B725_4C0F_90E8_0CF7233307AD", packDownloadInfo.getKey(), NetUtil.getNetString());
        //记录下载开始耗时
        AiolosAnalysisManager.getInstance().startEvent("0e4c5216-0687-4e44-9c19-9a1bfa1d7cc9", packDownloadInfo.getKey(), NetUtil.getNetString());
    }

    /**
     * Runs before a single download starts. It returns true when it takes over the task, meaning a
     * verification dialog or the cleaning flow will later call continueDownload or interrupt. It
     * also returns true when a silent download lacks space. Every other path returns false.
     */
    @Override
    public boolean onDownloadStartIntercept(String key, int notifyState, Map<String, Object> requestParams, DownloadBuilder downloadTask) {
        AnalysisHelper.recordDownloadClickEvent(key, downloadTask.getDownloadInfo().getExtras());
        HomePackManager.getInstance().addDownloadKey(key);
        // Clears the previous message so the hint reflects only toasts raised for this request.
        toastHint = "";
        // Silent requests suppress every toast and dialog below, but their failures are still
        // recorded.
        boolean isSilenceDownload = downloadTask.isSilenceDownload();
        //拦截
        if (notifyState == PackDownloadManage.ReturnState.DOWNLOADING) {
            //包下载中
            if (!isSilenceDownload) {
                showToast(UIUtil.getString(R.string.download_downloading), 1);
            }
        } else if (notifyState == PackDownloadManage.ReturnState.NetEnable) {
            //无网络
            if (!isSilenceDownload) {
                showToast(BBHelper.getAppContext().getString(R.string.net_nonet_try), 9);
            }
            //记录下载失败
            AnalysisManager.recordEvent("f250ce14-0efc-40fc-8d8a-fdc3078adf90", "无网络");
            AnalysisHelper.recordDownloadClickFailEvent(key, downloadTask.getDownloadInfo().getExtras(), "无网络");
        } else if (notifyState == PackDownloadManage.ReturnState.IllegalArgumentException) {
            //参数异常、或者包已下载但没有数据
            if (BBHelper.isDebug()) {
                // This toast appears only in debug builds.
                showToast("参数异常！或不支持该下载！！！");
            }
            //记录下载失败
            AnalysisManager.recordEvent("f250ce14-0efc-40fc-8d8a-fdc3078adf90", "参数异常");
            AnalysisHelper.recordDownloadClickFailEvent(key, downloadTask.getDownloadInfo().getExtras(), "参数异常");
        } else if (notifyState == PackDownloadManage.ReturnState.SUCCESS) {
            //没有数据，没有下载
            boolean needClean = HomePackManager.needClean();
            //需要提示流量确认和空间空间提示，非静默下载
            if (!isSilenceDownload) {
                // needClean is read before the dialog so the listener lambdas can capture it, and
                // curAct is captured now for the cleaning view opened after verification.
                Activity curAct = App.get().getCurrentAct();
                // Verification comes first and the space check runs only after it succeeds, so a
                // user on mobile data with low storage sees the verify dialog, then the cleaning
                // view.
                if (needTrafficVerify()) {
                    VerifyPao.verify().setKind(3).setPlace("首页").setForceShow(true).addSuccessListener((s) -> {
                        UserManager.trafficVerifySuccess();
                        if (needClean) {
                            tryToShowClean(curAct, key, downloadTask);
                        } else {
                            downloadTask.continueDownload();
                        }
                        //流量确认后，按钮重新显示
                        RxBus.get().post(WorldRxBean.RXTAG, new WorldRxBean("rxbus_OnTrafficVerifySuccess"));
                        return null;
                    }).addFailListener((o) -> {
                        // A failed verification stops the task and records a traffic-verification
                        // failure.
                        downloadTask.interrupt();
                        //记录下载失败
                        AnalysisManager.recordEvent("f250ce14-0efc-40fc-8d8a-fdc3078adf90", "流量验证");
                        AnalysisHelper.recordDownloadClickFailEvent(key, downloadTask.getDownloadInfo().getExtras(), "家长验证未通过");
                        return null;
                    }).show();
                    // Returns right after showing the dialog; the listeners later continue or stop
                    // the task.
                    return true;
                } else if (needClean) {
                    tryToShowClean(curAct, key, downloadTask);
                    return true;
                }
            } else {
                // Silent requests short of space get no cleaning view: the failure is recorded and
                // true is returned without continuing or interrupting the task.
                if (needClean) {
                    AnalysisManager.recordEvent("f250ce14-0efc-40fc-8d8a-fdc3078adf90", "空间不足");
                    AnalysisHelper.recordDownloadClickFailEvent(key, downloadTask.getDownloadInfo().getExtras(), "空间不足");
                    return true;
                }
            }
        }
        // Reached by every path not returned above, including the no-network and invalid-argument
        // states, which only toast and record.
        return false;
    }

    /**
     * Opens the cleaning view only when the clean manager says it should be shown; otherwise the
     * request fails as a storage failure at once.
     */
    private void tryToShowClean(Activity curAct, String key, DownloadBuilder downloadTask) {
        if (WorldCleanManager.getInstance().needToShow()) {
            showClean(curAct, key, downloadTask);
        } else {
            cleanFailed(key, downloadTask);
        }
    }

    private void showClean(Activity curAct, String key, DownloadBuilder downloadTask) {
        // Falls back to the activity current at this moment when none was captured. A successful
        // clean also marks traffic verification as passed before resuming the task.
        WorldCleanManager.getInstance().showCleanView(curAct == null ? App.get().getCurAct() : curAct, key, new WorldCleanManager.Callback() {
            @Override
            public void onResult(boolean isSuccess) {
                if (isSuccess) {
                    UserManager.trafficVerifySuccess();
                    if (downloadTask != null) {
                        downloadTask.continueDownload();
                    }
                } else {
                    cleanFailed(key, downloadTask);
                }
            }
        });
    }

    /**
     * Used when no view is shown and when a clean fails. It records a storage failure, toasts,
     * plays sound 6 only in non-international builds while in the foreground, then interrupts. A
     * null task skips only the per-task record and the interrupt.
     */
    private void cleanFailed(String key, DownloadBuilder downloadTask) {
        //记录下载失败
        AnalysisManager.recordEvent("f250ce14-0efc-40fc-8d8a-fdc3078adf90", "空间不足");
        if (downloadTask != null) {
            AnalysisHelper.recordDownloadClickFailEvent(key, downloadTask.getDownloadInfo().getExtras(), "空间不足");
        }
        // 提示空间不足
        showToast(App.get().getString(R.string.space_is_not_enough));
        if (!ApkUtil.isInternationalApp() && PluginBase.isForeground) {
            playSound(6);
        }
        if (downloadTask != null) {
            downloadTask.interrupt();
        }
    }

    /**
     * The sound plays even when the activity filter suppresses the toast.
     */
    private void showToast(String toastStr, int soundId) {
        showToast(toastStr);
        playSound(soundId);
    }

    private void playSound(int soundId) {
        SoundManager.get().play(soundId);
    }

    @Override
    public void onStartDownloadSuccess(PackDownloadInfo info, boolean isSuccess) {
        if (isSuccess) {
            // Sound 0 plays only when starting succeeded.
            playSound(0);
        }
    }

    @Override
    public void onDownloadStartSuccess(PackDownloadInfo info) {
        // Bundle downloads record their start and open the bundle timing that onDownloadSuccess
        // ends.
        if (info.getDownloadType() == PackDownloadManage.DownloadType.Bundle) {
            //记录Bundle开始下载
            AnalysisManager.recordEvent("ME8848D00_2A83_FB61_1D57_3C0CE3264AC2", info.getKey(), NetUtil.getNetString());
            //记录Bundle首次下载耗时
            AiolosAnalysisManager.getInstance().startEvent("P10D9AFFC_08CB_2021_12F5_3C7A968917B9", info.getKey(), NetUtil.getNetString());
        }
    }

    private boolean needTrafficVerify() {
        // Verification is needed only when the device is on mobile traffic and the user's
        // traffic-verify switch is on.
        return NetUtil.isUseTraffic() && UserManager.getSwitchTrafficVerify();
    }

    /**
     * Text of the last toast raised through showToast(String), returned by getToastHint. It is
     * static, so instances share it, and it is cleared at each single-download intercept and after
     * success toasts.
     */
    private static String toastHint = "";

    @Override
    public String getToastHint() {
        return toastHint;
    }

    @Override
    public String desc() {
        return "子包管理";
    }

    @Override
    public String getModuleName() {
        return "PackManager";
    }

    @Override
    public void onAppForeground() {
        super.onAppForeground();
    }

    @Override
    public void onPackStateUpdate(String packKey) {
        LogUtil.e("Test556", "子包状态更新：" + packKey);
        // Asks the world activity to refresh only the item for this pack key.
        WorldRxBean rxBean = new WorldRxBean();
        rxBean.action = "PackActionREFRESH_ITEM";
        rxBean.value = packKey;
        RxBus.get().post("rxbus_tag_world_activity", rxBean);
    }

    private void showToast(String key) {
        // Any exception from the lookup or the toast is printed and swallowed, so callers never
        // see it.
        try {
            Activity curAct = App.get().getCurAct();
            // With no current activity, neither the toast nor the hint is updated.
            if (curAct == null) {
                return;
            }
            for (String acTivityKey : showToastActivityList) {
                if (curAct.getLocalClassName().equals(acTivityKey)) {
                    ToastUtil.showToastShort(key);
                    break;
                }
            }
            // The hint is stored even when no allowed activity matched, so it also keeps messages
            // that were not displayed.
            toastHint = key;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onDownloadStartIntercept(List<String> keyList, int notifyState, Map<String, Object> requestParams, BatchDownloadBuilder batchDownloadTask) {
        AnalysisHelper.recordDownloadClickEvent(keyList, requestParams);
        HomePackManager.getInstance().addDownloadKey(keyList);
        boolean isSilenceDownload = batchDownloadTask.isSilenceDownload();
        // Computed up front but used only for states other than no-network and SUCCESS.
        boolean needClean = HomePackManager.needClean();
        //拦截
        if (notifyState == PackDownloadManage.ReturnState.NetEnable) {
            //无网络
            if (!isSilenceDownload) {
                showToast(BBHelper.getAppContext().getString(R.string.net_nonet_try), 9);
            }
            //记录下载失败
            AnalysisManager.recordEvent("f250ce14-0efc-40fc-8d8a-fdc3078adf90", "无网络");
            AnalysisHelper.recordDownloadClickFailEvent(keyList, requestParams, "无网络");
            return false;
        }
        if (notifyState == PackDownloadManage.ReturnState.SUCCESS) {
            //没有数据，没有下载
            //需要提示流量确认和空间空间提示，非静默下载
            if (!isSilenceDownload && needTrafficVerify()) {
                VerifyPao.verify().setKind(3).setPlace("首页").setForceShow(true).addSuccessListener((s) -> {
                    UserManager.trafficVerifySuccess();
                    batchDownloadTask.continueDownload();
                    //流量确认后，按钮重新显示
                    RxBus.get().post(WorldRxBean.RXTAG, new WorldRxBean("rxbus_OnTrafficVerifySuccess"));
                    return null;
                }).addFailListener((o) -> {
                    batchDownloadTask.interrupt();
                    //记录下载失败
                    AnalysisManager.recordEvent("f250ce14-0efc-40fc-8d8a-fdc3078adf90", "流量验证");
                    AnalysisHelper.recordDownloadClickFailEvent(keyList, requestParams, "家长验证未通过");
                    return null;
                }).show();
            } else {
                return false;
            }
            return true;
        }
        //包下载中或者包不存在、或者包已下载但没有数据
        if (needClean) {
            // 提示空间不足
            ToastUtil.showToastShort(App.get().getString(R.string.space_is_not_enough));
            //记录下载失败
            AnalysisManager.recordEvent("f250ce14-0efc-40fc-8d8a-fdc3078adf90", "空间不足");
            AnalysisHelper.recordDownloadClickFailEvent(keyList, requestParams, "空间不足");
            // Unlike the single-key path, this toast goes straight to ToastUtil, bypassing the
            // home-activity filter and leaving the hint unchanged; sound 6 follows the same build
            // and foreground rule as cleanFailed.
            if (!ApkUtil.isInternationalApp() && PluginBase.isForeground) {
                SoundManager.get().play(6);
            }
            return true;
        }
        return false;
    }
}
