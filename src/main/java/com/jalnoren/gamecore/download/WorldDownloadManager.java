/*
 * Schedules, tracks and persists game resource downloads through one shared instance. Each
 * download is a GameDownloadInfo record in a keyed map. Keys move between a queue (cacheList) and
 * an active list (downloadList). Transfers go to the dynamic manager when downloadType is 1,
 * otherwise to the default downloader. Progress arrives on an RxBus channel and is marked in
 * updateCacheList; a 200 ms timer tick then refreshes completion, posts notices, saves the map at
 * most every 3 s (unless forced), and moves queued keys into free active slots. Connectivity
 * broadcasts start a one-second delayed check that fails every unfinished task if no network
 * remains.
 */
package com.jalnoren.gamecore.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.app.App;
import com.jalnoren.app.C;
import com.jalnoren.baseservice.R;
import com.jalnoren.gamecore.WorldGameManager;
import com.jalnoren.gamecore.bean.GameAndVideoBean;
import com.jalnoren.gamecore.bean.GameDownloadInfo;
import com.jalnoren.gamecore.bean.LocalGameInfo;
import com.jalnoren.gamecore.manager.WorldDataManager;
import com.jalnoren.gamecore.WorldSoundManager;
import com.jalnoren.managers.ThreadManager;
import com.jalnoren.plugin.baseservice.PluginBaseService;
import com.jalnoren.utils.ChannelUtil;
import com.jalnoren.utils.FileUtils;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.SDCardUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.ralbetec.jalnoren.utils.RxBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import jonathanfinerty.once.Once;

import rx.Observable;
import rx.Subscriber;

/**
 * Shared through the static instance; creating any instance registers the bus subscriber, the
 * progress timer and the connectivity receiver.
 */
public class WorldDownloadManager extends BaseWorldDownloadManager {

    /**
     * File holding the persisted record map; saveDownloadInfos writes it, and initData reads it
     * once and then deletes it.
     */
    private static final String DOWNLOADCONFIGPATH = C.Path.SELF_PATH + File.separator + "game_resource/downloadInfo";

    /**
     * Cap on the active list when checkCacheList promotes queued keys; isBusy compares the queued
     * plus active count against it.
     */
    private static final int MAX_DOWNLOAD_COUNT = 3;
    /**
     * Minimum gap in ms between unforced saves. For example, saveTime 1000 and now 2500 gives a
     * distance of 1500, which is under 3000, so the save is skipped.
     */
    private static final long SAVE_DELAY_TIME = 3000;
    /**
     * Used as both the first delay and the period of the progress timer started in init.
     */
    private static final long UPDATE_DELAY = 200;
    /**
     * If an active record's lastUpdateTime is more than 5000 ms old, safeToPostProgress polls its
     * downloader for progress directly instead of waiting for a bus event.
     */
    private static final long UPDATE_DELAY_MAX = 5000;
    public static final String TAG = WorldGameManager.class.getSimpleName();
    /**
     * Created eagerly, so the listeners and timer start when the class is first loaded.
     */
    static WorldDownloadManager instance = new WorldDownloadManager();
    /**
     * Key to record map; initData may replace the whole map, so methods read the field each time
     * rather than caching it.
     */
    private Map<String, GameDownloadInfo> downloadInfoMap = Collections.synchronizedMap(new HashMap<String, GameDownloadInfo>());
    /**
     * Keys waiting for an active slot; only non-dynamic downloads are queued here by download.
     */
    private List<String> cacheList = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Keys whose transfer has been started, including dynamic ones, which download adds without
     * checking the cap.
     */
    private List<String> downloadList = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Keys whose progress or final state must be published on the next timer tick; the tick
     * empties it fully each run.
     */
    private List<String> updateCacheList = Collections.synchronizedList(new ArrayList<String>());
    private List<String> downloadInterruptKeyList = new ArrayList<>();
    //记录下上次保存的时间
    private long saveTime = 0;
    /**
     * Bound to the main looper, so the delayed network check in waitNetWorkConnected runs on the
     * UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private DefaultGameDownload defaultGameDownload;
    /**
     * Set only when the background job in initData ends; until then download returns UNKNOWN.
     */
    private boolean hasInit = false;
    //是否进度上报中
    private boolean progressPosting = false;
    /**
     * Kept so registerDownloadListener can drop a previous subscription before subscribing again.
     */
    private Observable<WorldBaseDownloadInfo> observable;

    public static WorldDownloadManager get() {
        return instance;
    }

    /**
     * Calls init, so every construction repeats the listener, timer and receiver registration.
     */
    public WorldDownloadManager() {
        init();
    }

    /**
     * Subscribes to download events first, then starts the interval timer, then listens for
     * connectivity changes; the timer's only work per tick is safeToPostProgress.
     */
    private void init() {
        //注册下载监听
        registerDownloadListener();
        //启动进度上报计时脚步
        Observable.interval(UPDATE_DELAY, UPDATE_DELAY, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        LogUtil.e(TAG, "进度更新心跳结束？？？？？？");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "进度更新心跳异常！！！！！！" + e.getMessage());
                    }

                    @Override
                    public void onNext(Long aLong) {
                        try {
                            // Skips a tick while the previous call has not returned, so slow
                            // progress passes are not stacked.
                            if (!progressPosting) {
                                //进度上报中
                                progressPosting = true;
                                safeToPostProgress();
                                progressPosting = false;
                            }
                        } catch (Exception e) {
                            // Cleared on error so one exception does not stop every later tick.
                            progressPosting = false;
                            e.printStackTrace();
                        }
                    }
                });
        //注册网络监听
        IntentFilter filter = new IntentFilter();
        // Connectivity broadcasts drive NetworkChang.onReceive, which may start the delayed
        // network check.
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkChang = new NetworkChang();
        // Registration failures are swallowed; the manager then runs without connectivity
        // handling.
        try {
            App.get().registerReceiver(networkChang, filter);
        } catch (Exception e) {
        }
    }

    @Override
    public void initData() {
        // Returns only after an earlier run has set hasInit at the end of its background job.
        if (hasInit) {
            return;
        }
        ThreadManager.getInstance().run(new Runnable() {
            @Override
            public void run() {
                // On the first run, Once reports not done, so the mark is set and the download
                // cache directory is wiped, leaving the current map in place. On later runs, the
                // saved map is read and its file deleted so it is consumed once.
                boolean removeOver = Once.beenDone(1, "WdDownload.Clear");
                if (!removeOver) {
                    //清除过期的下载内容
                    Once.clearAndMarkDone("WdDownload.Clear");
                    removeUnAvailableData();
                } else {
                    Map<String, GameDownloadInfo> savedMap = GameDownloadUtil.readKeyChainFile(DOWNLOADCONFIGPATH,
                            GameDownloadInfo.class);
                    // A failed read yields null, which the following check replaces with an empty
                    // map.
                    downloadInfoMap = savedMap == null ? null : Collections.synchronizedMap(savedMap);
                    FileUtils.delete(DOWNLOADCONFIGPATH);
                }
                if (downloadInfoMap == null) {
                    downloadInfoMap = Collections.synchronizedMap(new HashMap<String, GameDownloadInfo>());
                }
                // Keys are copied before the loop because removeAsync changes the map from another
                // thread. Each restored record is removed and cancelled with both downloaders, so
                // saved records are cleared rather than resumed.
                List<String> keyList = new ArrayList<>(downloadInfoMap.keySet());
                if (keyList.size() > 0) {
                    for (String key : keyList) {
                        removeAsync(key);
                    }
                }
                // Set on the worker thread, so download may still see false briefly after initData
                // returns.
                hasInit = true;
            }
        });
    }

    /**
     * 清除过期或无法验证的下载记录
     */
    private void removeUnAvailableData() {
        //清除下载缓存
        SDCardUtil.deleteDir4SDCard(GameDownloadUtil.getDownloadCachePath());
    }

    /**
     * 注册下载监听
     */
    private void registerDownloadListener() {
        // Re-registering first drops any earlier subscription so events are not handled twice.
        if (observable != null) {
            unRegister();
        }
        // Listens on the WorldBaseDownloadInfo.TAG channel for progress events from either
        // downloader.
        observable = RxBus.get().register(WorldBaseDownloadInfo.TAG, WorldBaseDownloadInfo.class);
        observable
                .onBackpressureDrop()
                .subscribe(new Subscriber<WorldBaseDownloadInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(WorldBaseDownloadInfo info) {
                        // Null events and events without a key are ignored before any state
                        // changes.
                        if (info == null) {
                            return;
                        }
                        try {
                            LogUtil.e(TAG, " 收到下载更新RxBus:" + info.toString());
                            if (TextUtils.isEmpty(info.getKey())) {
                                return;
                            }
                            // update returns true only when a record exists and its progress
                            // changed, so the lookup below finds a record.
                            boolean update = update(info);
                            if (update) {
                                LogUtil.e(TAG, "进度有更新:" + info.getKey());
                                // Only records still in Waiting react here; a progress event for
                                // such a record triggers the failure path or the network check.
                                GameDownloadInfo downloadInfo = getDownloadInfo(info.getKey());
                                //只有为等待下载的数据会发送通知
                                if (downloadInfo.state == GameDownloadInfo.State.Waiting) {
                                    //华为国际版屏蔽所有下载
                                    if (ChannelUtil.isHuaweiInternational()) {
                                        // A channel check from ChannelUtil blocks all downloads:
                                        // the record is marked failed and queued so the next tick
                                        // posts the failure and removes it.
                                        downloadInfo.setFailed(-999, "");
                                        updateProgress(downloadInfo.key);
                                    } else {
                                        // Otherwise starts the delayed network check, which is a
                                        // no-op if one is pending or nothing is active.
                                        waitNetWorkConnected();
                                    }
                                }
                            } else {
                                LogUtil.e(TAG, "进度无更新:" + info.getKey());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Drops the stored subscription from RxBus and clears the field.
     */
    private void unRegister() {
        if (observable != null) {
            RxBus.get().unregister("Download", observable);
            observable = null;
        }
    }

    /**
     * 下载资源
     *
     * @param gameAndVideoBean
     * @param openNotice
     * @return
     */
    @Override
    public int download(GameAndVideoBean gameAndVideoBean, Map<String, Object> extras, boolean openNotice) {
        LogUtil.e("Test666", "=========checkUnLock============107=============");
        // Rejects work before initData has finished and when no bean is given, returning UNKNOWN
        // in both cases.
        if (!hasInit) {
            return ReturnState.UNKNOWN;
        }
        //数据没有准备好
        if (gameAndVideoBean == null) {
            return ReturnState.UNKNOWN;
        }
        LogUtil.e("Test666", "=========checkUnLock============108=============");
        // An active or queued key in Downloading or Waiting state is not started again. With
        // openNotice set, it shows a toast, plays sound effect 1 and queues a progress repost.
        if (isDownloading(gameAndVideoBean.ident)) {
            //正在下载中
            if (openNotice) {
                ToastUtil.showToastShort(UIUtil.getString(R.string.download_downloading));
                //播放音效
                if (PluginBaseService.isForeground) {
                    HandlerUtil.postTaskDelay(new Runnable() {
                        @Override
                        public void run() {
                            WorldSoundManager.getInstance().playEffectOnlyWorldMainActivity(1);
                        }
                    }, 1);
                }
                // Queuing the key makes the next tick call postNotice, which reposts the record on
                // the bus because openNotice is true.
                updateProgress(gameAndVideoBean.ident);
            }
            return ReturnState.DOWNLOADING;
        }
        //构建下载资源
        GameDownloadInfo gameDownloadInfo = createDownloadInfo(gameAndVideoBean, extras);
        if (gameDownloadInfo == null) {
            return ReturnState.UNKNOWN;
        }
        //是否弹框
        gameDownloadInfo.openNotice = openNotice;
        // A startDownloadTime of 0 means the record was never started; startDownload sets it to
        // the current time on the first start and to -1 on later starts.
        boolean newDownload = gameDownloadInfo.startDownloadTime == 0;
        // A key already active keeps Downloading; any other state is reset to Waiting, and
        // checkDownloadList later restarts Waiting entries.
        if (downloadList.contains(gameDownloadInfo.key)) {
            if (gameDownloadInfo.state != GameDownloadInfo.State.Downloading) {
                gameDownloadInfo.state = GameDownloadInfo.State.Waiting;
            }
        } else {
            gameDownloadInfo.state = GameDownloadInfo.State.Waiting;
            // Dynamic downloads start at once, bypassing the queue and the cap; remove-then-add
            // avoids duplicates and moves the key to the end.
            if (gameDownloadInfo.downloadType == 1) {
                if (startDownload(gameDownloadInfo)) {
                    downloadList.remove(gameDownloadInfo.key);
                    downloadList.add(gameDownloadInfo.key);
                }
            } else {
                // Other downloads join the end of the queue, and checkCacheList starts them when a
                // slot is free.
                cacheList.remove(gameDownloadInfo.key);
                cacheList.add(gameDownloadInfo.key);
            }

        }
        // The record is stored even when startDownload failed, so the failure state stays visible
        // through getDownloadInfo.
        downloadInfoMap.put(gameDownloadInfo.key, gameDownloadInfo);
        LogUtil.e("Test666", "=========checkUnLock============109=============");
        // With openNotice, the start toast, a bus notice and sound effect 0 follow. Otherwise an
        // analytics event tagged as new or resumed is recorded, based on the earlier
        // startDownloadTime.
        if (openNotice) {
            ToastUtil.showToastShort(App.get().getString(R.string.download_start));
            postNotice(gameDownloadInfo);
            //播放音效
            if (PluginBaseService.isForeground) {
                HandlerUtil.postTaskDelay(new Runnable() {
                    @Override
                    public void run() {
                        WorldSoundManager.getInstance().playEffectOnlyWorldMainActivity(0);
                    }
                }, 1);
            }
        } else {
            if (newDownload) {
                AiolosAnalytics.get().recordEvent("d6b405fb-7e9d-4299-89d5-480b7d6d670b", gameDownloadInfo.key + "_新下载");
            } else {
                AiolosAnalytics.get().recordEvent("d6b405fb-7e9d-4299-89d5-480b7d6d670b", gameDownloadInfo.key + "_继续下载");
            }
        }
        return ReturnState.SUCCESS;
    }

    /**
     * 构建下载资源
     *
     * @param gameAndVideoBean
     * @return
     */
    private GameDownloadInfo createDownloadInfo(GameAndVideoBean gameAndVideoBean, Map<String, Object> extras) {
        // The type comes from whether the dynamic manager supports the bean: 1 if supported, 0
        // otherwise.
        String key = gameAndVideoBean.getIdent();
        GameDownloadInfo downloadInfo = getDownloadInfo(key);
        int downloadType = getDownloadType(gameAndVideoBean);
        // An existing record is reused only when its type matches. Its extras are replaced only
        // when a non-empty extras map is passed.
        if (downloadInfo != null) {
            //是否是可用的下载资源
            if (downloadInfo.downloadType == downloadType) {
                if (extras != null && extras.size() > 0) {
                    downloadInfo.clearExtras();
                    downloadInfo.putExtras(extras);
                }
                return downloadInfo;
            } else {
                // On a type change, the old record is removed and cancelled with both downloaders
                // before a new one is built.
                remove(key);
            }
        }
        //生成新的下载任务
        LocalGameInfo localGameInfo = WorldDataManager.getInstance().getLocalGameInfo(key);
        // The local game info is dropped in three cases: the new download is dynamic, the local
        // copy was dynamic, or the local md5 differs from the bean's md5Hash. For example, local
        // md5 "a" against bean md5Hash "b" leads to a full download.
        if (downloadType == 1) {
            localGameInfo = null;
            LogUtil.e("Test666", "创建下载对象：支持Bundle下载");
        } else if (localGameInfo != null && localGameInfo.downloadType == 1) {
            localGameInfo = null;
            LogUtil.e("Test666", "最新版本不支持Bundle下载，本地为Bundle下载");
        } else if (localGameInfo != null && !TextUtils.equals(localGameInfo.md5, gameAndVideoBean.md5Hash)) {
            localGameInfo = null;
            LogUtil.e("Test666", "创建下载对象：子包有更新,重新下载");
        }
        downloadInfo = new GameDownloadInfo(gameAndVideoBean, localGameInfo, downloadType);
        // If the record built on the local info has nothing to download, the key is removed and
        // the record is rebuilt without local info.
        if (downloadInfo.getDownloadList().size() == 0) {
            remove(downloadInfo.key);
            downloadInfo = new GameDownloadInfo(gameAndVideoBean, null, downloadType);
        }
        downloadInfo.putExtras(extras);
        return downloadInfo;
    }

    /**
     * 更新进度
     *
     * @param info
     * @return
     */
    private boolean update(WorldBaseDownloadInfo info) {
        // Null or key-less events return false without touching any state.
        if (info == null) {
            return false;
        }
        String key = info.getKey();
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        GameDownloadInfo gameDownloadInfo = downloadInfoMap.get(key);
        // A forced event for an unknown key creates a record from the game info, marked
        // Downloading with notices off, so downloads started elsewhere are tracked.
        if (gameDownloadInfo == null && info.forceUpdate) {
            gameDownloadInfo = createDownloadInfo(WorldDataManager.getInstance().getGameInfo(key), null);
            if (gameDownloadInfo != null) {
                gameDownloadInfo.openNotice = false;    //普通通知
                gameDownloadInfo.state = GameDownloadInfo.State.Downloading;    //默认为正在下载
                downloadInfoMap.put(info.key, gameDownloadInfo);
            }
        }
        if (gameDownloadInfo == null)
            return false;
        // Only an actual progress change queues the key, once, for the next tick.
        boolean update = gameDownloadInfo.updateProgress(info);
        if (update) {
            if (!updateCacheList.contains(key)) {
                updateCacheList.add(key);
            }
        }
        return update;
    }

    /**
     * Looks up the record and delegates; empty keys are ignored.
     */
    public void refreshProgress(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        refreshProgress(getDownloadInfo(key));
    }

    /**
     * 更新进度
     *
     * @param downloadInfo
     */
    public void refreshProgress(GameDownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return;
        }
        // Failed records are only logged here; postNotice performs their cleanup.
        if (downloadInfo.state == GameDownloadInfo.State.Failed) {
            LogUtil.e(TAG, "下载失败：" + downloadInfo.key + "  refreshProgress");
        } else if (downloadInfo.getRealProgress() == 100) {
            if (!WorldDataManager.getInstance().updateGameInfo(downloadInfo)) {
                //更新游戏信息失败，视为下载失败
                downloadInfo.setFailed(-999, "");
                LogUtil.e(TAG, "下载失败：" + downloadInfo.key + "  refreshProgress1");
            } else {
                downloadInfo.state = GameDownloadInfo.State.Completed;
                //记录游戏下载的用时
                if (downloadInfo.startDownloadTime > 0) {
                    AiolosAnalytics.get().endEvent("0e4c5216-0687-4e44-9c19-9a1bfa1d7cc9");
                    if (!downloadInfo.openNotice) {
                        AiolosAnalytics.get().recordEvent("472d8064-e09d-41d0-834d-1a84228d5039", downloadInfo.key + "_新下载");
                    }
                } else {
                    if (!downloadInfo.openNotice) {
                        AiolosAnalytics.get().recordEvent("472d8064-e09d-41d0-834d-1a84228d5039", downloadInfo.key + "_继续下载");
                    }
                }
                // The completion toast and success event are only for downloads the user started
                // with notices on.
                if (downloadInfo.openNotice) {
                    ToastUtil.showToastShort(App.get().getString(R.string.download_completed));
                    //记录下载成功事件
                    AiolosAnalytics.get().recordEvent("60cba329-2394-401d-96a0-ca17c629629d", downloadInfo.key, NetUtil.getNetString());
                }
            }
        }
        LogUtil.e("WorldGameManager", downloadInfo.key + " progress:" + downloadInfo.getRealProgress());
    }

    /**
     * 保存下载配置
     *
     * @param forceSave 是否强制保存
     */
    private void saveDownloadInfos(boolean forceSave) {
        // The distance > 0 check means a zero or negative gap (clock moved back) does not block a
        // save. Only positive gaps under 3000 ms skip an unforced save.
        long distance = System.currentTimeMillis() - saveTime;
        //时间未到，或者距离上次保存的时间便宜范围不对
        if (!forceSave && (distance < SAVE_DELAY_TIME && distance > 0)) {
            return;
        }
        //保存下载任务
        saveTime = System.currentTimeMillis();
        ThreadManager.getInstance().run(new Runnable() {
            @Override
            public void run() {
                // The current map is captured once and copied under its own lock, since copying a
                // synchronizedMap iterates it and needs manual synchronization.
                Map<String, GameDownloadInfo> map = downloadInfoMap;
                Map<String, GameDownloadInfo> snapshot;
                synchronized (map) {
                    snapshot = new HashMap<>(map);
                }
                GameDownloadUtil.writeKeyChainFile(DOWNLOADCONFIGPATH, snapshot);
            }
        });
    }

    /**
     * 安全的进度上报，包括非0状态
     */
    private synchronized void safeToPostProgress() {
        // While a network check is pending, the whole tick is skipped: no polling, no notices, no
        // saves and no promotion.
        if (waitNetRunnable != null) {
            return;
        }
        //主动触发刷新
        for (String key : new ArrayList<>(downloadList)) {
            // Keys already queued for publishing are not polled again.
            if (TextUtils.isEmpty(key) || updateCacheList.contains(key)) {
                continue;
            }
            GameDownloadInfo downloadInfo = downloadInfoMap.get(key);
            if (downloadInfo == null) {
                continue;
            }
            // Finished records are queued so refreshProgress can commit them. Stale records are
            // polled from their downloader and queued only if the poll changed progress.
            if (downloadInfo.getRealProgress() == 100) {
                updateCacheList.add(key);
            } else if (System.currentTimeMillis() - downloadInfo.lastUpdateTime > UPDATE_DELAY_MAX) {
                //内部会检查进度是否有更新
                if (waitNetRunnable != null) {
                    //可能会有弹窗
                    return;
                }
                boolean update = downloadInfo.updateProgress(getBaseDownloadInfo(downloadInfo));
                if (update) {
                    updateCacheList.add(key);
                }
            }

        }
        //更新进度
        while (updateCacheList.size() > 0) {
            // Removes by value, dropping the first occurrence of the head key; the loop runs until
            // every queued key, including those added meanwhile, is handled.
            String key = updateCacheList.get(0);
            updateCacheList.remove(key);
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            // refreshProgress runs before postUpdate so postNotice sees the final Completed or
            // Failed state and cleans up the lists and map.
            refreshProgress(key);
            postUpdate(key);
        }
        //保存下载状态
        saveDownloadInfos(false);
        //检查 cache list是否达到3个下载
        checkCacheList();
    }

    /**
     * 检测是否可以开始下载
     */
    private synchronized void checkCacheList() {
        // Without network, nothing is checked or promoted. Otherwise active entries are validated
        // first, then queued keys are moved to the active list until three are active.
        if (!NetUtil.isNetActive()) {
            //网络没有连接
            return;
        }
        //检测下载列表中数据状态
        checkDownloadList();
        //从缓存列表中取出数据到下载列表
        while (downloadList.size() < MAX_DOWNLOAD_COUNT && cacheList.size() > 0) {
            // Each pass consumes the queue head. For example, one active key and a queue [a, b, c]
            // start a and b, leaving c queued.
            String key = cacheList.get(0);
            if (TextUtils.isEmpty(key)) {
                cacheList.remove(0);
                continue;
            }
            GameDownloadInfo downloadInfo = downloadInfoMap.get(key);
            // A queued record already in Downloading state is dropped from the queue without being
            // added to the active list.
            if (downloadInfo != null && downloadInfo.state != GameDownloadInfo.State.Downloading) {
                LogUtil.e(TAG, downloadInfo.key + "加入下载队列");
                if (startDownload(downloadInfo)) {
                    downloadList.add(key);
                }
            }
            // Removed by value after the start, so the head leaves the queue whether or not it
            // started.
            cacheList.remove(key);
        }
    }

    /**
     * 检测下载队列状态
     */
    private void checkDownloadList() {
        // Walks backwards because entries are removed by key during the loop, which keeps the
        // remaining lower indices valid.
        if (downloadList.size() > 0) {
            for (int i = downloadList.size() - 1; i >= 0; i--) {
                String key = downloadList.get(i);
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                GameDownloadInfo downloadInfo = downloadInfoMap.get(key);
                // An active key with no record is removed from both lists.
                if (downloadInfo == null) {
                    downloadList.remove(key);
                    cacheList.remove(key);
                    LogUtil.e(TAG, "出问题啦   找不到下载队列中的数据！！！");
                } else if (downloadInfo.state == GameDownloadInfo.State.Waiting) {
                    //状态异常
                    LogUtil.e(TAG, "下载队列中等待下载的数据    重新开始下载");
                    // Waiting entries are restarted unless a network check is pending.
                    if (waitNetRunnable == null) {
                        resumeDownload(downloadInfo);
                    }
                } else if (downloadInfo.state != GameDownloadInfo.State.Downloading) {
                    //状态不正确
                    LogUtil.e(TAG, "下载队列中有状态异常的数据   移除");
                    // Any state other than Waiting or Downloading (such as Paused, Failed or
                    // Completed) removes the key from both lists.
                    downloadList.remove(key);
                    cacheList.remove(key);
                }
            }
        }
    }

    /**
     * 开始下载
     */
    private boolean startDownload(GameDownloadInfo downloadInfo) {
        // Sets up timing and analytics, then dispatches to the downloader chosen by type.
        if (downloadInfo == null) {
            return false;
        }
        //记录游戏下载的用时
        if (downloadInfo.startDownloadTime == 0) {
            // The first start records the time and opens the timing event that refreshProgress
            // closes at 100 %.
            downloadInfo.startDownloadTime = System.currentTimeMillis();
            AiolosAnalytics.get().startEvent("0e4c5216-0687-4e44-9c19-9a1bfa1d7cc9", downloadInfo.key, NetUtil.getNetString());
        } else {
            // -1 marks a repeated start, so refreshProgress does not end the timing event and
            // download counts the next call as a resume.
            downloadInfo.startDownloadTime = -1;    //表示非第一次下载
        }
        //记录下载开始事件
        AiolosAnalytics.get().recordEvent("ED656D7FA_B725_4C0F_90E8_0CF7233307AD", downloadInfo.key, NetUtil.getNetString());
        try {
            // State becomes Downloading only if the downloader call returns normally. On an
            // exception, the record is marked Failed, and the method still returns true.
            getDownloadImpl(downloadInfo).download(downloadInfo);
            downloadInfo.state = GameDownloadInfo.State.Downloading;
        } catch (Exception e) {
            e.printStackTrace();
            //下载失败
            downloadInfo.setFailed(-999, "");
        }
        return true;
    }

    /**
     * 继续下载
     *
     * @param downloadInfo
     */
    private void resumeDownload(GameDownloadInfo downloadInfo) {
        // Resuming is the same call as starting; startDownload marks the record as a repeated
        // start.
        startDownload(downloadInfo);
    }

    /**
     * 移除下载资源
     *
     * @param key
     */
    @Override
    public boolean remove(String key) {
        // Clears the key everywhere and cancels it with both downloaders whatever its type. info
        // may be null if no record existed.
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        GameDownloadInfo info = downloadInfoMap.remove(key);
        cacheList.remove(key);
        downloadList.remove(key);
        getDynamicManager().cancel(key, info);
        getDefaultGameDownload().cancel(key, info);
        return true;
    }

    /**
     * 异步，耗时任务
     *
     * @param key
     */
    @Override
    public void removeAsync(final String key) {
        // Runs remove on a worker thread so cancelling does not block the caller.
        ThreadManager.getInstance().run(new Runnable() {
            @Override
            public void run() {
                remove(key);
            }
        });
    }

    /**
     * 暂停下载资源
     *
     * @param key
     */
    @Override
    public void pause(String key) {
        // The key leaves both lists even when no record exists; a record is paused with its
        // downloader and marked Paused.
        cacheList.remove(key);
        downloadList.remove(key);
        GameDownloadInfo downloadInfo = downloadInfoMap.get(key);
        if (downloadInfo == null) {
            return;
        }
        getDownloadImpl(downloadInfo).pause(downloadInfo.key);
        downloadInfo.state = GameDownloadInfo.State.Paused;
    }

    /**
     * 是否正在下载资源
     *
     * @param key
     * @return
     */
    @Override
    public boolean isDownloading(String key) {
        // A key counts only if it is queued or active and its record is Downloading or Waiting.
        // Stale keys without a record are cleaned from both lists here.
        if (downloadList.contains(key) || cacheList.contains(key)) {
            GameDownloadInfo downloadInfo = downloadInfoMap.get(key);
            if (downloadInfo == null) {
                //数据出错了
                downloadList.remove(key);
                cacheList.remove(key);
                return false;
            }
            if (downloadInfo.state == GameDownloadInfo.State.Downloading
                    || downloadInfo.state == GameDownloadInfo.State.Waiting) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否繁忙
     *
     * @return
     */
    @Override
    public boolean isBusy() {
        //任务总数是否达到三个
        return cacheList.size() + downloadList.size() >= MAX_DOWNLOAD_COUNT;
    }

    /**
     * 获取下载信息，正在下载中和已完成
     *
     * @param key
     * @return
     */
    @Override
    public GameDownloadInfo getDownloadInfo(String key) {
        // Returns null for an empty key or an empty map, otherwise the stored record, which may be
        // finished or failed.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (downloadInfoMap == null || downloadInfoMap.size() == 0) {
            return null;
        }
        return downloadInfoMap.get(key);
    }

    /**
     * 获取下载信息，只有正在下载中
     *
     * @param key
     * @return
     */
    @Override
    public GameDownloadInfo getDownloadingInfo(String key) {
        // Returns a record only while isDownloading holds for its key.
        if (!isDownloading(key)) {
            return null;
        }
        return getDownloadInfo(key);
    }

    /**
     * 获取所有下载列表
     *
     * @return
     */
    @Override
    public List<GameDownloadInfo> getDownloadList() {
        // Returns null rather than an empty list when there are no records, otherwise a new list
        // of the current records.
        if (downloadInfoMap == null || downloadInfoMap.size() == 0) {
            return null;
        }
        return new ArrayList<>(downloadInfoMap.values());
    }

    @Override
    public List<String> getDownloadInterruptList() {
        // Returns null when no keys are stored, otherwise the stored keys whose record is in
        // Interrupt state.
        if (downloadInterruptKeyList == null || downloadInterruptKeyList.size() == 0) {
            return null;
        }
        List<String> interruptList = new ArrayList<>();
        for (String key : downloadInterruptKeyList) {
            GameDownloadInfo info = getDownloadInfo(key);
            if (info != null && info.state == GameDownloadInfo.State.Interrupt) {
                interruptList.add(key);
            }
        }
        return interruptList;
    }

    /**
     * 更新进度
     *
     * @param key
     */
    private void postUpdate(String key) {
        // Looks up the record and hands it to postNotice; unknown or empty keys are ignored.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        GameDownloadInfo downloadInfo = downloadInfoMap.get(key);
        if (downloadInfo == null) {
            return;
        }
        //进度更新
        postNotice(downloadInfo);
    }

    /**
     * 获取进度信息
     *
     * @param downloadInfo
     * @return
     */
    private WorldBaseDownloadInfo getBaseDownloadInfo(GameDownloadInfo downloadInfo) {
        // Asks the downloader matching the record's type for its current progress of that key.
        if (downloadInfo == null) {
            return null;
        }
        return getDownloadImpl(downloadInfo).getWorldBaseDownloadInfo(downloadInfo.key);
    }

    /**
     * 获取默认下载代理类
     *
     * @return
     */
    private synchronized DefaultGameDownload getDefaultGameDownload() {
        // Created lazily under the instance lock so concurrent callers share one default
        // downloader.
        if (defaultGameDownload == null) {
            defaultGameDownload = new DefaultGameDownload();
        }
        return defaultGameDownload;
    }

    /**
     * 获取动态下载代理类
     *
     * @return
     */
    private WorldDynamicManager getDynamicManager() {
        return WorldDynamicManager.getInstance();
    }

    /**
     * Adds the key once to the publish queue; the next timer tick refreshes and posts it.
     */
    @Override
    public void updateProgress(String key, boolean force) {
        if (!updateCacheList.contains(key)) {
            updateCacheList.add(key);
        }
    }

    /**
     * Same queueing as the two-argument form, used internally to request a repost on the next
     * tick.
     */
    public void updateProgress(String key) {
        if (!updateCacheList.contains(key)) {
            updateCacheList.add(key);
        }
    }

    /**
     * 消息通知。主要在此添加弹窗提示
     *
     * @param downloadInfo
     */
    private void postNotice(GameDownloadInfo downloadInfo) {
        // Failed and Completed records are cleaned up first; then the record is posted on the
        // "GameDownload" bus channel.
        if (downloadInfo == null) {
            return;
        }
        //发送下载信息
        if (downloadInfo.state == GameDownloadInfo.State.Failed) {
            LogUtil.e(TAG, "下载失败：" + downloadInfo.key + "  postNotice");
            // Removes the record, shows a toast if notices are on, and forces a save.
            onDownloadFailed(downloadInfo);
        } else if (downloadInfo.state == GameDownloadInfo.State.Completed) {
            onDownloadSuccess(downloadInfo);
        }
        //主动弹框和下载完成不可关闭
        if (downloadInfo.openNotice || downloadInfo.state == GameDownloadInfo.State.Completed) {
            // Posted only for user-started downloads or completed ones, so a silent download
            // reports its completion but not its progress.
            RxBus.get().post("GameDownload", downloadInfo);
        }
    }

    /**
     * 下载成功时的处理
     *
     * @param downloadInfo
     */
    private void onDownloadSuccess(GameDownloadInfo downloadInfo) {
        // Drops the key from both lists and the map, so getDownloadInfo returns null once a
        // download has succeeded.
        if (downloadInfo == null) {
            return;
        }
        LogUtil.e(TAG, "下载成功：" + downloadInfo.key);
        downloadList.remove(downloadInfo.key);
        cacheList.remove(downloadInfo.key);
        downloadInfoMap.remove(downloadInfo.key);
        // Success analytics are recorded only for dynamic downloads.
        if (downloadInfo.downloadType == 1) {
            //记录下载成功事件
            AiolosAnalytics.get().recordEvent("F1F94A8B8_82D2_5915_E506_7D6F61D6B072", downloadInfo.key, NetUtil.getNetString());
            AiolosAnalytics.get().endEvent("P10D9AFFC_08CB_2021_12F5_3C7A968917B9");
        }
        onDownloadCompleted(downloadInfo);
    }

    /**
     * 下载失败时的处理
     *
     * @param downloadInfo
     */
    private void onDownloadFailed(GameDownloadInfo downloadInfo) {
        // remove also cancels the key with both downloaders and drops its record.
        if (downloadInfo == null) {
            return;
        }
        downloadList.remove(downloadInfo.key);
        LogUtil.e(TAG, "下载失败：\n" + downloadInfo.key + " progress:" + downloadInfo.getRealProgress());
        remove(downloadInfo.key);
        //提示
        if (downloadInfo.openNotice) {
            ToastUtil.showToastShort(App.get().getString(R.string.download_failed));
        }
        //记录下载失败事件
        if (downloadInfo.downloadType == 1) {
            AiolosAnalytics.get().recordEvent("N9E7FBBA3_ED09_C367_57D7_AF92DE987A83", downloadInfo.key, downloadInfo.errorMsg);
        }
        onDownloadCompleted(downloadInfo);
    }

    /**
     * 下载完成的处理
     *
     * @param downloadInfo
     */
    private void onDownloadCompleted(GameDownloadInfo downloadInfo) {
        // Forces a save so the persisted map reflects the removed record without waiting for the
        // throttle.
        LogUtil.e(TAG, "下载结束：" + downloadInfo.key);
        saveDownloadInfos(true);
    }

    /**
     * 获取代理类
     *
     * @param downloadInfo
     * @return
     */
    private BaseWorldDownload getDownloadImpl(GameDownloadInfo downloadInfo) {
        // Type 1 goes to the dynamic manager; any other type, or a null record, goes to the
        // default downloader.
        if (downloadInfo == null) {
            return getDefaultGameDownload();
        }
        if (downloadInfo.downloadType == 1) {
            return getDynamicManager();
        } else {
            return getDefaultGameDownload();
        }
    }

    /**
     * 获取下载类型
     *
     * @param gameAndVideoBean
     * @return
     */
    private int getDownloadType(GameAndVideoBean gameAndVideoBean) {
        // 1 means the dynamic manager can handle the bean and 0 means the default downloader; the
        // result is stored on records and compared when reusing them.
        if (getDynamicManager().isSupport(gameAndVideoBean)) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Non-null while a delayed network check is pending; this pauses timer ticks, blocks restarts
     * in checkDownloadList and blocks a second check.
     */
    private Runnable waitNetRunnable;   //等待网络通知弹窗
    private NetworkChang networkChang;

    /**
     * Values returned by download: SUCCESS, DOWNLOADING when already active, and UNKNOWN for
     * rejected calls.
     */
    public @interface ReturnState {
        int SUCCESS = 0;
        int DOWNLOADING = 1;
        int NEWEST = 2;
        int UNKNOWN = -1;
    }

    /**
     * 网络切换广播
     */
    public class NetworkChang extends BroadcastReceiver {

        /**
         * Each connectivity broadcast is judged by the current NetUtil state, not by the intent
         * contents.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e("WorldGameManager", "网络发送变化：" + NetUtil.getNetString());
            // On Wi-Fi, the pending marker is cleared so timer ticks resume.
            if (NetUtil.isWiFiActive()) {
                //wifi下静默下载
                waitNetRunnable = null;
            } else if (!NetUtil.isNetActive() || NetUtil.isUseTraffic()) {
                // With no network or with mobile data, the delayed check is started.
                waitNetWorkConnected();
            }
        }
    }

    /**
     * 网络优化处理，处理在下载过程中网络断开，几秒后网络恢复的情况
     */
    public void waitNetWorkConnected() {
        // No-op if a check is pending or nothing is active.
        if (waitNetRunnable != null || downloadList.size() == 0) {
            //重复触发
            return;
        }
        LogUtil.e("WorldGameManager", "网络切换");
        waitNetRunnable = new Runnable() {
            @Override
            public void run() {
                String netType = NetUtil.getNetString();
                LogUtil.e("WorldGameManager", "网络切换结果：" + netType);
                // If, after the delay, getNetString returns the no-network label, unfinished tasks
                // in both lists become Failed and are queued for publishing, and then both lists
                // are cleared.
                if ("无网络".equals(netType)) {
                    waitNetRunnable = null;
                    ToastUtil.showToastShort(App.get().getString(R.string.net_change_nonet));
                    for (String key : downloadList) {
                        GameDownloadInfo info = downloadInfoMap.get(key);
                        // Records already at 100 % keep their state so the next tick can commit
                        // them.
                        if (info != null && info.getRealProgress() != 100) {
                            info.setFailed(-999, "");
                            updateProgress(key);
                        }
                    }
                    for (String key : cacheList) {
                        GameDownloadInfo info = downloadInfoMap.get(key);
                        if (info != null && info.getRealProgress() != 100) {
                            info.setFailed(-999, "");
                            updateProgress(key);
                        }
                    }
                    downloadList.clear();
                    cacheList.clear();
                } else if ("数据网络".equals(netType)) {
                    // On mobile data, a warning toast is shown and the marker is cleared so ticks
                    // resume.
                    ToastUtil.showToastShort(App.get().getString(R.string.net_change_2_mobile));
                    restartDownloadList();
                    waitNetRunnable = null;
                } else {                           //wifi
                    restartDownloadList();
                    waitNetRunnable = null;
                }
            }
        };
        // The one-second delay lets a brief drop recover before the network state is judged.
        handler.postDelayed(waitNetRunnable, 1000);
    }

    private void restartDownloadList() {
    }
}
