/*
 * Keeps PackDownloadInfo records keyed by pack key, in a memory map backed by a BaseSpUtil store
 * that holds each record as JSON. Reads check the map first and fall back to parsing the stored
 * JSON, caching what they load. saveData and removeDownloadInfo update both layers together.
 * initData cleans up records left by an earlier run: stale ones are deleted, and unfinished ones
 * are forced to Paused and listed as interrupted until a later save marks them Failed or
 * Completed.
 */
package com.ralbetec.jalnoren.packmanager.download;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.base.sp.BaseSpUtil;
import com.ralbetec.jalnoren.packmanager.PackStateManager;
import com.ralbetec.jalnoren.packmanager.data.PackDownloadError;
import com.ralbetec.jalnoren.packmanager.data.PackInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackDownloadDataManager {
    private static PackDownloadDataManager INSTANCE = new PackDownloadDataManager();

    public static PackDownloadDataManager getInstance() {
        return INSTANCE;
    }

    /**
     * Memory layer over downloadInfoSp; a record appears here only after it is loaded or saved.
     */
    Map<String, PackDownloadInfo> downloadInfoMap;
    //中断下载的key列表
    List<String> downloadInterruptKeyList;

    DownloadInfoSp downloadInfoSp;

    /**
     * Set only after initData finishes its loop over stored records.
     */
    boolean hasInit;

    public PackDownloadDataManager() {
        downloadInfoMap = new HashMap<>();
        downloadInterruptKeyList = new ArrayList<>();
        downloadInfoSp = new DownloadInfoSp();
        hasInit = false;
    }

    /**
     * Clears the store and the map, but leaves the interrupt list and hasInit as they are.
     */
    public void clearAll() {
        downloadInfoSp.clearAll();
        downloadInfoMap.clear();
    }

    public void initData() {
        if (hasInit) {
            return;
        }

        // Passing true keeps keys that are currently downloading. An empty store returns before
        // hasInit is set, so a later call reads the store again.
        List<PackDownloadInfo> list = getAllDownloadedInfo(true);
        if (list == null || list.size() == 0) {
            return;
        }

        for (final PackDownloadInfo downloadInfo : list) {
            if (downloadInfo == null) {
                continue;
            }

            // Notice is turned off for every restored record before any branch runs.
            downloadInfo.setOpenNotice(false);

            // The record is removed from the map and the store at once, while cache deletion and
            // the PackStateManager notice run through ThreadManager. The loop is not disturbed,
            // because it walks a separate list.
            if (downloadInfo.isOutOfDate()) {//这里先做下无效数据清理
                LogUtil.e("PackDownload", "下载数据过期：" + downloadInfo.key);
                removeDownloadInfo(downloadInfo.key);
                ThreadManager.run(new Runnable() {
                    @Override
                    public void run() {
                        PackDownloadManage.getInstance().removeDownloadCache(downloadInfo.key);
                        PackStateManager.getInstance().onDownloadInfoOutOfDate(downloadInfo);
                    }
                });
                continue;
            }
            // Handled the same way as an out-of-date record, but PackStateManager is not notified.
            if (!downloadInfo.isAvailable()) {//这里先做下无效数据清理
                LogUtil.e("PackDownload", "切语言等或未真正开始下载导致的数据过期：" + downloadInfo.key);
                removeDownloadInfo(downloadInfo.key);
                ThreadManager.run(new Runnable() {
                    @Override
                    public void run() {
                        PackDownloadManage.getInstance().removeDownloadCache(downloadInfo.key);
                    }
                });
                continue;
            }

            // Failed is turned into Paused as well, so both show as paused after a restart and
            // neither enters the interrupt list.
            if (downloadInfo.getState() == PackDownloadInfo.State.Failed || downloadInfo.getState() == PackDownloadInfo.State.Paused) {
                downloadInfo.setState(PackDownloadInfo.State.Paused);
                downloadInfo.save();
                continue;
            }

            //强制清零
            downloadInfo.setState(PackDownloadInfo.State.Paused);
            downloadInfo.setOpenNotice(false);
            // Reached for any other state, meaning the earlier run ended mid-task. The record gets
            // an error, its key is listed as interrupted, and checkInstallState may start
            // installing if the file is already downloaded.
            downloadInfo.setError(new PackDownloadError("未下载完成退出应用", 0, "应用强制退出或崩溃"));
            downloadInterruptKeyList.add(downloadInfo.key);
            PackDownloadHelper.checkInstallState(downloadInfo);
            downloadInfo.save();
        }
        hasInit = true;
    }

    public List<String> getDownloadInterruptKeyList() {
        return downloadInterruptKeyList;
    }

    /**
     * Returns null when the store has no keys, otherwise a list that may be empty.
     */
    public List<PackDownloadInfo> getAllDownloadedInfo(boolean allType) {
        List<String> allKey = downloadInfoSp.allKeys();
        if (allKey == null || allKey.size() == 0) {
            return null;
        }

        List<PackDownloadInfo> allData = new ArrayList<>();
        for (String key : allKey) {
            PackDownloadInfo downloadInfo = getDownloadInfo(key);
            if (downloadInfo == null) {
                continue;
            }

            // Records with zero start time and zero downloaded size are skipped here but stay in
            // the store.
            if (downloadInfo.getStartTime() == 0 && downloadInfo.getDownloadSize() == 0) {//无效数据，过滤
                continue;
            }

            if (!allType && PackDownloadManage.getInstance().isDownloading(key)) {//过滤正在下载任务
                continue;
            }

            allData.add(downloadInfo);
        }
        return allData;
    }

    /**
     * Looks in memory first, then in the stored JSON. A missing or empty entry, or JSON whose
     * parse throws, yields null and nothing is cached.
     */
    public PackDownloadInfo getDownloadInfo(String key) {
        PackDownloadInfo downloadInfo = downloadInfoMap.get(key);
        try {
            if (downloadInfo == null) {
                String json = downloadInfoSp.getString(key, "");
                if (!TextUtils.isEmpty(json)) {
                    downloadInfo = JsonUtil.fromJson(json, PackDownloadInfo.class);
                }

                if (downloadInfo != null) {
                    downloadInfoMap.put(key, downloadInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return downloadInfo;
    }

    public void saveData(final PackDownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return;
        }

        // An interrupted key leaves the list only when saved as Failed or Completed; saving it as
        // Paused keeps it listed.
        if (downloadInterruptKeyList.contains(downloadInfo.getKey())) {
            if (downloadInfo.getState() == PackDownloadInfo.State.Failed || downloadInfo.getState() == PackDownloadInfo.State.Completed) {
                downloadInterruptKeyList.remove(downloadInfo.getKey());
            }
        }

        // Map and store are written together so later reads from either layer agree.
        downloadInfoMap.put(downloadInfo.getKey(), downloadInfo);
        downloadInfoSp.putString(downloadInfo.getKey(), JsonUtil.toJson(downloadInfo));
    }

    public void removeDownloadInfo(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        downloadInfoMap.remove(key);
        downloadInfoSp.remove(key);
    }

    /**
     * Reuses the stored record for the key unless its pack type differs, in which case a fresh
     * record built from packInfo replaces it. packInfo must be non-null. Nothing is written to the
     * store here.
     */
    public PackDownloadInfo createDownloadInfo(String key, PackInfo packInfo, Map<String, Object> msg) {
        PackDownloadInfo downloadInfo = getDownloadInfo(key);
        if (downloadInfo == null || packInfo.getPackType() != downloadInfo.getPackType()) {
            downloadInfo = new PackDownloadInfo(packInfo);
        }

        // packId is filled only when empty, so a reused record keeps the id it already had.
        if (TextUtils.isEmpty(downloadInfo.packId)) {
            downloadInfo.packId = packInfo.getId();
        }
        downloadInfo.putExtras(msg);
        return downloadInfo;
    }

    /**
     * Store named PackManager_DownloadInfo that holds one JSON string per pack key.
     */
    static class DownloadInfoSp extends BaseSpUtil {
        @Override
        protected String getSpName() {
            return "PackManager_DownloadInfo";
        }
    }
}
