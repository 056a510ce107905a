/*
 * Tracks downloads of world-map packs served as on-demand asset packs through GameAssetsManager.
 * Construction loads two pack-name-to-MD5 maps from app assets and asks GameAssetsManager which of
 * those pack keys exist; confirmed keys go into hasInitPackList, and state moves from 0 to 1 while
 * the check runs and to 2 once a key is confirmed. isSupport(bean), download, pause and cancel
 * refuse to act until state is 2. Progress from the global listener and from refreshLocalPack is
 * copied onto cached WorldBaseDownloadInfo records and published through postUpdate. Keys whose
 * check call failed are queued and retried from onMainActivityCreate.
 */
package com.jalnoren.gamecore.download;

import android.text.TextUtils;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.app.App;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.gamecore.WorldGameManager;
import com.jalnoren.gamecore.bean.GameAndVideoBean;
import com.jalnoren.gamecore.bean.GameDownloadInfo;
import com.jalnoren.gamecore.utils.AppSPUtil;
import com.jalnoren.managers.ThreadManager;
import com.jalnoren.utils.AssetsUtil;
import com.jalnoren.utils.BBFileUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.gameassets.base.GameAssetsManager;
import com.ralbetec.jalnoren.gameassets.base.model.DynamicDownloadInfo;
import com.ralbetec.jalnoren.gameassets.base.model.DynamicBaseInfo;
import com.ralbetec.jalnoren.gameassets.base.template.IGACheckListListener;
import com.ralbetec.jalnoren.gameassets.base.template.OnStateUpdateListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 世界地图管理类(独立分包:Asset-Bundle)
 */
public class WorldDynamicManager extends BaseWorldDownload {

    //Bundle自己打包出来的初始化文件
    private Map<String, String> bundleSelfPackMd5List = new HashMap<>();
    //Bundle快速跟随分包的初始化文件
    private Map<String, String> fastFollowMd5List = new HashMap<>();
    /**
     * Progress records keyed by pack name. getWorldBaseDownloadInfo fills entries lazily, and each
     * new GameDownloadTask overwrites the entry for its key.
     */
    private Map<String, WorldBaseDownloadInfo> downloadInfoMap = new HashMap<>();
    /**
     * Keys confirmed by checkKeyListState. getBundleMd5 answers only for keys in this list, so an
     * unconfirmed pack never yields an MD5. Remove-then-add keeps each key at most once.
     */
    private List<String> hasInitPackList = new ArrayList<>();
    /**
     * Keys whose check call failed as a whole; checkFailedData resends them.
     */
    private List<String> checkFailedPackList = new ArrayList<>();
    /**
     * 0 means not checked or nothing confirmed, 1 means a check is in flight, and 2 means at least
     * one key is confirmed. No shown code sets it back down from 2.
     */
    private int state = 0;
    /**
     * Eager instance: the constructor reads the MD5 assets and registers the listener when the
     * class is first loaded.
     */
    private static WorldDynamicManager instance = new WorldDynamicManager();
    private static final String DYNAMIC_VERSION_CODE = "dynamic_version_code";
    private static final String BUNDLE_MD5_PATH = "world_main/bundle/game_md5.json";
    private static final String BUNDLE_MD5_PATH_FAST_FOLLOW = "world_main/bundle/game_md5_fast_follow.json";
    private boolean isLocalDataInit = false;

    public static WorldDynamicManager getInstance() {
        return instance;
    }

    /**
     * Loading the MD5 maps runs first, so the key check is already requested before the progress
     * listener is registered.
     */
    private WorldDynamicManager() {
        initMD5();
        GameAssetsManager.get().setOnStateUpdateListener(new OnStateUpdateListener() {
            @Override
            public void onSuccess(String packName, String rootPath, DynamicDownloadInfo dynamicDownloadInfo) {
                onStateUpdate(packName, dynamicDownloadInfo);
            }

            @Override
            public void onFailed(String packName, int errorCode, String errorMsg) {
            }

            @Override
            public void onStateUpdate(String packName, DynamicDownloadInfo dynamicDownloadInfo) {
                // Events without download info carry nothing to copy and are dropped.
                if (dynamicDownloadInfo == null) {
                    return;
                }
                // This returns null when the feature is off or the asset manager has no info for
                // the pack, so such events are not posted.
                WorldBaseDownloadInfo baseDownloadInfo = getWorldBaseDownloadInfo(packName);
                if (baseDownloadInfo == null) {
                    return;
                }
                try {
                    LogUtil.e("Test666", "Bundle下载，进度更新：" + dynamicDownloadInfo.toString());
                    updateBaseDownloadInfo(baseDownloadInfo, dynamicDownloadInfo);
                    postUpdate(baseDownloadInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 初始化MD5动态列表
     */
    private void initMD5() {
        try {
            // An exception from either read or parse lands in the catch below, so a failure on the
            // first file also leaves the fast-follow map unread.
            String localValue = new String(AssetsUtil.readFormAssets(BUNDLE_MD5_PATH));
            if (!TextUtils.isEmpty(localValue)) {
                // The untyped Gson parse may yield null, and later code checks for that before
                // each use of either map.
                bundleSelfPackMd5List = new Gson().fromJson(localValue, Map.class);
                LogUtil.e("Test666", "Bundle下载：初始化MD5:" + (bundleSelfPackMd5List == null ? 0 : bundleSelfPackMd5List.size()) + ":" + localValue);
            }
            String fastFollowValue = new String(AssetsUtil.readFormAssets(BUNDLE_MD5_PATH_FAST_FOLLOW));
            if (!TextUtils.isEmpty(fastFollowValue)) {
                fastFollowMd5List = new Gson().fromJson(fastFollowValue, Map.class);
                LogUtil.e("Test666", "Bundle下载：初始化FastFollow MD5:" + (fastFollowMd5List == null ? 0 : fastFollowMd5List.size()) + ":" + fastFollowValue);
            }
            // The key check runs only if at least one of the two maps has entries.
            if ((bundleSelfPackMd5List != null && bundleSelfPackMd5List.size() != 0)
                    || (fastFollowMd5List != null && fastFollowMd5List.size() != 0)) {
                checkData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 校验GP上是否存在该子包
     */
    private synchronized void checkData() {
        LogUtil.e("Test666", "Bundle下载，checkData：state = " + state);
        // Only state 0 starts a check. Calls made while a check is in flight (1) or after success
        // (2) return here.
        if (state != 0) {
            return;
        }
        state = 1;
        // A key present in both maps appears twice in this list.
        List<String> packNameList = new ArrayList<>();
        if (bundleSelfPackMd5List != null && bundleSelfPackMd5List.size() > 0) {
            packNameList.addAll(bundleSelfPackMd5List.keySet());
        }
        if (fastFollowMd5List != null && fastFollowMd5List.size() > 0) {
            packNameList.addAll(fastFollowMd5List.keySet());
        }
        if (packNameList.size() > 0) {
            LogUtil.e("Test666", "校验GP上的子包是否存在");
            try {
                GameAssetsManager.get().checkKeyListState(packNameList, new IGACheckListListener() {
                    @Override
                    public void onSuccess(List<DynamicBaseInfo> list) {
                        for (DynamicBaseInfo gameAssetsTask : list) {
                            try {
                                WorldDynamicSpUtil.get().clearAll();
                                String packName = gameAssetsTask.getKey();
                                if (TextUtils.isEmpty(packName)) {
                                    continue;
                                }
                                LogUtil.e("Test666", "Bundle下载，Bundle校验成功的子包：" + packName);
                                // A key confirmed here is taken off the retry queue and placed
                                // once in the confirmed list.
                                checkFailedPackList.remove(packName);
                                hasInitPackList.remove(packName);
                                hasInitPackList.add(packName);
                                state = 2;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // If no entry was confirmed, for example an empty result or only blank
                        // keys, state returns to 0 so the next isSupport call starts a new check.
                        if (state != 2) {
                            state = 0;
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        LogUtil.e("Test666", "Bundle下载，子包校验异常-" + packNameList + "：" + e.getMessage());
                        // Once any pack is confirmed, a later failure does not drop state. The
                        // packs are queued for retry.
                        if (state != 2) {
                            state = 0;
                        }
                        // Removing before adding keeps each failed key queued only once.
                        checkFailedPackList.removeAll(packNameList);
                        checkFailedPackList.addAll(packNameList);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 校验失败的数据
     */
    private void checkFailedData() {
        // Nothing failed earlier, so there is nothing to resend.
        if (checkFailedPackList == null || checkFailedPackList.size() == 0) {
            return;
        }
        LogUtil.e("Test666", "checkFailedData:校验GP上的子包是否存在：" + checkFailedPackList);
        try {
            // As in checkData, a confirmed pack moves into hasInitPackList and sets state to 2.
            GameAssetsManager.get().checkKeyListState(new ArrayList<>(checkFailedPackList), new IGACheckListListener() {
                @Override
                public void onSuccess(List<DynamicBaseInfo> list) {
                    for (DynamicBaseInfo gameAssetsTask : list) {
                        try {
                            WorldDynamicSpUtil.get().clearAll();
                            String packName = gameAssetsTask.getKey();
                            if (TextUtils.isEmpty(packName)) {
                                continue;
                            }
                            LogUtil.e("Test666", "Bundle下载，checkFailedData:Bundle校验成功的子包：" + packName);
                            checkFailedPackList.remove(packName);
                            hasInitPackList.remove(packName);
                            hasInitPackList.add(packName);
                            state = 2;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailed(Throwable e) {
                    // The failed keys stay queued for the next onMainActivityCreate.
                    LogUtil.e("Test666", "Bundle下载，checkFailedData:子包校验异常-" + checkFailedPackList + "：" + e.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当本地数据初始化后
     */
    public void onLocalDataInit() {
        // refreshLocalPack does nothing until this flag is set.
        isLocalDataInit = true;
        refreshLocalPack();
    }

    /**
     * 当主页打开后
     */
    public void onMainActivityCreate() {
        // The retry is requested first, and installed packs are then scanned regardless of its
        // outcome.
        checkFailedData();
        refreshLocalPack();
    }

    /**
     * 更新本地包的信息
     */
    public void refreshLocalPack() {
        // Only the asset manager is asked here. When the global switch is off,
        // getWorldBaseDownloadInfo below returns null, so no update is posted.
        if (!GameAssetsManager.get().isSupport()) {
            LogUtil.e("Test666", "refreshLocalPack：不支持GameAssets功能");
            return;
        }
        if (!isLocalDataInit) {
            LogUtil.e("Test666", "refreshLocalPack：本地数据未初始化");
            return;
        }
        List<String> packNameList = new ArrayList<>();
        if (bundleSelfPackMd5List != null && bundleSelfPackMd5List.size() > 0) {
            packNameList.addAll(bundleSelfPackMd5List.keySet());
        }
        if (fastFollowMd5List != null && fastFollowMd5List.size() > 0) {
            packNameList.addAll(fastFollowMd5List.keySet());
        }
        //获取本地已安装子包信息
        for (String packName : packNameList) {
            // Packs that WorldGameManager reports as up to date are skipped.
            if (WorldGameManager.getInstance().isUpToDate(packName)) {
                continue;
            }
            // Picks up packs installed while no listener reported them, then copies their download
            // info and posts it as a normal progress update.
            if (GameAssetsManager.get().isInstall(packName)) {
                LogUtil.e("Test666", "Bundle后台下载完成：" + packName);
                DynamicDownloadInfo dynamicDownloadInfo = GameAssetsManager.get().getDownloadInfo(packName);
                if (dynamicDownloadInfo == null) {
                    continue;
                }
                WorldBaseDownloadInfo baseDownloadInfo = getWorldBaseDownloadInfo(packName);
                if (baseDownloadInfo == null) {
                    continue;
                }
                try {
                    LogUtil.e("Test666", "Bundle后台下载完成，进度更新：" + dynamicDownloadInfo.toString());
                    updateBaseDownloadInfo(baseDownloadInfo, dynamicDownloadInfo);
                    postUpdate(baseDownloadInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean isSupport(GameAndVideoBean gameAndVideoBean) {
        if (gameAndVideoBean != null && isSupport()) {
            // Until a key is confirmed, a check is started and the game is reported as
            // unsupported. A later call after state reaches 2 can return true.
            if (state != 2) {
                LogUtil.e("Test666", "Bundle下载：子包Key未校验！！！");
                checkData();
                return false;
            }
            // Null unless the game's ident is a confirmed key present in one of the MD5 maps.
            String currentMd5 = getBundleMd5(gameAndVideoBean.getIdent());
            boolean isSupportBundle = false;
            if (!TextUtils.isEmpty(currentMd5)) {
                // The MD5 comparison is skipped only when the app is a debug build and the debug
                // preference is on.
                if (App.get().debug && AppSPUtil.getInstance().getBoolean("debugsystem.switch.gameAssets_md5", false)) {
                    LogUtil.e("Test666", "Bundle下载：测试模式不校验MD5值");
                    isSupportBundle = true;
                } else {
                    // Support requires an exact match. A pack MD5 of "a1" against a bean md5Hash
                    // of "a2" gives false, which keeps this game on a non-bundle path.
                    isSupportBundle = TextUtils.equals(currentMd5, gameAndVideoBean.md5Hash);
                }
            }

            //开始校验，查看GP上是否存在此包
            checkData();
            LogUtil.e("Test666", "Bundle下载：" + gameAndVideoBean.getIdent() + "MD5比较：" + currentMd5 + "/" + gameAndVideoBean.md5Hash);
            return isSupportBundle;
        } else {
            LogUtil.e("Test666", "Bundle下载：不支持：" + isSupport());
            return false;
        }
    }

    @Override
    public boolean download(GameDownloadInfo gameDownloadInfo) {
        // The checks run in this order: null info, feature support, key confirmation, then a known
        // MD5. Each failure returns false without posting anything.
        if (gameDownloadInfo == null) {
            return false;
        }
        String key = gameDownloadInfo.key;
        LogUtil.e("Test666", "Bundle下载：触发" + key);
        if (!isSupport()) {
            LogUtil.e("Test666", "Bundle下载：不支持" + key);
            return false;
        }
        if (state != 2) {
            LogUtil.e("Test666", "Bundle下载：子包Key未校验！！！" + key);
            return false;
        }
        String bundleMd5 = getBundleMd5(key);
        // Empty when the key is unconfirmed or missing from both MD5 maps.
        if (TextUtils.isEmpty(bundleMd5)) {
            LogUtil.e("Test666", "Bundle下载：找不到MD5值" + key);
            return false;
        }
        LogUtil.e("Test666", "Bundle下载：开始下载" + key);
        // Returning true means the task was started, not that the download finished. Later
        // failures arrive as state 11 through postUpdate.
        new GameDownloadTask(key).start();
        return true;
    }

    private String getBundleMd5(String key) {
        // When a key is in both maps, the self-pack MD5 wins.
        if (hasInitPackList.contains(key)) {
            if (bundleSelfPackMd5List != null && bundleSelfPackMd5List.containsKey(key)) {
                return bundleSelfPackMd5List.get(key);
            }
            if (fastFollowMd5List != null && fastFollowMd5List.containsKey(key)) {
                return fastFollowMd5List.get(key);
            }
        }
        return null;
    }

    @Override
    public void pause(String key) {
        if (!isSupport()) {
            return;
        }
        // Pausing is allowed only after a key check has succeeded.
        if (state != 2) {
            LogUtil.e("Test666", "Bundle下载：子包Key未校验！！！" + key);
            return;
        }
        try {
            GameAssetsManager.get().stop(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pause(GameDownloadInfo gameDownloadInfo) {
        if (!isSupport()) {
            return;
        }
        if (gameDownloadInfo == null) {
            return;
        }
        try {
            // The feature and state checks are repeated inside pause(String).
            pause(gameDownloadInfo.key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancel(String key, GameDownloadInfo gameDownloadInfo) {
        if (!isSupport()) {
            LogUtil.e("Test666", "Bundle下载：初始化MD5:未校验数据" + key);
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (state != 2) {
            LogUtil.e("Test666", "Bundle下载：子包Key未校验！！！" + key);
            return;
        }
        // stopNClear runs on a ThreadManager thread, so cancel returns before the pack is stopped
        // and cleared.
        ThreadManager.getInstance().run(new Runnable() {
            @Override
            public void run() {
                try {
                    GameAssetsManager.get().stopNClear(key);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public WorldBaseDownloadInfo getWorldBaseDownloadInfo(String key) {
        // Callers get null whenever the global switch or device support is off.
        if (!isSupport()) {
            return null;
        }
        WorldBaseDownloadInfo baseDownloadInfo = downloadInfoMap.get(key);
        // On a cache miss a record is built from the asset manager's info and cached. If that info
        // is null, nothing is cached and the next call queries again.
        if (baseDownloadInfo == null) {
            DynamicDownloadInfo dynamicDownloadInfo = GameAssetsManager.get().getDownloadInfo(key);
            if (dynamicDownloadInfo != null) {
                baseDownloadInfo = new WorldBaseDownloadInfo();
                baseDownloadInfo.key = key;
                baseDownloadInfo.progress = 0;
                baseDownloadInfo.downloadType = 1;
                updateBaseDownloadInfo(baseDownloadInfo, dynamicDownloadInfo);
                downloadInfoMap.put(key, baseDownloadInfo);
            }
        }
        return baseDownloadInfo;
    }

    /**
     * 是否支持当前设备
     */
    private boolean isSupport() {
        //GameManage总开关
        if (!AppGlobal.commonConfig.gameAssetsSwitch) {
            return false;
        }
        return GameAssetsManager.get().isSupport();
    }

    /**
     * Copies sizes and progress, sets forceUpdate on every call, and maps asset-pack states to
     * world states: 0 or 1 become 0, 2 becomes 1, 3 becomes 2, 5 becomes 10, and 6 or 7 become 3.
     */
    private void updateBaseDownloadInfo(WorldBaseDownloadInfo baseDownloadInfo, DynamicDownloadInfo dynamicDownloadInfo) {
        baseDownloadInfo.downloadSize = dynamicDownloadInfo.downloadSize;
        baseDownloadInfo.totalSize = dynamicDownloadInfo.totalSize;
        baseDownloadInfo.progress = dynamicDownloadInfo.progress;
        baseDownloadInfo.forceUpdate = true;
        switch (dynamicDownloadInfo.state) {
            case 0:
            case 1:
                baseDownloadInfo.state = 0;
                break;
            case 2:
                baseDownloadInfo.state = 1;
                break;
            case 3:
                baseDownloadInfo.state = 2;
                break;
            case 5:
                baseDownloadInfo.state = 10;
                // For state 5, the install location is the pack's root path joined with its key.
                baseDownloadInfo.rootPath = BBFileUtil.concat(dynamicDownloadInfo.rootPath, dynamicDownloadInfo.key);
                break;
            case 6:
            case 7:
                baseDownloadInfo.state = 3;
                break;
            // Any other state, including 4, becomes 11 and carries the pack's error code and
            // message.
            default:
                baseDownloadInfo.state = 11;
                baseDownloadInfo.errorCode = dynamicDownloadInfo.errorCode;
                baseDownloadInfo.errorMsg = dynamicDownloadInfo.errorMsg;
                break;
        }
    }

    private void postUpdate(String key) {
        // Looks up or builds the cached record and posts it only if one exists.
        WorldBaseDownloadInfo worldBaseDownloadInfo = getWorldBaseDownloadInfo(key);
        if (worldBaseDownloadInfo != null) {
            postUpdate(worldBaseDownloadInfo);
        }
    }

    @Override
    protected void postUpdate(WorldBaseDownloadInfo downloadInfo) {
        // The base class publishes first. Analytics are recorded only for completed (state 10)
        // packs that come from the fast-follow map.
        super.postUpdate(downloadInfo);
        if (downloadInfo.state == 10) {
            //快速跟随包完成上报
            if (fastFollowMd5List != null && fastFollowMd5List.containsKey(downloadInfo.key)) {
                // Records an analytics event carrying the pack key.
                AiolosAnalytics.get().recordEvent("E583DC6A2_D747_46D0_91AF_61AF5937DA6A", downloadInfo.key);
            }
        }
    }

    /**
     * One task per download call. It owns the record it puts into downloadInfoMap.
     */
    private class GameDownloadTask {
        String key;
        WorldBaseDownloadInfo worldBaseDownloadInfo;

        public GameDownloadTask(String key) {
            this.key = key;
            // A fresh record at state 0 and progress 0 replaces any older one for this key before
            // the download starts, so observers see a reset rather than stale progress.
            worldBaseDownloadInfo = new WorldBaseDownloadInfo();
            worldBaseDownloadInfo.key = key;
            worldBaseDownloadInfo.progress = 0;
            worldBaseDownloadInfo.state = 0;
            worldBaseDownloadInfo.downloadType = 1;
            downloadInfoMap.put(key, worldBaseDownloadInfo);
        }

        public void start() {
            //开始下载
            AiolosAnalytics.get().recordEvent("ME8848D00_2A83_FB61_1D57_3C0CE3264AC2", key, NetUtil.getNetString());
            AiolosAnalytics.get().startEvent("P10D9AFFC_08CB_2021_12F5_3C7A968917B9", key, NetUtil.getNetString());
            try {
                // Progress and success callbacks are empty here, because those updates arrive
                // through the listener registered in the constructor. Only failure is handled.
                GameAssetsManager.get()
                        .download(key)
                        .addDownloadListener(new OnStateUpdateListener() {
                            @Override
                            public void onStateUpdate(String packName, DynamicDownloadInfo info) {
                            }

                            @Override
                            public void onSuccess(String packName, String rootPath, DynamicDownloadInfo info) {
                            }

                            @Override
                            public void onFailed(String packName, int code, String message) {
                                LogUtil.e("Test666", "Bundle下载，" + key + "下载异常：" + message);
                                try {
                                    worldBaseDownloadInfo.state = 11;
                                    // The library's code argument is not used. Both failure paths
                                    // in this task write -999.
                                    worldBaseDownloadInfo.errorCode = -999;
                                    worldBaseDownloadInfo.errorMsg = message;
                                    postUpdate(worldBaseDownloadInfo);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).execute();
                // In debug builds only, a toast is shown on the UI thread one second later.
                if (App.get().debug) {
                    UIUtil.postTaskDelay(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToastShort("开始Bundle下载：" + worldBaseDownloadInfo.key);
                        }
                    }, 1000);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Exceptions thrown while requesting the download are reported the same way as
                // listener failures.
                worldBaseDownloadInfo.state = 11;
                worldBaseDownloadInfo.errorCode = -999;
                worldBaseDownloadInfo.errorMsg = e.getMessage();
                postUpdate(worldBaseDownloadInfo);
            }
        }
    }
}
