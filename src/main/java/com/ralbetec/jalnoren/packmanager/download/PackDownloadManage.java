/*
 * Schedules pack downloads through one shared instance: keys wait in cacheList and move into
 * downloadList, up to the count set in CustomConfig, each time the 200 ms heartbeat started in
 * init runs. Progress calls only record a key in one of two alternating buffers. The heartbeat
 * swaps the buffers and pushes each recorded key's state to PackStateManager. A Failed or
 * Completed state then removes the key from both lists. Running keys that have not posted for over
 * 5 seconds are refreshed through their engine, and network changes trigger a check 2 seconds
 * later that notifies the registered listeners.
 */
package com.ralbetec.jalnoren.packmanager.download;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.log.ILogMessage;
import com.ralbetec.jalnoren.base.manager.NetChangeManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.packmanager.CustomConfig;
import com.ralbetec.jalnoren.packmanager.PackStateManager;
import com.ralbetec.jalnoren.packmanager.data.PackDataManager;
import com.ralbetec.jalnoren.packmanager.data.PackDownloadError;
import com.ralbetec.jalnoren.packmanager.data.PackInfo;
import com.ralbetec.jalnoren.packmanager.download.engine.GameAssetsDownloadEngine;
import com.ralbetec.jalnoren.packmanager.download.engine.NormalDownloadEngine;
import com.ralbetec.jalnoren.packmanager.template.IPackDownloadEngine;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.jalnoren.utils.NetUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Description：（封装）管理下载状态
 */
public class PackDownloadManage implements NetChangeManager.NetWorkChangeListener {
    public static String TAG = "PackDownload";
    /**
     * Heartbeat period in milliseconds, also used as the initial delay.
     */
    private static final long UPDATE_DELAY = 200L;
    /**
     * A running key whose last post is older than this many milliseconds is refreshed by its
     * engine on the next tick.
     */
    private static final long UPDATE_DELAY_MAX = 5000L;
    /**
     * Built eagerly, and the constructor starts the heartbeat and the network subscription, so any
     * further instance would run a second heartbeat of its own.
     */
    private static PackDownloadManage INSTANCE = new PackDownloadManage();
    /**
     * Order matters: getSupportDownloadEngine and getDownloadEngine return the first match, so
     * GameAssetsDownloadEngine is asked before NormalDownloadEngine.
     */
    private List<IPackDownloadEngine> downloadEngineList = new ArrayList<>();
    /**
     * 等待下载列表
     */
    private List<String> cacheList = Collections.synchronizedList(new ArrayList<String>());
    /**
     * 正在下载列表
     */
    private List<String> downloadList = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Double buffer of keys waiting to be posted. updateProgress appends to the buffer picked by
     * updateCacheIndex, and the heartbeat takes that buffer and flips the index. Both buffers are
     * guarded by the monitor of updateCacheList1.
     */
    private List<String> updateCacheList1 = new ArrayList<>();
    private List<String> updateCacheList2 = new ArrayList<>();
    /**
     * 0 selects updateCacheList1 and 1 selects updateCacheList2. It is toggled with XOR 1.
     */
    private int updateCacheIndex;

    /**
     * Non-null while a delayed network check is scheduled. The runnable clears it after running,
     * and onNetChange clears it when the network is active.
     */
    private Runnable waitNetRunnable;


    /**
     * Uptime in milliseconds of the last postUpdate per key, read by the heartbeat's staleness
     * check.
     */
    Map<String, Long> updateTimeMap = Collections.synchronizedMap(new HashMap<String, Long>());
    /**
     * Taken with tryLock, so a tick that overlaps a slower previous tick is skipped instead of
     * queued.
     */
    ReentrantLock progressPostingLock = new ReentrantLock();
    /**
     * Set false by checkNetState when no network is found, and while false
     * addPackNetChangeListener refuses listeners. startDownload and an active network in
     * onNetChange set it back to true.
     */
    public boolean waitNetWorkConnectedEnable = true;

    public PackDownloadManage() {
        downloadEngineList.add(GameAssetsDownloadEngine.getInstance());
        downloadEngineList.add(NormalDownloadEngine.getInstance());
        init();
    }

    public static PackDownloadManage getInstance() {
        return INSTANCE;
    }


    public void removeDownloadCache(String key) {
        PackDownloadInfo value = PackDownloadDataManager.getInstance().getDownloadInfo(key);
        removeDownloadCache(key, value);
    }

    private void removeDownloadCache(String key, PackDownloadInfo value) {
        if (value != null) {
            for (IPackDownloadEngine packDownloadEngine : downloadEngineList) {
                if (packDownloadEngine != null) {
                    packDownloadEngine.cancel(key, value);
                }
            }
        }
    }

    /**
     * Source-only int constants compared with a download's type. Bundle items start only while the
     * app is in the foreground, as checked in checkCacheList.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DownloadType {
        int NORMAL = 0;
        int Bundle = 1;
    }

    public @interface ReturnState {
        int SUCCESS = 0;
        int DOWNLOADING = 1;
        int NetEnable = 2;
        int IllegalArgumentException = 3;
    }


    /**
     * Copy-on-write lists, so notification loops can iterate while other threads add or remove
     * entries.
     */
    private List<PackNetWorkChangeListener> netWorkChangeListeners = new CopyOnWriteArrayList<>();
    private List<BatchDownloadNoticeTask> batchDownloadNoticeTaskList = new CopyOnWriteArrayList<>();


    /**
     * A null or empty list does nothing. Each key is cancelled in the engines only and stays in
     * both queues.
     */
    public void removeDownloadCache(List<String> keys) {
        if (keys == null || keys.size() == 0) {
            return;
        }
        for (String tag : keys) {
            removeDownloadCache(tag);
        }
    }

    /**
     * interval emits on its own scheduler, and onBackpressureDrop discards ticks while the
     * io-thread subscriber is still busy. The constructor already calls this, so calling it again
     * adds a second heartbeat.
     */
    public void init() {
        Observable.interval(UPDATE_DELAY, UPDATE_DELAY, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()//丢弃无法处理的事件
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        // An interval never completes by itself, so reaching this point is only
                        // logged.
                        LogUtil.e(TAG, "进度更新心跳结束？？？？？？");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "进度更新心跳异常！！！！！！" + e.getMessage());
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Catching here keeps exceptions from reaching onError, which would end
                        // the subscription and stop all future ticks.
                        try {
                            safeToPostProgress();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        NetChangeManager.getInstance().addListener(this);
    }

    /**
     * The caller must hold the monitor of updateCacheList1 so that the index and the returned
     * buffer agree.
     */
    private List<String> getUpdateCacheList() {
        if (updateCacheIndex == 0) {
            return updateCacheList1;
        }
        return updateCacheList2;
    }

    /**
     * 为避免短时间内推送进度过密，特意控制在一个合理的范围
     */
    private void safeToPostProgress() {
        // Each tick does three things in order: refresh stale running keys, post every key
        // recorded since the last tick, then promote waiting keys into free slots.
        if (!progressPostingLock.tryLock()) {
            return;
        }
        try {
            List<String> keys;
            // Example: with index 0 the tick takes updateCacheList1 and sets the index to 1. New
            // updateProgress calls then fill updateCacheList2 while list 1 is drained outside the
            // lock.
            synchronized (updateCacheList1) {
                keys = getUpdateCacheList();
                updateCacheIndex = updateCacheIndex ^ 1;
            }
            // Iterates over a copy because other threads and postUpdate change downloadList during
            // the loop.
            for (String key : new ArrayList<>(downloadList)) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                // Keys that will post in this tick anyway skip the staleness check.
                if (keys.contains(key)) {
                    continue;
                }
                PackDownloadInfo info = PackDownloadDataManager.getInstance().getDownloadInfo(key);
                if (info == null) {
                    continue;
                }
                IPackDownloadEngine engine = getDownloadEngine(info.getDownloadType());
                long updateTime = updateTimeMap.get(key);
                // Example: last post at uptime 10000 and now 15300 gives 5300 > 5000, so the
                // engine refreshes. The key goes into the buffer just swapped in and posts on the
                // next tick.
                if (SystemClock.uptimeMillis() - updateTime > UPDATE_DELAY_MAX) {
                    engine.refreshDownloadState(key);
                    updateProgress(key);
                }
            }


            // Drains the taken buffer. postUpdate may remove Failed or Completed keys from both
            // queues.
            while (keys.size() > 0) {
                String key = keys.remove(0);
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                postUpdate(key);
            }
            // Runs after posting, so slots freed by downloads that finished in this tick are
            // refilled in the same tick.
            checkCacheList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        progressPostingLock.unlock();
    }

    /**
     * Works only with an active network. It first restarts Waiting entries, then fills free slots
     * from the front of cacheList. Removing an entry shifts the list, so switchIndex grows only
     * for entries left in place. Example: max 3, two running, cacheList [A (Bundle, app in
     * background), B]: A is skipped (index 1), B starts, and the loop ends at 3.
     */
    private void checkCacheList() {
        if (NetUtil.isNetActive()) {
            checkDownloadList();
            int switchIndex = 0;
            while (downloadList.size() < CustomConfig.getInstance().getMaxDownloadCount() && cacheList.size() > switchIndex) {
                String tag = cacheList.get(switchIndex);
                if (TextUtils.isEmpty(tag)) {
                    // Removing the empty key shifts the next entry into this index, so the index
                    // is not advanced.
                    cacheList.remove(tag);
                    continue;
                }
                PackDownloadInfo packDownloadInfo = PackDownloadDataManager.getInstance().getDownloadInfo(tag);
                if (packDownloadInfo != null && packDownloadInfo.state != PackDownloadInfo.State.Downloading) {
                    //Bundle 类型只在应用处于前台时开始下载
                    if (packDownloadInfo.downloadType == DownloadType.Bundle && !BBHelper.isAppOnForeground()) {
                        switchIndex++;
                        continue;
                    }
                    cacheList.remove(tag);
                    LogUtil.e(TAG, packDownloadInfo.key + "加入下载队列");
                    // Queues the new state so it is pushed on the next tick.
                    startDownload(packDownloadInfo);
                    updateProgress(tag);
                } else if (packDownloadInfo == null) {
                    //找不到下载数据，移出等待队列
                    cacheList.remove(tag);
                } else {
                    //已在下载中，跳过
                    switchIndex++;
                }
            }
        }

    }

    /**
     * True if anything is waiting, even when slots are free, or if the running count has reached
     * the maximum.
     */
    public boolean isDownloadBusy() {
        return (cacheList.size() > 0 || downloadList.size() >= CustomConfig.getInstance().getMaxDownloadCount());
    }

    private void checkDownloadList() {
        if (downloadList.size() > 0) {
            // Walks backwards so removing a key does not shift entries that have not been visited
            // yet.
            for (int i = downloadList.size() - 1; i >= 0; i--) {
                String key = downloadList.get(i);
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                PackDownloadInfo value = PackDownloadDataManager.getInstance().getDownloadInfo(key);
                if (value == null) {
                    downloadList.remove(key);
                    cacheList.remove(key);
                    LogUtil.e("PackManager", "出问题啦   找不到下载队列中的数据！！！");
                } else if (value.state == PackDownloadInfo.State.Waiting) {
                    LogUtil.e("PackManager", "下载队列中等待下载的数据    重新开始下载");
                    // Waiting entries are left alone while a delayed network check is pending.
                    if (!isNetWorkWaiting()) {
                        resumeDownload(value);
                    }
                }
            }
        }
    }

    public boolean isNetWorkWaiting() {
        return waitNetRunnable != null;
    }


    /**
     * Without a network the download is marked Failed, saved and queued, and the next post then
     * drops it from both queues via onDownloadFailed. Otherwise start time and progress are reset,
     * a PackDownloadTask is started, and the key moves to the end of downloadList. If start
     * throws, the info is marked Failed but not saved or queued.
     */
    protected boolean startDownload(PackDownloadInfo info) {
        if (info == null) {
            return false;
        }
        if (!NetUtil.isNetActive()) {
            info.state = PackDownloadInfo.State.Failed;
            info.setError(new PackDownloadError("无网络", "无网络-开始下载时"));
            info.save();
            updateProgress(info.getKey());
            return false;
        }
        info.setStartTime(System.currentTimeMillis());
        info.setProgress(0);
        // Starting a download allows network listener registration again.
        waitNetWorkConnectedEnable = true;
        try {
            new PackDownloadTask(info).start();
            // Removing before adding keeps each key in downloadList at most once.
            downloadList.remove(info.getKey());
            downloadList.add(info.getKey());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            info.state = PackDownloadInfo.State.Failed;
            info.setError(new PackDownloadError("代码异常", 0, e.getMessage()));
            return false;
        }
    }


    /**
     * Reports started and pending for each item, then places the keys in their given order at the
     * front or back. removeAll first drops any earlier position. Example: cacheList [X, A] plus
     * [A, B] with bringTop gives [A, B, X].
     */
    protected void addPending(List<PackDownloadInfo> infoList, boolean bringTop) {
        List<String> keys = new ArrayList<>();
        for (PackDownloadInfo info : infoList) {
            PackStateManager.getInstance().onStartDownloadSuccess(info, info.openNotice);
            PackStateManager.getInstance().onDownloadPending(info);
            keys.add(info.getKey());
        }
        cacheList.removeAll(keys);
        if (bringTop) {
            cacheList.addAll(0, keys);
        } else {
            cacheList.addAll(keys);
        }
    }


    /**
     * Unlike the list version, this moves the key in the queue before the state notifications are
     * sent.
     */
    protected void addPending(PackDownloadInfo info, boolean bringTop) {
        cacheList.remove(info.getKey());
        if (bringTop) {
            cacheList.add(0, info.getKey());
        } else {
            cacheList.add(info.getKey());
        }
        LogUtil.d(TAG, "添加到缓存队列：" + info.key);

        PackStateManager.getInstance().onStartDownloadSuccess(info, info.openNotice);
        PackStateManager.getInstance().onDownloadPending(info);
    }

    /**
     * Only moves a key that is already waiting. Unknown keys are ignored.
     */
    protected void toTop(String key) {
        if (cacheList.remove(key)) {
            cacheList.add(0, key);
        }
    }


    /**
     * 暂停加载
     */
    public void pauseDownload(final String key) {
        // Runs on the download thread. Engines are paused first. Only a Downloading or Waiting
        // state becomes Paused and is posted at once. Finally the key leaves both queues so the
        // heartbeat will not restart it.
        DownloadThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG, "暂停下载：" + key);
                for (IPackDownloadEngine packDownloadEngine : downloadEngineList) {
                    if (packDownloadEngine != null) {
                        packDownloadEngine.pause(key);
                    }
                }
                PackDownloadInfo downloadInfo = PackDownloadDataManager.getInstance().getDownloadInfo(key);
                if (downloadInfo != null && (downloadInfo.getState() == PackDownloadInfo.State.Downloading || downloadInfo.getState() == PackDownloadInfo.State.Waiting)) {
                    downloadInfo.setState(PackDownloadInfo.State.Paused);
                    postUpdate(key);
                }
                downloadList.remove(key);
                cacheList.remove(key);
            }
        });
    }


    /**
     * 取消下载
     */
    public void cancelDownload(final String key) {
        // The stored info passed to cancel may be null. The key leaves both queues, but no state
        // update is posted here.
        DownloadThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG, "取消下载：" + key);
                for (IPackDownloadEngine packDownloadEngine : downloadEngineList) {
                    if (packDownloadEngine != null) {
                        packDownloadEngine.cancel(key, PackDownloadDataManager.getInstance().getDownloadInfo(key));
                    }
                }
                downloadList.remove(key);
                cacheList.remove(key);
            }
        });
    }


    /**
     * 下载失败逻辑
     */
    private void onDownloadFailed(PackDownloadInfo info) {
        // Dropping the key from both queues first frees its slot before listeners are told of the
        // failure.
        downloadList.remove(info.getKey());
        cacheList.remove(info.getKey());
        PackStateManager.getInstance().onDownloadFailed(info);
        onDownloadEnd(info, false);

    }

    /**
     * 下载成功后的处理逻辑
     */
    private void onDownloadSuccess(PackDownloadInfo info) {
        if (info == null) {
            return;
        }

        LogUtil.e(TAG, "下载成功：" + info.getKey());

        downloadList.remove(info.getKey());
        cacheList.remove(info.getKey());


        // The stored info is deleted before notifying, so listeners get the object itself and will
        // not find it through PackDownloadDataManager by key.
        PackDownloadDataManager.getInstance().removeDownloadInfo(info.getKey());
        PackStateManager.getInstance().onDownloadSuccess(info);
        PackStateManager.getInstance().onPackStateUpdate(info.getKey());
        onDownloadEnd(info, true);
    }


    private void onDownloadEnd(PackDownloadInfo packDownloadTask, boolean isSuccess) {
        PackStateManager.getInstance().onDownloadEnd(packDownloadTask, isSuccess);
    }


    /**
     * 重新开始下载
     */
    private void resumeDownload(PackDownloadInfo packDownloadTask) {
        // Restarts through startDownload, which sets progress back to 0.
        startDownload(packDownloadTask);
    }


    /**
     * An empty key is ignored, and a key with no stored info posts nothing.
     */
    private void postUpdate(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        postUpdate(PackDownloadDataManager.getInstance().getDownloadInfo(key));
    }

    private void postUpdate(PackDownloadInfo packDownloadTask) {
        if (packDownloadTask != null) {
            // Resetting the timestamp holds off the heartbeat's forced refresh for another 5
            // seconds.
            updateTimeMap.put(packDownloadTask.getKey(), SystemClock.uptimeMillis());
            try {
                // Every state is forwarded. Failed and Completed additionally end the download and
                // release its queue slot.
                PackStateManager.getInstance().onDownloadStateUpdate(packDownloadTask);
                if (packDownloadTask.state == PackDownloadInfo.State.Failed) {
                    LogUtil.printBorder().d(TAG, "下载失败：" + packDownloadTask.key + "  refreshProgress", packDownloadTask.getErrorMsg());
                    onDownloadFailed(packDownloadTask);
                } else if (packDownloadTask.state == PackDownloadInfo.State.Completed) {
                    LogUtil.d(TAG, "下载完成：" + packDownloadTask.key + "  refreshProgress1");
                    onDownloadSuccess(packDownloadTask);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Only records the key, at most once per buffer. The real post happens on the next tick, up to
     * 200 ms later, so a burst of progress calls collapses into one update.
     */
    private void updateProgress(String key) {
        try {
            synchronized (updateCacheList1) {
                List<String> keys = getUpdateCacheList();
                if (!keys.contains(key)) {
                    keys.add(key);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public DownloadBuilder download(PackInfo packInfo) {
        return new DownloadBuilder(packInfo);
    }


    /**
     * Whatever getPackInfo returns for the id, including no result, goes straight into the
     * builder.
     */
    public DownloadBuilder download(String appId) {
        PackInfo packGame = PackDataManager.getInstance().getPackInfo(appId);
        return new DownloadBuilder(packGame);
    }


    public BatchDownloadBuilder download(List<String> appIds) {
        return new BatchDownloadBuilder(appIds);
    }


    /**
     * Each id is removed on the calling thread. A null or empty list does nothing.
     */
    public void removeDownloadInfo(List<String> appIdList) {
        if (appIdList == null || appIdList.size() == 0) {
            return;
        }
        for (String appId : appIdList) {
            removeDownloadInfo(appId);
        }
    }

    /**
     * Cancels the key in every engine, then deletes its stored info. Neither queue is changed
     * here.
     */
    public void removeDownloadInfo(final String appId) {
        removeDownloadCache(appId);
        PackDownloadDataManager.getInstance().removeDownloadInfo(appId);
    }

    /**
     * Same steps as the synchronous list version, but run on a ThreadManager thread.
     */
    public void removeDownloadInfoAsync(List<String> appIdList) {
        if (appIdList == null || appIdList.size() == 0) {
            return;
        }
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                for (String appId : appIdList) {
                    removeDownloadInfo(appId);
                }
            }
        });
    }

    /**
     * Same steps as removeDownloadInfo(String), but run on a ThreadManager thread.
     */
    public void removeDownloadInfoAsync(final String appId) {
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                removeDownloadCache(appId);
                PackDownloadDataManager.getInstance().removeDownloadInfo(appId);
            }
        });
    }


    /**
     * Returns the first non-null engine whose support accepts the url, or null if none does.
     */
    public IPackDownloadEngine getSupportDownloadEngine(String url) {
        for (IPackDownloadEngine packDownloadEngine : downloadEngineList) {
            if (packDownloadEngine != null && packDownloadEngine.support(url)) {
                return packDownloadEngine;
            }
        }
        return null;
    }

    /**
     * Returns the first engine whose type equals the given type, or null if none does.
     */
    public IPackDownloadEngine getDownloadEngine(int type) {
        for (IPackDownloadEngine packDownloadEngine : downloadEngineList) {
            if (packDownloadEngine != null && packDownloadEngine.getDownloadType() == type) {
                return packDownloadEngine;
            }
        }
        return null;
    }


    /**
     * Ignored when nothing is running or waiting. An active network clears the pending-check
     * marker, so checkDownloadList can resume Waiting entries. Otherwise a delayed check is
     * scheduled.
     */
    @Override
    public void onNetChange(Context context, Intent intent, final int netType) {
        LogUtil.e("PackManager", new ILogMessage() {
            @Override
            public Object getMessage() {
                return "网络发送变化：" + NetUtil.getNetString();
            }
        });
        if ((downloadList == null || downloadList.size() == 0) && (cacheList == null || cacheList.size() == 0)) {
            return;
        }
        if (NetUtil.isNetActive(true)) {
            waitNetRunnable = null;
            waitNetWorkConnectedEnable = true;
        } else if (NetUtil.isNetActive(true) && !NetUtil.isUseTraffic()) {
        } else {
            LogUtil.e("Test663", "=========00=========");
            waitNetWorkConnected();
        }
    }


    /**
     * Records the key for the next tick and immediately forwards the current stored info to every
     * batch notice task.
     */
    public void onDownloadUpdate(String key) {
        updateProgress(key);
        try {
            if (batchDownloadNoticeTaskList != null && batchDownloadNoticeTaskList.size() > 0) {
                for (BatchDownloadNoticeTask task : batchDownloadNoticeTaskList) {
                    if (task != null) {
                        task.onStateUpdate(PackDownloadDataManager.getInstance().getDownloadInfo(key));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The double check around the monitor ensures only one delayed check is scheduled. Nothing is
     * scheduled when both queues are empty. The runnable runs after 2000 ms and clears the marker
     * once the check is done.
     */
    private void waitNetWorkConnected() {
        if (waitNetRunnable != null) {
            return;
        }
        LogUtil.e("Test663", "=========11=========");
        synchronized (netWorkChangeListeners) {
            if (waitNetRunnable != null) {
                return;
            }
            if (downloadList.size() == 0 && cacheList.size() == 0) {
                return;
            }
            LogUtil.e("PackManager", "网络切换");
            waitNetRunnable = new Runnable() {
                @Override
                public void run() {
                    checkNetState();
                    waitNetRunnable = null;
                }
            };
            HandlerUtil.postTaskDelay(waitNetRunnable, 2000L);
        }
    }

    /**
     * Snapshots running keys, then waiting keys, before branching on the network label. Three
     * cases: no network, mobile data, and anything else treated as the last branch. Each branch
     * notifies the listeners once and then clears them.
     */
    private void checkNetState() {
        LogUtil.e("Test663", "=========22=========");
        String newNetString = NetUtil.getNetString();
        LogUtil.e("PackManager", "网络切换结果：" + newNetString, cacheList, downloadList);
        List<String> keys = new ArrayList<>();
        keys.addAll(downloadList);
        keys.addAll(cacheList);
        if ("无网络".equals(newNetString)) {
            LogUtil.e("Test663", "=========无网络=========");
            // Blocks new listener registration until a download starts or the network returns.
            waitNetWorkConnectedEnable = false;
            for (PackNetWorkChangeListener netWorkChangeListener : netWorkChangeListeners) {
                if (netWorkChangeListener != null) {
                    netWorkChangeListener.onNetActive(false);
                }
            }
            netWorkChangeListeners.clear();


            // Only waiting keys below 100% are marked Failed, and running ones are left to their
            // engines. Queuing them means the next tick's postUpdate removes them from both
            // queues.
            List<String> list = new ArrayList<>(cacheList);
            for (String key : list) {
                PackDownloadInfo value = PackDownloadDataManager.getInstance().getDownloadInfo(key);
                if (value != null && value.getDownloadProgress() != 100) {
                    value.state = PackDownloadInfo.State.Failed;
                    value.setError(new PackDownloadError("无网络-等待下载", 0, "无网络-等待下载时"));
                    updateProgress(key);
                }
            }
            PackStateManager.getInstance().onDownloadNetStateChange(false, false, keys);

        } else if ("数据网络".equals(newNetString)) {
            LogUtil.e("Test663", "=========移动网络=========");
            for (PackNetWorkChangeListener netWorkChangeListener : netWorkChangeListeners) {
                netWorkChangeListener.onNetActive(true);
            }
            netWorkChangeListeners.clear();
            // The second flag is true only in this mobile-data branch.
            PackStateManager.getInstance().onDownloadNetStateChange(true, true, keys);
        } else {
            LogUtil.e("Test663", "=========wifi=========");
            for (PackNetWorkChangeListener netWorkChangeListener : netWorkChangeListeners) {
                netWorkChangeListener.onNetActive(true);
            }
            netWorkChangeListeners.clear();
            PackStateManager.getInstance().onDownloadNetStateChange(true, false, keys);
        }
    }

    /**
     * Returns false without registering after a check found no network. Otherwise it registers the
     * listener and schedules a check, which does nothing if one is pending. The listener is
     * notified once and then dropped.
     */
    public boolean addPackNetChangeListener(PackNetWorkChangeListener listener) {
        if (!waitNetWorkConnectedEnable) {
            return false;
        }
        netWorkChangeListeners.add(listener);
        waitNetWorkConnected();
        return true;
    }


    /**
     * True for a key that is either running or waiting.
     */
    public boolean isDownloading(String tag) {
        return downloadList.contains(tag) || cacheList.contains(tag);
    }

    /**
     * True only for a key that is waiting and not yet running.
     */
    public boolean isPending(String tag) {
        return !downloadList.contains(tag) && cacheList.contains(tag);
    }

    /**
     * Synchronized so that concurrent calls cannot create two tasks for the same tag set. Tasks
     * are keyed by createTag of the tags. A matching task gets the new listener, and otherwise a
     * new task is added and fed by onDownloadUpdate.
     */
    protected synchronized void addBatchDownloadListener(List<String> preDownloadGameTags, List<String> fileStrListByGameList, BatchDownloadListener listener) {
        if (listener == null) {
            return;
        }
        if (preDownloadGameTags == null || preDownloadGameTags.size() == 0 || fileStrListByGameList == null || fileStrListByGameList.size() == 0) {
            // Empty inputs report completion with 0 and a null second argument.
            listener.onCompleted(0, null, preDownloadGameTags);
        }
        String key = BatchDownloadNoticeTask.createTag(preDownloadGameTags);
        BatchDownloadNoticeTask task = null;
        if (batchDownloadNoticeTaskList != null && batchDownloadNoticeTaskList.size() > 0) {
            for (BatchDownloadNoticeTask batchDownloadNoticeTask : batchDownloadNoticeTaskList) {
                if (batchDownloadNoticeTask != null) {
                    if (TextUtils.equals(batchDownloadNoticeTask.getKey(), key)) {
                        task = batchDownloadNoticeTask;
                        break;
                    }
                }
            }
        }
        if (task != null) {
            task.setListener(listener);
        } else {
            task = new BatchDownloadNoticeTask(key, preDownloadGameTags, fileStrListByGameList, listener);
            batchDownloadNoticeTaskList.add(task);
        }
    }

    /**
     * Detaches the task so later progress updates are no longer forwarded to it.
     */
    protected void removeNoticeTask(BatchDownloadNoticeTask task) {
        batchDownloadNoticeTaskList.remove(task);
    }


}
