/*
 * Coordinates game packages: it holds one game waiting to be downloaded, and it starts single,
 * batch and background downloads after checking the network, free storage and an optional
 * verification on metered networks. It also answers status questions such as installed, up to
 * date, unlocked or free. Download work goes through the IWorldDownloadManager from
 * getDownloadManager, while catalog and installed-package data come from WorldDataManager, and
 * getAllGameInfo merges the two. Launching stores a JSON GameConfig in AppGlobal and consumes the
 * per-game reward marker kept with the Once library. The single instance loads download data only
 * when it is created in the main process. The pending-download fields, the silent-download list
 * and the verification listeners are mutable state shared through that instance.
 */
package com.jalnoren.gamecore;

import android.app.Activity;
import android.text.TextUtils;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.app.App;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.baseservice.R;
import com.jalnoren.gamecore.bean.BaseGameInfo;
import com.jalnoren.gamecore.bean.GameAndVideoBean;
import com.jalnoren.gamecore.bean.GameConfig;
import com.jalnoren.gamecore.bean.GameDownloadInfo;
import com.jalnoren.gamecore.bean.LocalGameInfo;
import com.jalnoren.gamecore.download.WorldDownloadManager;
import com.jalnoren.gamecore.interfaces.IWorldDownloadManager;
import com.jalnoren.gamecore.interfaces.WorldDownloadListener;
import com.jalnoren.gamecore.manager.WorldCleanManager;
import com.jalnoren.gamecore.manager.WorldDataManager;
import com.jalnoren.gamecore.utils.AppSPUtil;
import com.jalnoren.gamecore.utils.GameConfigSpUtil;
import com.jalnoren.gamecore.WorldSoundManager;
import com.jalnoren.managers.UserManager;
import com.jalnoren.plugin.baseservice.PluginBaseService;
import com.jalnoren.plugins.interfaces.IVerify;
import com.jalnoren.plugins.pao.AccountPao;
import com.jalnoren.plugins.pao.VerifyPao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.SdUtil;
import com.jalnoren.utils.ToastUtil;
import com.google.gson.Gson;
import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jonathanfinerty.once.Once;

/**
 * <p>
 * -------- GAME --------
 * <pre>
 * 1、开始下载：startDownload
 * 1.1、更新下载进度：updateProgress
 * 2、删除：deleteGame、deleteGameList
 * 3、判断应用状态：isDownloading、isInstall、isPlayed、isAvailable、isUpToDate、isFree、isUnLock
 * 4、获取应用信息：getAllGameInfo、getLocalGameInfo、getRewardSelfPackTag
 * 5、进行游戏：startGame，游戏中进行互动：onGameOpen、setRewardSelfPack、setNewPopSelfPack
 * </pre>
 * <p>
 */
public class WorldGameManager {
    public static final String TAG = WorldGameManager.class.getSimpleName();

    /**
     * Created lazily by getInstance. Its constructor loads download data only in the main process,
     * so in other processes the instance exists but init has not run.
     */
    private static WorldGameManager instance;

    /**
     * Copied into every GameConfig that startGame builds. It is public and static, so its value is
     * whatever other code last assigned.
     */
    public static int StartGameCount = 0;

    /**
     * Notified in registration order after a metered-network verification succeeds, either in the
     * batch startDownload or in tryDownload. Adding does not check for duplicates, so a listener
     * added twice fires twice.
     */
    List<TrafficVerifySuccessListener> onTrafficVerifySuccessListenerList = new ArrayList<TrafficVerifySuccessListener>();

    /****************************数据相关****************************/

    private WorldGameManager() {
        // Only the main process calls initData here. getDownloadManager still works in other
        // processes, but without this initialisation.
        if (App.get().isMainProcess()) {
            init();
        }
    }

    /**
     * Synchronized so that concurrent first calls still create just one instance.
     */
    public static synchronized WorldGameManager getInstance() {
        if (instance == null) {
            instance = new WorldGameManager();
        }
        return instance;
    }

    private void init() {
        getDownloadManager().initData();
    }
    /**
     * 暂存待下载的游戏信息，之后再继续下载。
     */
    private BaseGameInfo waitToDownloadBean;
    /**
     * Classification id and resource type saved together with waitToDownloadBean.
     * clearWaitToDownloadInfo resets both, and the type goes back to 0 (Unknown). downloadGameList
     * also reads worldModelType for batch jobs.
     */
    private String waitToDownloadModuleId;
    private int worldModelType;

    public void setWaitToDownloadInfo(BaseGameInfo baseGameInfo, String classifyId,@ResourceType int resourceType) {
        // A null game cancels the pending request, so the id and type are reset as well. Otherwise
        // all three values are replaced together.
        this.waitToDownloadBean = baseGameInfo;
        if (baseGameInfo == null) {
            clearWaitToDownloadInfo();
        } else {
            this.waitToDownloadModuleId = classifyId;
            this.worldModelType = resourceType;
        }
    }

    public String downloadWaitToDownloadInfo() {
        // Returns the pending game's ident when that game is already up to date, so the caller can
        // open it instead of downloading it. When it still needs a download, a download with
        // notices on is started and null is returned. Null is also returned when nothing is
        // pending.
        String result = null;
        if (waitToDownloadBean != null) {
            if (isUpToDate(waitToDownloadBean.getIdent())) {
                result = waitToDownloadBean.getIdent();
            } else {
                startDownload(waitToDownloadBean, waitToDownloadModuleId,worldModelType);
            }
        }
        // The pending request is cleared in every case, so a second call does nothing until
        // setWaitToDownloadInfo runs again.
        clearWaitToDownloadInfo();
        return result;
    }

    public String getWaitToDownloadModuleId() {
        return waitToDownloadModuleId;
    }

    public String getWaitToDownloadKey() {
        return waitToDownloadBean == null ? null : waitToDownloadBean.getIdent();
    }

    public void clearWaitToDownloadInfo() {
        waitToDownloadBean = null;
        waitToDownloadModuleId = null;
        worldModelType = 0;
    }

    /**************************对外接口***************************/
    public void addOnTrafficVerifySuccessListenerList(TrafficVerifySuccessListener listener){
        // Does not check for duplicates, and a removal drops only the first matching entry.
        onTrafficVerifySuccessListenerList.add(listener);
    }
    public void removeOnTrafficVerifySuccessListenerList(TrafficVerifySuccessListener listener){
        onTrafficVerifySuccessListenerList.remove(listener);
    }

    public interface TrafficVerifySuccessListener{
        void onTrafficVerifySuccess();
    }

    /**
     * Retained in source only, so it marks int parameters for lint checks and has no effect at
     * runtime. 0 is also the value that worldModelType returns to when cleared.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResourceType {
        //未知
        int Unknown = 0;
        //资源
        int Resource = 1;
        //音乐
        int Sound = 2;
    }

    public void startDownload(List<String> games) {
        // Null or empty input returns before any lookup or verification dialog.
        if (games == null || games.size() == 0) {
            return;
        }

        final List<GameAndVideoBean> gameList = new ArrayList<>();
        for (String key : games) {
            // Keys are resolved with type 0, and keys missing from the catalog are dropped without
            // notice. For example, three keys with one unknown start two downloads.
            GameAndVideoBean data = WorldDataManager.getInstance().getGameInfo(0, key);
            if (data != null) {
                gameList.add(data);
            }
        }

        // On a metered connection with the verification switch on, the whole batch waits behind
        // one verification dialog. The downloads and the listener notifications run only from
        // onSuccess.
        if (NetUtil.isUseTraffic() && UserManager.getSwitchTrafficVerify()) {
            VerifyPao.showVerify(3, 276, "", new IVerify.Callback() {
                @Override
                public void onSuccess() {
                    downloadGameList(gameList);
                    // Listener failures are caught after the downloads are already queued. A
                    // failing listener stops the listeners after it, but not the downloads.
                    try {
                        if (onTrafficVerifySuccessListenerList != null) {
                            for (TrafficVerifySuccessListener listener : onTrafficVerifySuccessListenerList){
                                listener.onTrafficVerifySuccess();
                            }
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            // Recorded when the dialog is shown, not when verification succeeds.
            AiolosAnalytics.get().recordEvent("f250ce14-0efc-40fc-8d8a-fdc3078adf90", "流量验证");
        } else {
            downloadGameList(gameList);
        }
    }

    private void downloadGameList(List<GameAndVideoBean> gameList) {
        if (gameList != null && gameList.size() != 0) {
            for (GameAndVideoBean data : gameList) {
                // Each job is queued with notices on and tagged with the current worldModelType.
                // That is the value from the last setWaitToDownloadInfo, or 0 after a clear. No
                // classifyId is attached here.
                getDownloadManager().Builder(data).openNotice(true).put("worldModelType",worldModelType).start();
            }
        }
    }

    /**
     * 开始下载，会先验证网络、空间等状态，未下载时会产生相应提示
     *
     * @param key 下载应用
     */
    public void startDownload(String key, String classifyId,@ResourceType int resourceType) {
        // Looks up the catalog entry for the given resource type. A missing entry yields null,
        // which tryDownload ignores.
        BaseGameInfo bsInfo = WorldDataManager.getInstance().getGameInfo(resourceType, key);
        startDownload(bsInfo, classifyId,resourceType);
    }

    public void startDownload(final BaseGameInfo bean, final String classifyId,@ResourceType int resourceType) {
        startDownload(bean, classifyId, resourceType, null);
    }

    public void startDownload(final BaseGameInfo bean, final String classifyId,@ResourceType int resourceType, final WorldDownloadListener downloadListener) {
        // Interactive entry point: notices are on, so toasts, the cleanup view and the traffic
        // verification may all appear.
        tryDownload(bean, classifyId, resourceType, true, downloadListener);
    }

    public void tryDownload(final BaseGameInfo bean, final String classifyId,@ResourceType int resourceType, final boolean openNotice, final WorldDownloadListener downloadListener) {
        // A missing bean or a blank ident returns without a toast, an analytics event or a
        // listener call.
        if (bean == null || TextUtils.isEmpty(bean.getIdent())) {
            return;
        }

        // With no network the request ends here. The toast appears only in interactive mode. The
        // analytics event is recorded in both modes, and the sound plays in both modes when the
        // app is in the foreground.
        if (!NetUtil.isNetActive()) {
            if (openNotice) {
                ToastUtil.showToastShort(App.get().getString(R.string.net_nonet_try));
            }
            AiolosAnalytics.get().recordEvent("f250ce14-0efc-40fc-8d8a-fdc3078adf90", "无网络");
            if (PluginBaseService.isForeground) {
                WorldSoundManager.getInstance().playEffectOnlyWorldMainActivity(3);
            }
            return;
        }

        // A non-positive result from the storage check counts as not enough space.
        long size = SdUtil.getGameSDAvailableSizeByte(209715200L);
        if (size <= 0) {
            if (openNotice) {
                // In interactive mode, and when the cleanup manager wants to show its view, the
                // user is offered a cleanup. The method returns right after arranging it, and any
                // download starts from the cleanup callback.
                if (WorldCleanManager.getInstance().needToShow()) {

                    if (NetUtil.isUseTraffic() && UserManager.getSwitchTrafficVerify()) {
                        // The current activity is captured before the verification dialog opens.
                        // If it was null, the callback falls back to App.get().getCurAct() at the
                        // moment of success.
                        final Activity activity = App.get().getCurrentAct();
                        VerifyPao.showVerify(3, 276, "", new IVerify.Callback() {
                            @Override
                            public void onSuccess() {
                                WorldCleanManager.getInstance().showCleanView(activity == null ? App.get().getCurAct() : activity, bean.getIdent(), new WorldCleanManager.Callback() {
                                    @Override
                                    public void onResult(boolean clean) {
                                        // Cleanup succeeded: the listener gets onStart before the
                                        // job is queued with the same classifyId and resource type
                                        // as a direct start.
                                        if (clean) {
                                            if (downloadListener != null) {
                                                downloadListener.onStart();
                                            }
                                            getDownloadManager().Builder(bean.getGameAndVideoBean()).openNotice(openNotice).put("classifyId", classifyId).put("worldModelType",resourceType).start();
                                        } else {
                                            // Cleanup declined or failed: the same toast, event
                                            // and sound as the shared low-space path below.
                                            ToastUtil.showToastShort(App.get().getString(R.string.space_is_not_enough));
                                            AiolosAnalytics.get().recordEvent("f250ce14-0efc-40fc-8d8a-fdc3078adf90", "空间不足");
                                            if (!ApkUtil.isInternationalApp() && PluginBaseService.isForeground && openNotice) {
                                                WorldSoundManager.getInstance().playEffectOnlyWorldMainActivity(6);
                                            }
                                        }
                                    }
                                });
                            }
                        });

                        AiolosAnalytics.get().recordEvent("f250ce14-0efc-40fc-8d8a-fdc3078adf90", "流量验证");
                    } else {
                        // The same cleanup flow without verification, used when the connection is
                        // not metered or verification is switched off.
                        WorldCleanManager.getInstance().showCleanView(App.get().getCurAct(), bean.getIdent(), new WorldCleanManager.Callback() {
                            @Override
                            public void onResult(boolean clean) {
                                if (clean) {
                                    if (downloadListener != null) {
                                        downloadListener.onStart();
                                    }
                                    getDownloadManager().Builder(bean.getGameAndVideoBean()).openNotice(openNotice).put("classifyId", classifyId).put("worldModelType",resourceType).start();
                                } else {
                                    ToastUtil.showToastShort(App.get().getString(R.string.space_is_not_enough));
                                    AiolosAnalytics.get().recordEvent("f250ce14-0efc-40fc-8d8a-fdc3078adf90", "空间不足");
                                    if (!ApkUtil.isInternationalApp() && PluginBaseService.isForeground && openNotice) {
                                        WorldSoundManager.getInstance().playEffectOnlyWorldMainActivity(6);
                                    }
                                }
                            }
                        });
                    }
                    return;

                } else {
                    // The cleanup view is not wanted, so only a toast is shown, then control falls
                    // through to the shared low-space event below.
                    ToastUtil.showToastShort(App.get().getString(R.string.space_is_not_enough));
                }
            }
            // Reached by non-interactive requests and by interactive ones without a cleanup view.
            // The sound plays only for non-international builds, in the foreground and in
            // interactive mode, so silent downloads stay quiet.
            AiolosAnalytics.get().recordEvent("f250ce14-0efc-40fc-8d8a-fdc3078adf90", "空间不足");
            if (!ApkUtil.isInternationalApp() && PluginBaseService.isForeground && openNotice) {
                WorldSoundManager.getInstance().playEffectOnlyWorldMainActivity(6);
            }
            return;
        }

        // Verification applies only to interactive requests; non-interactive ones go straight to
        // the branch below. On success, onStart runs first, then the job is queued, then the
        // verification listeners are notified.
        if (openNotice && NetUtil.isUseTraffic() && UserManager.getSwitchTrafficVerify()) {
            LogUtil.e("Test666", "=========checkUnLock============105=============");
            VerifyPao.showVerify(3, 276, "", new IVerify.Callback() {
                @Override
                public void onSuccess() {
                    if (downloadListener != null) {
                        downloadListener.onStart();
                    }
                    getDownloadManager().Builder(bean.getGameAndVideoBean()).openNotice(openNotice).put("classifyId", classifyId).put("worldModelType",resourceType).start();
                    try {
                        if (onTrafficVerifySuccessListenerList != null) {
                            for (TrafficVerifySuccessListener listener : onTrafficVerifySuccessListenerList){
                                listener.onTrafficVerifySuccess();
                            }
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            AiolosAnalytics.get().recordEvent("f250ce14-0efc-40fc-8d8a-fdc3078adf90", "流量验证");
        } else {
            LogUtil.e("Test666", "=========checkUnLock============106=============");
            // Direct start: onStart is reported before the job is queued, as in every other branch
            // that starts a download.
            if (downloadListener != null) {
                downloadListener.onStart();
            }
            getDownloadManager().Builder(bean.getGameAndVideoBean()).openNotice(openNotice).put("classifyId", classifyId).put("worldModelType",resourceType).start();
        }


    }

    /**
     * 更新指定包的下载进度
     *
     * @param key 更新下载应用
     */
    public void updateProgress(String key) {
        // Uses kill = true; the flag is passed to the download manager unchanged.
        updateProgress(key, true);
    }

    public void updateProgress(String key, boolean kill) {
        getDownloadManager().updateProgress(key, kill);
    }

    /**
     * 获取已安装的单包信息
     *
     * @param key 应用id
     */
    public LocalGameInfo getLocalGameInfo(String key) {
        return WorldDataManager.getInstance().getLocalGameInfo(key);
    }


    public List<LocalGameInfo> getLocalGameInfo() {
        // This no-argument form asks for type 1, while getAllGameInfo uses type 0, so the two
        // lists can differ.
        return WorldDataManager.getInstance().getLocalGameInfo(1);
    }

    public List<LocalGameInfo> getLocalGameInfo(int type) {
        return WorldDataManager.getInstance().getLocalGameInfo(type);
    }

    /**************************静默下载*****************************/

    /**
     * 可同时多个静默下载，只要网络和空间满足，自动下载最多三个应用。
     * 非WiFi下不进行。
     */
    List<String> silentDownloadList = new ArrayList<String>();

    /**
     * 开始下载，会先验证网络、空间等状态，不足时不下载，无提示语。
     */
    public void startSilentDownload() {
        // Silent downloads need a storage check with a larger argument than tryDownload uses, plus
        // a Wi-Fi connection. If either fails, the method returns without any notice.
        long size = SdUtil.getGameSDAvailableSizeByte(629145600L);
        if (size <= 0) {
            return;
        }
        if (NetUtil.isWiFiActive()) {
            // At most three keys per call. Each key is added to silentDownloadList before
            // tryDownload, so getSilentDownloadKey skips it on the next pass. The loop stops early
            // when the manager is busy or no candidate remains. Example: two candidates and a
            // manager that stays idle give two downloads, then a third pass that gets null.
            for (int i = 0; i < 3; i++) {
                if (getDownloadManager().isBusy()) {
                    break;
                }

                String key = getSilentDownloadKey();
                if (key == null) {
                    break;
                }

                silentDownloadList.add(key);
                // The lookup has no type, and openNotice is false, so there are no toasts, no
                // verification and no cleanup view. The key stays in silentDownloadList even if
                // the lookup returns null, and it is not offered again until pauseSilentDownload
                // clears the list.
                tryDownload(WorldDataManager.getInstance().getGameInfo(key), null,0, false, null);
            }
        }
    }

    /**
     * 暂停静默下载
     */
    public void pauseSilentDownload() {
        // Pauses each key handed out by startSilentDownload. An exception ends the pause loop, but
        // the list is still cleared, so those keys become candidates again.
        try {
            if (silentDownloadList.size() > 0) {
                for (int i = 0; i < silentDownloadList.size(); i++) {
                    String key = silentDownloadList.get(i);
                    getDownloadManager().pause(key);
                }
            }
        } catch (Exception e) {

        }
        silentDownloadList.clear();
    }

    /**
     * 获取可以进行静默下载的应用id
     *
     * @return 可静默下载的应用id
     */
    private String getSilentDownloadKey() {
        List<String> keys = new ArrayList<>();

        List<String> silentDownloadDataList = WorldDataManager.getInstance().getSilentDownloadDataList();

        // Interrupted downloads are put ahead of the catalog's silent-download keys, so resuming
        // comes first. A key in both lists is examined twice but is returned at most once per
        // call.
        List<String> downloadInterruptList = getDownloadManager().getDownloadInterruptList();

        if (downloadInterruptList != null && downloadInterruptList.size() > 0) {
            keys.addAll(downloadInterruptList);
        }

        if (silentDownloadDataList != null && silentDownloadDataList.size() > 0) {
            keys.addAll(silentDownloadDataList);
        }

        if (keys.size() == 0) {
            return null;
        }

        // Returns the first key that is not up to date, is in the type 0 catalog, is not already
        // downloading and was not handed out earlier. Otherwise returns null.
        for (String key : keys) {
            if (isUpToDate(key)) {
                continue;
            }

            if (!isAvailable(key)) {
                continue;
            }

            //正在下载
            if (getDownloadManager().isDownloading(key)) {
                continue;
            }

            //已在静默下载列表中
            if (silentDownloadList.contains(key)) {
                continue;
            }

            return key;
        }

        return null;
    }

    /**
     * 获取已安装应用和未安装应用下载时的信息
     *
     * @return 已安装应用 + 未安装应用下载时的信息列表
     */
    public List<BaseGameInfo> getAllGameInfo() {
        // An exception keeps whatever was collected so far. The method returns a list, never null.
        List<BaseGameInfo> bsInfoList = new ArrayList<>();
        try {
            List<String> downloadKeys = new ArrayList<>();

            //下载信息
            List<GameDownloadInfo> downloadList = getDownloadManager().getDownloadList();

            //按下载时间排序
            if (downloadList != null && downloadList.size() > 0) {
                // Sorted with the newest startTime first.
                Collections.sort(downloadList, new Comparator<GameDownloadInfo>() {
                    @Override
                    public int compare(GameDownloadInfo o1, GameDownloadInfo o2) {
                        return Long.compare(o2.startTime, o1.startTime);
                    }
                });

                if (downloadList != null && downloadList.size() > 0) {
                    for (GameDownloadInfo info : downloadList) {
                        // Downloading and waiting records are left out. Records in any other state
                        // are collected, and each of their keys is noted once.
                        if (info.state != GameDownloadInfo.State.Downloading && info.state != GameDownloadInfo.State.Waiting) {
                            bsInfoList.add(info);
                            if (!downloadKeys.contains(info.key)) {
                                downloadKeys.add(info.key);
                            }
                        }
                    }
                }
            }

            //已安装信息
            List<LocalGameInfo> localGameInfoList = WorldDataManager.getInstance().getLocalGameInfo(0, false, true);

            // Installed games are appended oldest-opened first, and games never opened (open time
            // 0) are skipped. When an installed key also has a download record, that record is
            // removed, so the installed entry replaces it at the end. Example: downloads A(start
            // 200) and B(start 100), installed A(open 50), C(open 30) and D(open 0). The downloads
            // give [A, B]. C is appended, D is skipped, A's record is removed and A is appended,
            // giving [B, C, A].
            if (localGameInfoList != null && localGameInfoList.size() > 0) {
                //按打开时间排序
                Collections.sort(localGameInfoList, new Comparator<LocalGameInfo>() {
                    @Override
                    public int compare(LocalGameInfo lhs, LocalGameInfo rhs) {
                        return Long.compare(lhs.getOpenTime(), rhs.getOpenTime());
                    }
                });

                for (LocalGameInfo info : localGameInfoList) {
                    if (info.getOpenTime() == 0) {
                        continue;
                    }
                    if (downloadKeys.contains(info.key)) {
                        GameDownloadInfo bsInfo = getDownloadManager().getDownloadInfo(info.key);
                        if (bsInfo != null) {
                            bsInfoList.remove(bsInfo);
                        }
                    }
                    bsInfoList.add(info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bsInfoList;
    }

    public GameDownloadInfo getDownloadingInfo(String key) {
        return getDownloadManager().getDownloadingInfo(key);
    }

    public GameDownloadInfo getDownloadInfo(String key) {
        return getDownloadManager().getDownloadInfo(key);
    }

    /**************************游戏进行***************************/

    /**
     * 开始游戏
     *
     * @param key        进行游戏应用
     * @param classifyId 进行游戏分类
     */
    public boolean startGame(String key, String classifyId, int resourceType) {
        // Builds the launch configuration. Returns false without storing anything when the game is
        // neither an available installed package nor a default game.
        GameConfig gameConfig = null;
        if (isInstall(key)) {
            LocalGameInfo info = WorldDataManager.getInstance().getLocalGameInfo(key);
            if (info != null) {
                // An unusable installed package is deleted in the background. The launch then
                // falls through to the default-game check, which can still succeed for a built-in
                // game.
                if (info.isAvailable()) {
                    gameConfig = new GameConfig(info, classifyId);
                    gameConfig.startGameCount = StartGameCount;
                    // Read before clearRewardGame below wipes the marker, so this launch still
                    // records that the game was unlocked by reward.
                    gameConfig.isRewarded = WorldGameManager.getInstance().isRewardSelfPack(key);
                } else {
                    //子包不可用时异步删除
                    deleteGameAsync(key);

                    if (App.get().debug) {
                        ToastUtil.toastShort("子包不可用：" + info.errorMsg);
                    }
                    LogUtil.e("WorldGame", "子包不可用：" + info.errorMsg);
                }
            }
        }

        if (gameConfig == null) {
            if (WorldDataManager.getInstance().isDefaultGame(key)) {
                gameConfig = new GameConfig();
                gameConfig.ident = key;
                // first is 1 only when no open time is stored for the key.
                gameConfig.first = AppSPUtil.getOpenTime(key) == 0 ? 1 : 0;
                gameConfig.startGameCount = StartGameCount;
                gameConfig.classifyId = "0";
                gameConfig.isDefault = true;
            }
        }

        if (gameConfig != null) {
            // The config is stored as JSON under the game key. Clearing the reward marker
            // afterwards means this launch uses up a reward unlock.
            AppGlobal.setGameConfig(key, new Gson().toJson(gameConfig));

            clearRewardGame(key);
            return true;
        }

        return false;
    }

    public void onGameOpen(String key, String classifyId, int type) {
        WorldDataManager.getInstance().onGameOpen(key, type);
    }


    /**************************应用状态判断***************************/

    /**
     * 应用是否已安装
     *
     * @param key 应用id
     *
     * @return true已安装，false未安装
     */
    public boolean isInstall(String key) {
        // Installed means the data manager holds a LocalGameInfo for the key. A blank key is never
        // installed.
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return WorldDataManager.getInstance().getLocalGameInfo(key) != null;
    }

    /**
     * 已安装游戏是否是最新版本
     *
     * @param key 应用id
     */
    public boolean isUpToDate(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        // A default game counts as up to date without an installed package. Any other uninstalled
        // game does not, which keeps it a candidate for silent download.
        if (!isInstall(key)) {
            if (WorldDataManager.getInstance().isDefaultGame(key)) {
                return true;
            }
            return false;
        }

        //不是国际版，不会更新
        if (!ApkUtil.isInternationalApp()) {
            return true;
        }

        LocalGameInfo info = WorldDataManager.getInstance().getLocalGameInfo(key);
        if (info != null) {
            return info.isUpToDate();
        }

        return false;
    }

    /**
     * 删除应用
     *
     * @param key 应用id
     */
    public void deleteGame(String key) {
        // Removes the download record first, then the installed data with a refresh. The async
        // variant calls the asynchronous counterparts of both.
        getDownloadManager().remove(key);
        WorldDataManager.getInstance().removeGameAndRefresh(key);
    }

    /**
     * 删除应用-异步
     *
     * @param key 应用id
     */
    public void deleteGameAsync(String key) {
        getDownloadManager().removeAsync(key);
        WorldDataManager.getInstance().removeGameAsync(key);
    }

    /**
     * 删除应用
     *
     * @param gameIds 应用id
     */
    public void deleteGameList(List<String> gameIds) {
        // Download records are removed one by one, then the installed entries go in a single batch
        // call. Null or empty input does nothing.
        if (gameIds != null && gameIds.size() > 0) {
            for (String key : gameIds) {
                getDownloadManager().remove(key);
            }
            WorldDataManager.getInstance().removeGameList(gameIds);
        }
    }

    /**
     * 删除应用-异步
     *
     * @param gameIds 应用id
     */
    public void deleteGameListAsync(List<String> gameIds) {
        // Only the download removals are asynchronous here. The installed entries go through the
        // same removeGameList call as in deleteGameList.
        if (gameIds != null && gameIds.size() > 0) {
            for (String key : gameIds) {
                getDownloadManager().removeAsync(key);
            }
            WorldDataManager.getInstance().removeGameList(gameIds);
        }
    }

    /**
     * 是否是免费的
     *
     * @param bsInfo 单包信息
     *
     * @return true免费，false收费
     */
    public static boolean isFree(BaseGameInfo bsInfo) {
        // Missing info counts as free. Otherwise the decision uses the bean from bsInfo.
        if (bsInfo == null) {
            return true;
        }
        return isFree(bsInfo.getGameAndVideoBean());
    }

    /**
     * 数据是否是免费的
     */
    public static boolean isFree(GameAndVideoBean data) {
        if (data == null) {
            return true;
        }
        // Only pay type 3 is treated as paid; every other value, including 0, counts as free.
        return data.getPayType() != 3;
    }

    /**
     * 是否解锁
     *
     * @param bsInfo 单包信息
     *
     * @return true解锁，false未解锁
     */
    public boolean isUnLock(BaseGameInfo bsInfo) {
        return isUnLock(bsInfo, false);
    }

    /**
     * 是否是试玩
     */
    public boolean isTrial(BaseGameInfo bsInfo) {
        // The current catalog entry's tag takes precedence, and the tag in bsInfo is used only
        // when the catalog has no entry. Tag 3 marks a trial.
        if (bsInfo == null) {
            return false;
        }
        GameAndVideoBean data = WorldDataManager.getInstance().getGameInfo(bsInfo.getIdent());
        if (data != null) {
            return data.getTag() == 3;
        }
        return bsInfo.getTag() == 3;
    }

    /**
     * 是否解锁
     *
     * @param bsInfo        单包信息
     * @param isShowWarning 是否显示提示语
     *
     * @return true解锁，false未解锁
     */
    public boolean isUnLock(BaseGameInfo bsInfo, boolean isShowWarning) {
        // The checks run in order and the first match unlocks. They are: null info; the global
        // unlock-all switch, which skips VIP-only games; world VIP, which unlocks always when
        // isShowWarning is true and otherwise only outside the unlock animation; a reward marker;
        // trial status; and finally the free check. Example: a non-VIP-only game with pay type 3
        // and tag other than 3 stays locked when unlock-all is off and there is no VIP or marker.
        if (bsInfo == null) {
            return true;
        }

        //开放全部
        if (AppGlobal.commonConfig.mUnLockAllGame && !bsInfo.isVip()) {
            return true;
        }

        //VIP非开屏领取界面
        if (AppGlobal.isWorldVip()) {
            if (isShowWarning) {
                return true;
            }
            //不在解锁动画中
            if (!AppGlobal.startUnLockAni) {
                return true;
            }
        }

        //自播放解锁
        if (WorldGameManager.getInstance().isRewardSelfPack(bsInfo.getIdent())) {
            return true;
        }

        //试玩
        if (WorldGameManager.getInstance().isTrial(bsInfo)) {
            return true;
        }

        return WorldGameManager.isFree(bsInfo);
    }

    /***********************配置、计数相关********************************/

    /**
     * 保存当前场景索引及场景总数
     *
     * @param key
     * @param sceneIndex
     * @param total
     */
    @IPCAnnotation
    public static void setCurScene(String key, int sceneIndex, int total) {
        // Static, so it needs neither an instance nor init. A blank key is logged and then
        // ignored.
        LogUtil.e("setCurScene " + key + " " + sceneIndex + " " + total);
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // The index and the total go to the same per-game "subspack" store under separate names.
        // getCurScene reads back only the index.
        GameConfigSpUtil.getInstance()
                .getMultipleParam("subspack")
                .putInt(key, "config_scene_index", sceneIndex);
        GameConfigSpUtil.getInstance()
                .getMultipleParam("subspack")
                .putInt(key, "config_scene_total_count",
                        total);
    }

    public int getCurScene(String key) {
        if (TextUtils.isEmpty(key)) {
            return 0;
        }

        // Returns 0 both for a blank key and for a game with no stored index.
        int keyNum = GameConfigSpUtil.getInstance()
                .getMultipleParam("subspack")
                .getInt(key, "config_scene_index",
                        0);
        LogUtil.e("getCurScene " + key + " " + keyNum);
        return keyNum;
    }

    /**
     * 领取自播放的解锁
     */
    public boolean isRewardSelfPack(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        // The marker is the Once tag built by getRewardSelfPackTag. setRewardSelfPack and
        // setNewPopSelfPack set it, clearRewardGame removes it, and startGame clears it on every
        // successful launch.
        return Once.beenDone(2, getRewardSelfPackTag(key));
    }

    public boolean isVipExclusive(String key) {
        // Catalog lookup without a type; an unknown key is not VIP-exclusive.
        BaseGameInfo bsInfo = WorldDataManager.getInstance().getGameInfo(key);
        if (bsInfo != null) {
            return bsInfo.isVip();
        }
        return false;
    }

    public boolean isDownloading(String key) {
        return getDownloadManager().isDownloading(key);
    }

    public boolean isAvailable(String key) {
        // Available means present in the type 0 catalog, the same type the batch download uses.
        return WorldDataManager.getInstance().contain(0, key);
    }

    public boolean isAvailable(int type, String key) {
        return WorldDataManager.getInstance().contain(type, key);
    }

    public boolean isPlayed(String key) {
        // Played means a stored open time above zero, the same value startGame uses to set first.
        return AppSPUtil.getOpenTime(key) > 0L;
    }

    /***********************领取自播放游戏********************************/

    public void setRewardSelfPack(String key) {
        Once.markDone(getRewardSelfPackTag(key));
    }

    /**
     * Writes the same tag as setRewardSelfPack, so either call unlocks the game through
     * isRewardSelfPack.
     */
    public void setNewPopSelfPack(String key) {
        Once.markDone(getRewardSelfPackTag(key));
    }

    public void clearRewardGame(String key) {
        Once.clearDone(getRewardSelfPackTag(key));
    }

    public static String getRewardSelfPackTag(String key) {
        // Example: key "abc" gives "Reward_selfPack_abc", and a null key gives
        // "Reward_selfPack_null".
        return "Reward_selfPack_" + key;
    }

    /***********************用户信息更新********************************/

    public static void tryToUpdateUserInfo() {
        // Calls AccountPao.updateUserInfo at most once, when any of three cases holds. The first
        // two are a VIP flag still set after the matching paid status is gone, for either VIP
        // kind. The third is neither VIP flag set while a stored code-exchange success flag is
        // true. Exceptions are printed and swallowed.
        boolean needRefresh = false;
        try {
            //其他vip过期需要更新信息
            if (AppGlobal.isJalnorenVip() && !AccountPao.isPaid()) {
                needRefresh = true;
            }

            //综合vip过期需要更新信息
            if (AppGlobal.isWorldVip() && !AccountPao.isWorldPaid()) {
                needRefresh = true;
            }

            if (!AppGlobal.isJalnorenVip() && !AppGlobal.isWorldVip()
                    && AppGlobal.getBoolean("GLOBAL_CODE_EXCHANGE_SUCCESS")) {
                needRefresh = true;
            }

            if (needRefresh) {
                AccountPao.updateUserInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除指定游戏的缓存
     */
    public void removeGameCache(List<String> keys) {
        // Removes only download-manager records and leaves the installed data in WorldDataManager,
        // unlike deleteGame. Null input does nothing.
        if (keys != null) {
            for (String key : keys) {
                getDownloadManager().remove(key);
                LogUtil.e("WorldGameManager", "removeGameCache 删除游戏缓存：" + key);
            }
        }
    }

    public void refreshAllData() {
        // Posts the refresh through the data manager instead of running it here.
        WorldDataManager.getInstance().postRefreshAllData();
    }

    private IWorldDownloadManager getDownloadManager() {
        // Fetched from WorldDownloadManager.get() on each call instead of being cached in a field.
        return WorldDownloadManager.get();
    }

}
