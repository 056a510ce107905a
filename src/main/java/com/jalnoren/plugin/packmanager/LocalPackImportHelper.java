/*
 * Moves game packs listed in a local info file into the pack data manager, then cancels leftover
 * downloads listed in a separate download info file. importData drives the flow: loadLocalData
 * reads, deletes and filters the local file, toLocalPackInfo converts each remaining entry, and
 * clearDownloadInfo runs last on a background thread. The static downloadInfoMap is shared state.
 * clearDownloadInfo either refills it from the download file or, on the pass guarded by the Once
 * tag, keeps it as it is while the download cache directory is removed.
 */
package com.jalnoren.plugin.packmanager;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.app.C;
import com.jalnoren.gamecore.WorldGameManager;
import com.jalnoren.gamecore.bean.GameAndVideoBean;
import com.jalnoren.gamecore.bean.GameDownloadInfo;
import com.jalnoren.gamecore.bean.LocalGameInfo;
import com.jalnoren.gamecore.download.DefaultGameDownload;
import com.jalnoren.gamecore.download.GameDownloadUtil;
import com.jalnoren.gamecore.download.WorldDownloadManager;
import com.jalnoren.gamecore.download.WorldDynamicManager;
import com.jalnoren.managers.ThreadManager;
import com.jalnoren.utils.SDCardUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.packmanager.data.LocalPackInfo;
import com.ralbetec.jalnoren.packmanager.data.PackDataManager;
import com.ralbetec.jalnoren.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jonathanfinerty.once.Once;

/**
 * Description : WorldGame 升级文件兼容
 */
public class LocalPackImportHelper {
    private static final String LOCALCONFIGPATH = C.Path.SELF_PATH + File.separator + "game_resource/localInfo";
    private static final String DOWNLOADCONFIGPATH = C.Path.SELF_PATH + File.separator + "game_resource/downloadInfo";
    /**
     * Identifier-to-download map whose keys are cancelled in clearDownloadInfo; it is replaced
     * from the download file only when the Once tag has already been marked done.
     */
    private static Map<String, GameDownloadInfo> downloadInfoMap = new HashMap<>();
    private static void clearDownloadInfo() {
        ThreadManager.getInstance().run(new Runnable() {
            @Override
            public void run() {
                try {
                    DefaultGameDownload gameDownload = new DefaultGameDownload();
                    // If the tag is not yet done for the scope passed, it is marked done and the
                    // download cache directory is deleted, so this branch runs once. Later calls
                    // take the else branch, which reads the download info file and then deletes
                    // it.
                    if (!Once.beenDone(1, "WdDownload.Clear")) {
                        Once.clearAndMarkDone("WdDownload.Clear");
                        removeUnAvailableData();
                    } else {
                        downloadInfoMap = GameDownloadUtil.readKeyChainFile(DOWNLOADCONFIGPATH, GameDownloadInfo.class);
                        FileUtils.delete(DOWNLOADCONFIGPATH);
                    }
                    // readKeyChainFile may yield null; that is replaced by an empty map, so the
                    // loop below does nothing.
                    if (downloadInfoMap == null) {
                        downloadInfoMap = new HashMap<>();
                    }
                    // Each identifier is cancelled in both the dynamic manager and a fresh
                    // DefaultGameDownload, passing its stored download info.
                    List<String> downloadIdents = new ArrayList<>(downloadInfoMap.keySet());
                    if (downloadIdents.size() > 0) {
                        for (String ident : downloadIdents) {
                            WorldDynamicManager.getInstance().cancel(ident, downloadInfoMap.get(ident));
                            gameDownload.cancel(ident, downloadInfoMap.get(ident));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 数据迁移
     */
    public static void importData() {
        try {
            Map<String, LocalGameInfo> localData = loadLocalData();
            // An empty or failed load returns from inside the try, so neither the download manager
            // reload nor clearDownloadInfo runs in that case.
            if (localData == null || localData.size() == 0) {
                return;
            }
            List<LocalGameInfo> freeDiskList = new ArrayList<>(localData.values());
            List<LocalPackInfo> packInfoList = new ArrayList<>();
            if (!freeDiskList.isEmpty()) {
                // The count covers all values, null ones included, and is sent with every event.
                // With three entries of which one is null, two packs are built and two events each
                // carry "3".
                String size = "" + freeDiskList.size();
                for (LocalGameInfo gameInfo : freeDiskList) {
                    if (gameInfo != null) {
                        packInfoList.add(toLocalPackInfo(gameInfo));
                        AiolosAnalytics.get().recordEvent("67f3f8d8-5783-483d-8ed9-c66a07a7dc23", size, gameInfo.getIdent());
                    }
                }
            }
            if (packInfoList.size() > 0) {
                PackDataManager.getInstance().importLocalData(packInfoList);
            }
            // Reinitialises the download manager after the import. An exception anywhere in this
            // block skips the remaining steps, but clearDownloadInfo still runs after the catch.
            WorldDownloadManager.get().initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        clearDownloadInfo();
    }

    /**
     * The file is deleted before filtering, so dropped entries are not read again. Returns null
     * when the file is empty, unreadable, or an exception occurs. Null map values are kept.
     */
    private static Map<String, LocalGameInfo> loadLocalData() {
        try {
            Map<String, LocalGameInfo> localGameInfoMap = GameDownloadUtil.readKeyChainFile(LOCALCONFIGPATH, LocalGameInfo.class);
            FileUtils.delete(LOCALCONFIGPATH);
            if (localGameInfoMap == null) {
                localGameInfoMap = new HashMap<>();
            }
            if (localGameInfoMap.size() == 0) {
                return null;
            }
            List<String> needDeleteIdent = new ArrayList<>();
            Iterator<Map.Entry<String, LocalGameInfo>> it = localGameInfoMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, LocalGameInfo> entry = it.next();
                LocalGameInfo info = entry.getValue();
                if (info == null) {
                    continue;
                }
                // Unavailable packs are dropped and queued for asynchronous deletion. Packs
                // lacking language resources are only dropped from the map and are not passed to
                // the delete call.
                if (!info.isAvailable()) {
                    it.remove();
                    needDeleteIdent.add(entry.getKey());
                    LogUtil.e("WorldGame", "子包不可用：" + info.errorMsg);
                } else if (!info.isLanguageResExist()) {
                    it.remove();
                    LogUtil.e("WorldGame", "子包语言资源不存在或者不可用");
                }
            }
            if (needDeleteIdent.size() > 0) {
                WorldGameManager.getInstance().deleteGameListAsync(needDeleteIdent);
            }
            return localGameInfoMap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void removeUnAvailableData() {
        SDCardUtil.deleteDir4SDCard(GameDownloadUtil.getDownloadCachePath());
    }

    /**
     * Copies the fields of one entry into a new LocalPackInfo. The total size comes from
     * FileUtils.getLength on rootPath, and the language md5 values are copied into a new list.
     */
    private static LocalPackInfo toLocalPackInfo(LocalGameInfo gameInfo) {
        LocalPackInfo localPackInfo = new LocalPackInfo();
        localPackInfo.setDownloadType(gameInfo.downloadType);
        localPackInfo.setKey(gameInfo.key);
        localPackInfo.setRootPath(gameInfo.rootPath);
        localPackInfo.setMd5(gameInfo.md5);
        localPackInfo.setResourcePath(gameInfo.getResourcePath());
        localPackInfo.setLanguagePath(gameInfo.getSoundPath());
        localPackInfo.addLanguageMd5List(new ArrayList<>(gameInfo.soundMD5List.values()));
        localPackInfo.setTotalSize(FileUtils.getLength(gameInfo.rootPath));
        localPackInfo.setUpdateTime(gameInfo.updateTime);
        localPackInfo.setRecentlyLanguage(gameInfo.recentlyLanguage);
        localPackInfo.setScene(gameInfo.getScene());

        // Each key of resourceInfoMap becomes a language entry under that same key. Keys with no
        // resource info or no game bean are skipped, so a pack can end up with fewer language
        // entries than keys.
        for (String key : gameInfo.resourceInfoMap.keySet()) {
            LocalGameInfo.ResourceInfo resourceInfo = gameInfo.resourceInfoMap.get(key);
            if (resourceInfo == null || resourceInfo.gameBean == null) {
                continue;
            }
            LocalPackInfo.LocalLanguageInfo info = new LocalPackInfo.LocalLanguageInfo();
            info.name = resourceInfo.gameBean.getName();
            GameAndVideoBean gameBean = resourceInfo.gameBean;
            info.desc = gameBean.describe;
            info.icon = gameBean.getLogo();
            info.language = key;
            info.payType = resourceInfo.gameBean.getPayType();
            info.tagType = resourceInfo.gameBean.getTag();
            localPackInfo.addLanguageInfo(key, info);
        }
        return localPackInfo;
    }

}
