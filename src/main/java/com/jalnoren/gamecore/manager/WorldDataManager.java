/*
 * Keeps the installed sub-packages in a map loaded from a key-chain file on disk and keeps that
 * map in step with the world models registered under types 1 and 2. initDataAsync loads and prunes
 * the map on a worker thread, wires model callbacks and pushes the installed keys to every model;
 * later server updates come back through those callbacks into updateLocalData, which drops entries
 * whose md5 changed. Removals and finished downloads edit the map, notify each model, delete
 * folders on worker threads and rewrite the config file asynchronously. List queries merge
 * installed entries with a default-game list parsed once from an asset, then sort them.
 */
package com.jalnoren.gamecore.manager;

import android.text.TextUtils;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.app.C;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.gamecore.WorldGameManager;
import com.jalnoren.gamecore.bean.DefaultGameInfo;
import com.jalnoren.gamecore.bean.GameAndVideoBean;
import com.jalnoren.gamecore.bean.GameDownloadInfo;
import com.jalnoren.gamecore.bean.LocalGameInfo;
import com.jalnoren.gamecore.download.GameDownloadUtil;
import com.jalnoren.gamecore.download.WorldDynamicManager;
import com.jalnoren.gamecore.interfaces.IWorldModel;
import com.jalnoren.gamecore.model.WorldMainModel;
import com.jalnoren.managers.ThreadManager;
import com.jalnoren.utils.AssetsUtil;
import com.jalnoren.utils.UIUtil;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * WorldDataManager - 世界游戏数据总管理器
 * 主要功能：
 * 1. 管理游戏数据的初始化和更新
 * 2. 管理游戏本地存储和缓存
 * 3. 协调各个业务模块(WorldMainModel/课程模块)的数据
 */
public class WorldDataManager {

    /**
     * Created on first getInstance call while holding the class lock.
     */
    private static WorldDataManager instance;

    /**
     * Config file read by initLocalData and rewritten in full by saveGameInfosAsync.
     */
    private static final String LOCALCONFIGPATH = C.Path.SELF_PATH + File.separator + "game_resource/localInfo"; // 本地game的配置信息

    /**
     * Asset that getDefaultGameInfoList parses, at most once per process.
     */
    private static final String DEFAULT_GAME_PATH = "res/subModules/default_game.json";

    /**
     * Set to true only after initData has loaded local data and set up the models;
     * updateServerData does nothing before that.
     */
    private boolean hasInit = false;
    /**
     * True while an init task is queued or running, so repeated initDataAsync calls do not start a
     * second one.
     */
    private boolean initCtl = false;

    /**
     * Null until first read; volatile so that the unlocked null check in getDefaultGameInfoList
     * sees the list only after it is fully built.
     */
    volatile List<LocalGameInfo> defaultGameList;
    /**
     * Parsed asset JSON, kept so the Gson parse is not repeated if the list is built again.
     */
    DefaultGameInfo defaultGameInfo;

    // 静默下载列表
    List<String> silentDownloadDataList = new ArrayList<>();

    // 本地数据管理Map
    Map<String, LocalGameInfo> localDataMap;

    // 可见游戏Key管理列表
    List<String> worldMainVisibleItemKeyList = new ArrayList<>();

    /**
     * Serializes the one-time build of defaultGameList.
     */
    private Object getDefaultGameLock = new Object();

    /**
     * Filled when the manager is constructed; the course entry may be null if CourseManager has no
     * model yet, which is why every loop over the values skips nulls.
     */
    Map<Integer, IWorldModel> worldModelMap = new HashMap<Integer, IWorldModel>() {{
        put(1, WorldMainModel.getInstance());
        put(2, CourseManager.getInstance().getWorldModel());
    }};

    /**
     * Takes the class lock on every call, not just the first.
     */
    public static WorldDataManager getInstance() {
        synchronized (WorldDataManager.class) {
            if (instance == null) {
                instance = new WorldDataManager();
            }
        }
        return instance;
    }

    /**
     * 异步初始化数据
     * 主要流程：
     * 1. 加载本地数据
     * 2. 初始化各个模块
     * 3. 请求静默下载数据
     */
    public void initDataAsync() {
        // Skipped once initialisation has finished or while an earlier task is still pending.
        if (!initCtl && !hasInit()) {
            initCtl = true;
            ThreadManager.getInstance().run(new Runnable() {
                @Override
                public void run() {
                    try {
                        // 初始化数据
                        initData();

                        //构建统计id
                        List<LocalGameInfo> localGameInfoList = getLocalGameInfo(0);
                        if (localGameInfoList != null && !localGameInfoList.isEmpty()) {
                            String identCount = localGameInfoList.size()+"";
                            for (LocalGameInfo localGameInfo:localGameInfoList) {
                                if (localGameInfo != null) {
                                    // One event per non-null entry, each carrying the total list
                                    // size as a string and that entry's ident.
                                    AiolosAnalytics.get().recordEvent("67f3f8d8-5783-483d-8ed9-c66a07a7dc23", identCount, localGameInfo.getIdent());
                                }
                            }
                        }

                        // Forces the one-time asset parse on this worker thread, so later list
                        // queries read the cache.
                        getDefaultGameInfoList(); // 初始化默认游戏
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after the try/catch, so a caught exception still lets a later call
                    // retry initialisation.
                    initCtl = false;
                }
            });
        }
    }

    /**
     * 初始化数据（同步方法，需要在initDataAsync()中调用）
     */
    private void initData() {
        //初始化本地数据
        initLocalData();
        //初始化各个业务模块
        initModel();
        //请求静默下载数据
        requestSilentDownloadData();
        // Set before the dynamic manager is told, so anything it calls sees hasInit as true.
        hasInit = true;

        WorldDynamicManager.getInstance().onLocalDataInit();
    }

    /**
     * 初始化各个业务模块
     */
    private void initModel() {

        // Uses the singleton directly rather than worldModelMap; on a server update the main
        // model's callback reconciles local data, pushes keys to all models and then reloads all
        // of the main model's data.
        IWorldModel iWorldModel = WorldMainModel.getInstance();
        iWorldModel.initData();
        iWorldModel.setCallback(new IWorldModel.Callback() {
            @Override
            public void onSubPackUpdate(Map<String, GameAndVideoBean> gameInfoMap) {
                updateLocalData(gameInfoMap);
                refreshModelLocalList();
                postRefreshAllData();
            }

            @Override
            public void onLocalUpdate() {
                WorldMainModel.getInstance().postReloadMyData();
            }
        });

        // Course updates reconcile the same shared map but only reload the main model's local
        // list, not its server data.
        IWorldModel iWorldModelCourse = getModel(2);
        if (iWorldModelCourse != null) {
            iWorldModelCourse.initData();
            iWorldModelCourse.setCallback(new IWorldModel.Callback() {
                @Override
                public void onSubPackUpdate(Map<String, GameAndVideoBean> courseInfoMap) {
                    updateLocalData(courseInfoMap);
                    refreshModelLocalList();
                    // 仅刷新本地数据
                    postRefreshLocalData();
                }

                @Override
                public void onLocalUpdate() {
                    WorldMainModel.getInstance().postReloadMyData();
                }
            });
        }
        // Initial push of installed keys after both callbacks are in place.
        refreshModelLocalList();
    }

    /**
     * 刷新各个模块的本地数据列表
     */
    private void refreshModelLocalList() {
        // Each model gets its own copy of the key set; when the map is empty nothing is sent, so
        // models keep whatever list they had before.
        for (IWorldModel iWorldModel : worldModelMap.values()) {
            if (iWorldModel == null) {
                continue;
            }
            if (localDataMap != null && localDataMap.size() > 0) {
                List<String> keys = new ArrayList<>(localDataMap.keySet());
                iWorldModel.refreshLocalData(keys);
            }
        }
    }

    public boolean hasInit() {
        return hasInit;
    }

    /**
     * 和本地信息对比，删除无用数据
     */
    private void initLocalData() {
        try {
            // A missing or unreadable file gives null, replaced by an empty map so later callers
            // never see null.
            localDataMap = GameDownloadUtil.readKeyChainFile(LOCALCONFIGPATH, LocalGameInfo.class);
            if (localDataMap == null) {
                localDataMap = new HashMap<>();
            }
            if (localDataMap.size() == 0) {
                return;
            }

            ArrayList<String> deleteKeys = new ArrayList<>();
            // Uses the iterator so entries can be removed during the walk. For example, with A
            // available, B unavailable and C lacking language resources, the map keeps only A and
            // deleteKeys holds only B, so C's files stay on disk.
            Iterator<Map.Entry<String, LocalGameInfo>> iterator = localDataMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, LocalGameInfo> next = iterator.next();
                LocalGameInfo gameInfo = next.getValue();
                //非可用数据
                if (!gameInfo.isAvailable()) {
                    iterator.remove();
                    deleteKeys.add(next.getKey());

                    LogUtil.e("WorldGame", "子包不可用：" + gameInfo.errorMsg);
                    // 已移除，不能再次移除
                    continue;
                }
                //语言资源不存在
                boolean languageResExist = gameInfo.isLanguageResExist();
                if (!languageResExist) {
                    iterator.remove();
                    LogUtil.e("WorldGame", "子包语言资源不存在或者不可用");
                }
            }
            if (deleteKeys.size() > 0) {
                // Only unavailable entries have their files deleted; entries missing language
                // resources are dropped from memory only.
                WorldGameManager.getInstance().deleteGameListAsync(deleteKeys);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Covers the exception path, where the read may not have assigned the map.
        if (localDataMap == null) {
            localDataMap = new HashMap<>();
        }
    }

    /**
     * 管理可见列表的Key
     */
    public void addVisibleItemKey(String key) {
        // The list allows duplicates and remove drops only one occurrence, so a key added twice
        // stays visible after a single removeVisibleItemKey.
        worldMainVisibleItemKeyList.add(key);
    }

    public void removeVisibleItemKey(String key) {
        worldMainVisibleItemKeyList.remove(key);
    }

    public boolean isVisible(String key) {
        return worldMainVisibleItemKeyList.contains(key);
    }

    /**
     * 开启数据刷新
     * 1. 更新各个模块数据
     * 2. 获取静默下载数据
     * */
    public void updateServerData() {

        // Before initialisation there is no local map to reconcile, so the call is ignored.
        if (!hasInit()) {
            return;
        }

        // 通知各个模块刷新数据
        if (worldModelMap != null && worldModelMap.size() > 0) {
            for (IWorldModel worldModelMapItem : worldModelMap.values()) {
                if (worldModelMapItem == null) {
                    continue;
                }
                worldModelMapItem.updateServerData();
            }
        }

        // Runs after every model has been asked to refresh.
        requestSilentDownloadData();
    }

    /**
     * 更新本地数据
     * 主要用于服务器数据更新后同步到本地
     * 
     * @param gameResMap 最新的游戏资源数据
     */
    private void updateLocalData(Map<String, GameAndVideoBean> gameResMap) {
        try {
            // Nothing to reconcile when no sub-package is installed.
            if (localDataMap == null || localDataMap.size() == 0) {
                return;
            }


            // 检查并更新本地游戏信息
            LogUtil.e("WorldGameManager", " 刷新本地数据");
            if (localDataMap != null) {
                //需要删除的本地信息
                List<String> needDelete = new ArrayList<>();
                //遍历游戏资源
                for (GameAndVideoBean gameInfo : gameResMap.values()) {
                    if (gameInfo == null) {
                        continue;
                    }
                    //获取本地信息
                    LocalGameInfo localGameInfo = localDataMap.get(gameInfo.getIdent());
                    if (localGameInfo == null) {
                        continue;
                    }
                    //更新游戏信息
                    localGameInfo.update(gameInfo);
                    //不需要更新
                    if (localGameInfo.isUpToDate()) {
                        LogUtil.e("WorldGameManager", "不需要更新：" + localGameInfo.toString());
                        continue;
                    }
                    //MD5不同
                    boolean md5Changed = !TextUtils.equals(localGameInfo.md5, gameInfo.md5Hash);
                    // Example: local md5 "a", server md5 "b" and showExpiredGame false queues the
                    // key; the entry is then removed from the game cache, the map and the disk,
                    // and the config is saved.
                    if (md5Changed) {
                        // 国际化包，子包有更新不删除本地子包
                        if (AppGlobal.showExpiredGame()) {
                            LogUtil.e("WorldGameManager", "国际化包，子包有更新不删除本地子包");
                        } else {
                            LogUtil.e("WorldGameManager", "子包有更新删除子包：" + localGameInfo.key + " MD5:" + localGameInfo.md5 + "/" + gameInfo.md5Hash);
                            needDelete.add(localGameInfo.key);
                        }
                    }
                    LogUtil.e("WorldGameManager", "需要更新：" + localGameInfo.toString());
                }

                //进行本地数据删除
                if (needDelete.size() > 0) {
                    //删除缓存
                    WorldGameManager.getInstance().removeGameCache(needDelete);
                    //清除本地数据
                    List<LocalGameInfo> deleteGameInfoList = new ArrayList<>();
                    for (String key : needDelete) {
                        //移除缓存
                        LocalGameInfo removeGameInfo = localDataMap.remove(key);
                        if (null != removeGameInfo) {
                            deleteGameInfoList.add(removeGameInfo);
                        }
                    }
                    //删除本地文件
                    deleteGameListAsync(deleteGameInfoList);
                    // 保存配置文件
                    saveGameInfosAsync();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 判断指定key的游戏是否存在
     * modelType 为0时检查所有模块
     */
    public boolean contain(int modelType, String key) {

        // Type 0 asks every model and returns at the first one holding the key; any other type
        // goes through getModel, which maps unknown types to the main model.
        if (modelType == 0) {
            for (IWorldModel worldModelMapItem : worldModelMap.values()) {
                if (worldModelMapItem == null) {
                    continue;
                }
                boolean containsKey = worldModelMapItem.containsKey(key);
                if (containsKey) {
                    return true;
                }
            }
        } else {
            IWorldModel iWorldModel = getModel(modelType);
            if (iWorldModel != null) {
                boolean containsKey = iWorldModel.containsKey(key);
                if (containsKey) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 通知模块游戏已打开
     * */
    public void onGameOpen(String key, int modelType) {
        IWorldModel iWorldModel = getModel(modelType);
        if (iWorldModel != null) {
            iWorldModel.onGameOpen(key);
        }
    }

    /**
     * 删除指定key的游戏列表
     */
    public boolean removeGameList(List<String> keyList) {
        // Null or empty input changes nothing and reports false.
        if (keyList == null || keyList.size() == 0) {
            return false;
        }
        boolean hasChanged = false;
        try {
            for (String key : keyList) {
                // 从本地Map中移除
                LocalGameInfo remove = localDataMap.remove(key);
                // 删除实体文件资源
                if (null != remove) {
                    deleteGameAsync(remove);
                    hasChanged = true;
                }
            }
            // 通知各个Model依次检查删除
            if (worldModelMap != null && worldModelMap.size() > 0) {
                for (IWorldModel worldModelMapItem : worldModelMap.values()) {
                    if (worldModelMapItem == null) {
                        continue;
                    }
                    worldModelMapItem.removeGameList(keyList);
                }
            }
            // 保存配置文件到磁盘
            if (hasChanged) {
                postRefreshAllData();
                saveGameInfosAsync();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasChanged;
    }

    /**
     * 删除单个游戏并刷新页面
     */
    public boolean removeGameAndRefresh(String key) {
        try {
            // 从本地Map中移除
            LocalGameInfo remove = localDataMap.remove(key);
            // When the key is not installed, the models are not notified and nothing is saved.
            if (remove == null) {
                return false;
            }
            // 通知各个Model删除
            if (worldModelMap != null && worldModelMap.size() > 0) {
                for (IWorldModel worldModelMapItem : worldModelMap.values()) {
                    if (worldModelMapItem == null) {
                        continue;
                    }
                    worldModelMapItem.removeGame(key);
                }
            }
            // Unlike removeGame, this path also saves the config and reloads the main model's
            // data.
            deleteGameAsync(remove);
            // 保存配置文件到磁盘
            saveGameInfosAsync();
            postRefreshAllData();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 删除单个游戏
     */
    public boolean removeGame(String key) {
        // Does not save the config or refresh the UI; updateGameInfo, which calls it, saves
        // afterwards.
        try {
            // 从本地Map中移除
            LocalGameInfo remove = localDataMap.remove(key);
            if (null != remove) {
                // 通知各个Model删除
                if (worldModelMap != null && worldModelMap.size() > 0) {
                    for (IWorldModel worldModelMapItem : worldModelMap.values()) {
                        if (worldModelMapItem == null) {
                            continue;
                        }
                        worldModelMapItem.removeGame(key);
                    }
                }

                deleteGameAsync(remove);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 异步删除游戏列表
     */
    private void deleteGameListAsync(final List<LocalGameInfo> gameInfoList) {
        if (gameInfoList != null && gameInfoList.size() > 0) {
            ThreadManager.getInstance().run(new Runnable() {
                @Override
                public void run() {
                    for (LocalGameInfo gameInfo : gameInfoList) {
                        if (gameInfo == null) {
                            continue;
                        }
                        // Each deletion has its own try, so one failing folder does not stop the
                        // rest.
                        try {
                            GameDownloadUtil.deleteFile(gameInfo.rootPath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * 异步删除单个游戏
     */
    private void deleteGameAsync(final LocalGameInfo gameInfo) {
        if (gameInfo != null) {
            ThreadManager.getInstance().run(new Runnable() {
                @Override
                public void run() {
                    // Runs on a worker thread; the in-memory entry is already gone when this
                    // executes.
                    GameDownloadUtil.deleteFile(gameInfo.rootPath);

                }
            });
        }
    }

    /**
     * 异步删除游戏并刷新页面
     */
    public void removeGameAsync(final String key) {
        // The boolean result of removeGameAndRefresh is discarded.
        ThreadManager.getInstance().run(new Runnable() {
            @Override
            public void run() {
                removeGameAndRefresh(key);
            }
        });
    }

    /**
     * 获取游戏信息
     */
    public GameAndVideoBean getGameInfo(String key) {
        // Type 0 searches every model, returning the first match.
        return getGameInfo(0, key);
    }

    public GameAndVideoBean getGameInfo(int modelType, String key) {

        if (modelType == 0) {
            for (IWorldModel worldModelMapItem : worldModelMap.values()) {
                if (worldModelMapItem == null) {
                    continue;
                }
                boolean containsKey = worldModelMapItem.containsKey(key);
                if (containsKey) {
                    return worldModelMapItem.getGameInfo(key);
                }
            }
        } else {
            IWorldModel iWorldModel = getModel(modelType);
            if (iWorldModel != null) {
                boolean containsKey = iWorldModel.containsKey(key);
                if (containsKey) {
                    return iWorldModel.getGameInfo(key);
                }
            }
        }
        return null;
    }

    public LocalGameInfo getLocalGameInfo(String key) {
        if (localDataMap == null || localDataMap.size() == 0) {
            return null;
        }
        return localDataMap.get(key);
    }

    /**
     * 获取本地游戏列表
     */
    public List<LocalGameInfo> getLocalGameInfo(int modelType) {
        // Includes default entries and takes the expiry setting from AppGlobal.
        return getLocalGameInfo(modelType, true);
    }

    public List<LocalGameInfo> getLocalGameInfo(int modelType, boolean isAddDefaultGameList) {
        return getLocalGameInfo(modelType, isAddDefaultGameList, AppGlobal.showExpiredGame());
    }

    /**
     * 获取本地的子包列表
     *
     * @param isAddDefaultGameList 是否需要添加默认子包
     * @param showExpiredGame 是否显示到期游戏
     */
    public List<LocalGameInfo> getLocalGameInfo(int modelType, boolean isAddDefaultGameList, boolean showExpiredGame) {
        // localKeyList records which keys were added from local data so that default entries for
        // them are skipped later.
        List<LocalGameInfo> dataList = new ArrayList<>();
        //存放本地游戏Key
        List<String> localKeyList = new ArrayList<>();
        if (localDataMap != null && localDataMap.size() > 0) {
            // Type 0 takes every local entry; other types take only the keys the model reports
            // that also exist in the map, in the model's order.
            if (modelType == 0) {
                for (LocalGameInfo gameInfo : localDataMap.values()) {
                    // Entries that are not up to date are left out unless expired games are to be
                    // shown.
                    if (!showExpiredGame && !gameInfo.isUpToDate()) {
                        continue;
                    }
                    dataList.add(gameInfo);
                    localKeyList.add(gameInfo.key);

                }

            } else {
                IWorldModel iWorldModel = getModel(modelType);
                if (iWorldModel != null) {
                    List<String> keyList = iWorldModel.getLocalKeyList();
                    if (keyList != null && keyList.size() > 0) {
                        for (String key : keyList) {
                            LocalGameInfo gameInfo = localDataMap.get(key);
                            if (gameInfo != null) {
                                if (!showExpiredGame && !gameInfo.isUpToDate()) {
                                    continue;
                                }
                                dataList.add(gameInfo);
                                localKeyList.add(gameInfo.key);
                            }
                        }
                    }
                }
            }
        }
        //添加默认子包
        if (isAddDefaultGameList) {
            //从预置列表中查找未安装的游戏
            List<LocalGameInfo> tempDefaultGameList = getDefaultGameInfoList();
            // An installed entry that was filtered out as expired is not in localKeyList, so its
            // default entry is added in its place.
            for (LocalGameInfo gameInfo : tempDefaultGameList) {
                //不已安装的游戏
                if (!localKeyList.contains(gameInfo.key)) {
                    dataList.add(gameInfo);
                }
            }

            if (CourseManager.getInstance().getWorldModel() != null) {
                // The course model's local list is appended without checking for keys already
                // present.
                List<LocalGameInfo> courseLocalList = CourseManager.getInstance().getWorldModel().getLocalList();
                if (courseLocalList != null && courseLocalList.size() > 0) {
                    dataList.addAll(courseLocalList);
                }
            }
        }
        //排序
        if (dataList.size() > 0) {
            try {
                Collections.sort(dataList, new Comparator<LocalGameInfo>() {
                    @Override
                    public int compare(LocalGameInfo localGameInfo1, LocalGameInfo localGameInfo2) {
                        // Unlocked entries come first; within the same lock state a larger operate
                        // time sorts earlier. Example: A at 100 and B at 200, both unlocked, gives
                        // 200 - 100 > 0, so compare returns 1 and B precedes A.
                        long changeValue = localGameInfo2.getOperateTime() - localGameInfo1.getOperateTime();
                        boolean isUnLock1 = WorldGameManager.getInstance().isUnLock(localGameInfo1);
                        boolean isUnLock2 = WorldGameManager.getInstance().isUnLock(localGameInfo2);
                        if (isUnLock1 == isUnLock2) {
                            if (changeValue > 0) {
                                return 1;
                            }
                            if (changeValue < 0) {
                                return -1;
                            }
                            return 0;
                        } else {
                            return isUnLock1 ? -1 : 1;
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return dataList;
    }

    /**
     * Linear search of the default list by key; null when the key is not a default game.
     */
    private LocalGameInfo getDefaultGameInfo(String key) {
        List<LocalGameInfo> defaultGameList = getDefaultGameInfoList();
        if (defaultGameList == null || defaultGameList.size() == 0) {
            return null;
        }
        for (LocalGameInfo defaultGame : defaultGameList) {
            if (TextUtils.equals(defaultGame.key, key)) {
                return defaultGame;
            }
        }
        return null;
    }

    /**
     * 获取默认子包列表
     * 见assets中的res/subModules/default_game.json
     */
    private List<LocalGameInfo> getDefaultGameInfoList() {
        // The list is built locally and the field is set only once parsing ends. If the asset is
        // empty, unparsable or has no items, an empty list is kept and the file is never read again.
        if (defaultGameList == null) {
            // Double-checked: the second null test stops a thread that was waiting on the lock
            // from parsing again.
            synchronized (getDefaultGameLock) {
                if (defaultGameList != null) {
                    return defaultGameList;
                }
                List<LocalGameInfo> list = new ArrayList<>();
                try {
                    byte[] bytes = AssetsUtil.readFormAssets(DEFAULT_GAME_PATH);
                    // Decodes the bytes with the platform default charset.
                    String data = new String(bytes);
                    if (TextUtils.isEmpty(data)) {
                        return list;
                    }
                    if (defaultGameInfo == null) {
                        defaultGameInfo = new Gson().fromJson(data, DefaultGameInfo.class);
                    }
                    if (defaultGameInfo.defaultGameInfoItems == null || defaultGameInfo.defaultGameInfoItems.size() == 0) {
                        return list;
                    }
                    for (DefaultGameInfo.DefaultGameInfoItem defaultGameInfoItem : defaultGameInfo.defaultGameInfoItems) {
                        LocalGameInfo localGameInfo = new LocalGameInfo();
                        // The display name is looked up by the current language and is null if the
                        // asset has no entry for it.
                        String name = defaultGameInfoItem.appName.get(UIUtil.getLanguage());
                        // The icon is loaded from the asset folder named by the appKey, and the
                        // type marks the entry as a default rather than an installed one.
                        localGameInfo.update("file:///android_asset/res/subModules/" + defaultGameInfoItem.appKey + "/default_game_icon.png", "", name, null);
                        localGameInfo.key = defaultGameInfoItem.appKey;
                        localGameInfo.type = LocalGameInfo.LocalType.Default;

                        list.add(localGameInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The finally block runs even on the early returns and on exceptions, so
                    // entries built before a failure are kept.
                    defaultGameList = list;
                }
            }
        }
        return defaultGameList;
    }

    /**
     * key对应的子包是否为默认子包
     */
    public boolean isDefaultGame(String key) {
        List<LocalGameInfo> defaultGameList = getDefaultGameInfoList();
        // An empty key or an empty default list always gives false.
        if (TextUtils.isEmpty(key) || defaultGameList == null || defaultGameList.size() == 0) {
            return false;
        }
        for (LocalGameInfo defaultGame : defaultGameList) {
            if (key.equals(defaultGame.key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * key对应子包是否为最新版本
     * @return true 最新
     * @return false 不是最新
     */
    public boolean isDefaultGameUpToDate(String key) {
        // Returns false for non-default keys, true when no model has server info for the key, and
        // otherwise whether the two md5 values match.
        LocalGameInfo defaultGameInfo = getDefaultGameInfo(key);
        if (defaultGameInfo == null) {
            return false;
        }
        GameAndVideoBean gameInfo = getGameInfo(key);
        if (gameInfo == null) {
            return true;
        }
        return TextUtils.equals(defaultGameInfo.md5, gameInfo.md5Hash);
    }

    /**
     * 异步保存本地配置到磁盘
     */
    private void saveGameInfosAsync() {
        ThreadManager.getInstance().run(new Runnable() {
            @Override
            public void run() {
                // Writes the whole shared map each time rather than only the changed entries.
                GameDownloadUtil.writeKeyChainFileAsync(LOCALCONFIGPATH, localDataMap);
            }
        });
    }

    /**
     * 成功下载子包信息回调
     */
    public boolean updateGameInfo(GameDownloadInfo info) {
        // A null download info reports failure without touching the map.
        if (info == null) {
            return false;
        }
        try {
            // With no resourceInfo and an existing entry, the entry is updated in place; otherwise
            // a new entry replaces it.
            LocalGameInfo localGameInfo = localDataMap.get(info.key);
            //处理增量更新
            //1.进度包更新
            //2.application/media拷贝到动态子包信息（子包升级）
            if (info.resourceInfo == null && localGameInfo != null) {
                //更新本地数据
                localGameInfo.updateDownloadInfo(info);
                // An entry that becomes unusable after the incremental update is removed and
                // deleted, and the method returns before the models are notified or the config is
                // saved.
                if (!localGameInfo.isAvailable()) {
                    //移除并删除
                    deleteGameAsync(localDataMap.remove(info.key));
                    LogUtil.e("WorldGame", "子包不可用：" + localGameInfo.errorMsg);
                    return false;
                }
            } else {
                //处理初始化下载或者子动态包升级替换application/media包
                LocalGameInfo tempLocalGameInfo = new LocalGameInfo(info);
                // A new entry that is not usable is rejected, leaving any existing entry for the
                // key untouched.
                if (!tempLocalGameInfo.isAvailable()) {
                    LogUtil.e("WorldGame", "子包不可用：" + tempLocalGameInfo.errorMsg);
                    return false;
                }

                //2.application/media拷贝到动态子包信息（子包升级）
                if (localGameInfo != null && !TextUtils.equals(localGameInfo.rootPath, tempLocalGameInfo.rootPath)) {
                    //同一子包不同路径的资源
                    removeGame(localGameInfo.key);
                }
                //覆盖
                localDataMap.put(tempLocalGameInfo.key,tempLocalGameInfo);
            }

            //通知各个Model进行本地数据更新
            if (worldModelMap != null && worldModelMap.size() > 0) {
                for (IWorldModel worldModelMapItem : worldModelMap.values()) {
                    if (worldModelMapItem == null) {
                        continue;
                    }
                    // Each model is told which key changed.
                    worldModelMapItem.onLocalDataUpdate(info.key);
                }
            }
            // Saves only after a successful update; the early returns above skip the save.
            saveGameInfosAsync();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }


        return false;
    }

    public List<String> getSilentDownloadDataList() {
        // Returns the field itself, so callers see and can change the shared list.
        return silentDownloadDataList;
    }

    /**
     * 请求静默下载数据（空实现）
     */
    public void requestSilentDownloadData() {
    }

    public void postRefreshAllData() {
        try {
            // Always targets the main model; any failure is caught and printed.
            IWorldModel iWorldModel = getModel(1);

            iWorldModel.postReloadAllData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void postRefreshLocalData() {
        try {
            // Reloads only the main model's local list.
            IWorldModel iWorldModel = getModel(1);

            iWorldModel.postReloadMyData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private IWorldModel getModel(int modelType) {

        // Type 2 asks CourseManager on every call, so it can return null; all other values,
        // including 0, fall back to the main model.
        switch (modelType) {
            case 1:
                return WorldMainModel.getInstance();
            case 2:
                return CourseManager.getInstance().getWorldModel();
            default:
                return WorldMainModel.getInstance();
        }

    }


}
