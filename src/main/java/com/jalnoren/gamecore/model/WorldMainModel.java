/*
 * Singleton model for the main world screen, built from the game packs and videos named in
 * GAME_PACK_LIST. On initData it restores the cached server JSON for the current language from a
 * file in the app files dir, rebuilds subPackDataMap, posts a full refresh, and then asks the
 * server on an io thread. A successful reply rewrites the per-language cache file. Only when that
 * JSON differs from curLanguageCache does it replace gamePackInfoList, rebuild the map and notify
 * the callback and the screen. Screen events go out as WorldRxBean actions on one RxBus tag, and
 * the "my games" idents are stored in shared preferences.
 */
package com.jalnoren.gamecore.model;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.gamecore.analytics.WorldCommonAnalyticsManager;
import com.jalnoren.gamecore.bean.GameAndVideoBean;
import com.jalnoren.gamecore.bean.LocalGameInfo;
import com.jalnoren.gamecore.bean.WorldRxBean;
import com.jalnoren.gamecore.utils.AppSPUtil;
import com.jalnoren.net.CommonApiService;
import com.jalnoren.net.observer.BaseObserver;
import com.jalnoren.net.results.ServerListResult;
import com.jalnoren.utils.BBFileUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.StringUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.utils.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.schedulers.Schedulers;

/**
 * Description：1-Baby World 主页面业务逻辑
 */
public class WorldMainModel extends BaseWorldModel {

    /**
     * Eager singleton, created when the class loads.
     */
    private static WorldMainModel instance = new WorldMainModel();

    /**
     * 当前页面可以显示的游戏包+视频的列表
     */
    public final static String[] GAME_PACK_LIST = new String[]{
            "drinks",
            "coffee",
            "tailor",
            "shopping2",
            "cosmetology",
            "rescueII3",
            "penguin",
            "bird",
            "encyclopedia",
            "desert",
            "animalII",
            "insectII",
            "garden"
    };

    /**
     * 本地缓存文件
     */
    private final static String RESPONSE_CACHE_FILE = "/city/info/worldinfo";
    /**
     * key:language
     * value:数据
     * reason：保存多语言结构的数据
     */
    Map<String, String> cacheMap;
    /***
     * 当前语言的缓存数据
     */
    String curLanguageCache;

    /**
     * 存放解析后的数据
     */
    Map<String, GameAndVideoBean> subPackDataMap = new HashMap<>();
    /**
     * Parsed list that dealNetData turns into subPackDataMap. Restoring the cache swaps in a new
     * list, while a network reply clears and refills it under the model lock.
     */
    List<GameAndVideoBean> gamePackInfoList = new ArrayList<>();

    public static WorldMainModel getInstance() {
        return instance;
    }

    /**
     * super.initData loads the local idents before any pack data exists; containsKey stays false
     * until subPackDataMap is filled.
     */
    @Override
    public void initData() {
        super.initData();
        //先用缓存，再更新服务端列表
        initNetData();

    }

    /**
     * The loading dialog shown here is hidden in both onNext and onError.
     */
    @Override
    public void updateServerData() {
        showLoadingDialog();
        updateNetData();
    }

    @Override
    public void onGameOpen(String ident) {

    }

    /**
     * Synchronized on the model instance, the same lock onNext holds while rebuilding the map, so
     * readers never see it half filled.
     */
    @Override
    public synchronized boolean containsKey(String ident) {
        return subPackDataMap.containsKey(ident);
    }

    @Override
    public synchronized GameAndVideoBean getGameInfo(String ident) {
        return subPackDataMap.get(ident);
    }

    private void updateNetData() {
        // The request sends type "1" and the whole GAME_PACK_LIST array as ident.
        RequestBody body = NetUtil.createRequestBody()
                .addParameter("type", "1")
                .addParameter("ident", GAME_PACK_LIST)
                .build();
        // Only subscribeOn(io) is set, so onNext and onError run off the main thread; the UI is
        // reached only through RxBus posts and the callback.
        CommonApiService.Build.build().getWorldMainData(body)
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<ServerListResult<GameAndVideoBean>>() {

                    @Override
                    public void onNext(ServerListResult<GameAndVideoBean> result) {
                        hideLoadingDialog();
                        if (result == null || !result.isSuccess()) {
                            LogUtil.e("===world====", "当前服务端无正确返回");
                            WorldCommonAnalyticsManager.recordRequestServiceDataResult(false, "数据无正确返回");
                        } else {
                            try {
                                // The reply is turned back into a JSON string so it can be stored
                                // in the cache and compared as text.
                                String dataJson = new Gson().toJson(result.getData());
                                // The cache file is written before the comparison, so it holds the
                                // latest reply even when nothing changed.
                                updateCacheData(dataJson);
                                // 刷新Model中的数据
                                if (!TextUtils.equals(dataJson, curLanguageCache)) {
                                    curLanguageCache = dataJson;
                                    synchronized (WorldMainModel.this) {
                                        gamePackInfoList.clear();
                                        gamePackInfoList.addAll(result.getData());
                                        dealNetData();
                                    }
                                    // Notifications are sent after leaving the synchronized block.
                                    onDataUpdate(subPackDataMap);
                                    postReloadAllData();
                                }
                                LogUtil.e("===world====", "当前服务端返回:" + dataJson);
                                WorldCommonAnalyticsManager.recordRequestServiceDataResult(true, "");
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtil.e("===world====", "当前服务端返回数据解析异常");
                                WorldCommonAnalyticsManager.recordRequestServiceDataResult(false, "数据解析异常");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The toast appears only in debug builds; logging and analytics always
                        // run.
                        if (BBHelper.isDebug()){
                            ToastUtil.showToastLong("请求服务端失败"+e.toString());
                        }
                        LogUtil.e("===world====", "请求服务端失败");
                        hideLoadingDialog();
                        WorldCommonAnalyticsManager.recordRequestServiceDataResult(false, e.toString());
                    }
                });
    }


    /**
     * Baby World 网络数据加载，包括缓存数据以及服务端拉取数据
     */
    private void initNetData() {
        // The dialog stays up until the server request that follows the cache read finishes.
        showLoadingDialog();
        // 加载缓存数据
        loadNetCacheData();
    }

    /**
     * 从本地file文件读取缓存数据
     */
    private void loadNetCacheData() {
        try {
            // The file is read and parsed only once; later calls reuse the in-memory cacheMap.
            if (cacheMap == null) {
                if (BBFileUtil.checkFile(App.get().getFilesDir() + RESPONSE_CACHE_FILE)) {
                    byte[] b = BBFileUtil.readFromFilesDir(RESPONSE_CACHE_FILE);
                    String cacheJson = new String(b);
                    if (!TextUtils.isEmpty(cacheJson)) {
                        cacheMap = new Gson().fromJson(cacheJson, new TypeToken<Map<String, String>>() {
                        }.getType());
                    }
                }
                if (cacheMap == null) {
                    cacheMap = new HashMap<>();
                }
            }
            // The cache is keyed by UIUtil.getLanguage(). For example, with {"en": json} and the
            // language "en", the English list is restored; for any other language nothing is found
            // and gamePackInfoList stays as it was.
            curLanguageCache = cacheMap.get(UIUtil.getLanguage());
            if (!TextUtils.isEmpty(curLanguageCache)) {
                gamePackInfoList = new Gson().fromJson(curLanguageCache, new TypeToken<List<GameAndVideoBean>>() {
                }.getType());
            }
            // Runs even when no cache was found, rebuilding the map from the current list, then
            // posting a full refresh and then requesting the server.
            dealNetData();
            postReloadAllData();
            updateNetData();
        } catch (Exception e) {
            // A failure while reading or parsing deletes the cache file and still fetches from the
            // server.
            e.printStackTrace();
            if (App.get() != null) {
                BBFileUtil.deleteFile(App.get().getFilesDir() + RESPONSE_CACHE_FILE);
            }
            updateNetData();
        }
    }

    /**
     * @return 是否为新数据，通过判断是否与系统存在的数据一致实现
     */
    private boolean updateCacheData(String dataJson) {
        // Returns whether the JSON differs from what was stored for the current language. Empty
        // JSON returns false and leaves the cache untouched.
        boolean isNew = false;

        if (TextUtils.isEmpty(dataJson)) {
            return isNew;
        }

        if (cacheMap == null) {
            cacheMap = new HashMap<>();
        }
        // This local is read before put overwrites the entry, so the comparison is against the
        // previous value.
        String curLanguageCache = cacheMap.get(UIUtil.getLanguage());

        // 跟最新的保存的数据进行对比判断
        cacheMap.put(UIUtil.getLanguage(), dataJson);
        if (!dataJson.equals(curLanguageCache)) {
            isNew = true;
        }
        // The whole map, with every language, is rewritten to the file on each call.
        BBFileUtil.writeToFilesDir(RESPONSE_CACHE_FILE, new Gson().toJson(cacheMap).getBytes());
        LogUtil.e("===world====", "更新了缓存数据！");
        return isNew;
    }

    /**
     * Keyed by ident, so if two beans share an ident the later one wins. onNext calls this under
     * the model lock.
     */
    private void dealNetData() {
        subPackDataMap.clear();
        for (GameAndVideoBean gameAndVideoBean : gamePackInfoList) {
            subPackDataMap.put(gameAndVideoBean.ident, gameAndVideoBean);
        }
    }


    /**
     * 保存游戏信息到本地
     */
    @Override
    protected void saveLocalInfo(List<String> saveList) {
        // A null or empty list is saved as "", which loadLocalList reads back as null and initData
        // turns into an empty list.
        String value = "";

        if (saveList != null && saveList.size() > 0) {
            value = StringUtil.listToString(saveList);
        }

        // 保存到SP中
        AppSPUtil.getInstance().putString("world.model.main.local_key_list", value);

    }

    @Override
    protected List<String> loadLocalList() {
        try {
            // Reads the same preference key that saveLocalInfo writes.
            String value = AppSPUtil.getInstance().getString("world.model.main.local_key_list", "");

            if (!TextUtils.isEmpty(value)) {
                return StringUtil.stringToList(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 全部刷新
     */
    @Override
    public void postReloadAllData() {
        WorldRxBean bean = new WorldRxBean();
        bean.action = "rxbus_content_refresh_data";
        RxBus.get().post("rxbus_tag_world_activity", bean);
    }

    /**
     * 刷新我的
     */
    @Override
    public void postReloadMyData() {
        //如果开启本地过滤，一同刷新
        if (AppGlobal.commonConfig.filterLocalData) {
            // When filterLocalData is on, the full refresh also covers "my games".
            postReloadAllData();
        } else {
            WorldRxBean bean = new WorldRxBean();
            bean.action = "rxbus_content_refresh_my";
            RxBus.get().post("rxbus_tag_world_activity", bean);
        }
    }

    /**
     * Both dialog helpers post on the same tag as the refresh events and differ only in the action
     * string.
     */
    private void showLoadingDialog() {
        WorldRxBean bean = new WorldRxBean();
        bean.action = "rxbus_show_loading";
        RxBus.get().post("rxbus_tag_world_activity", bean);
    }

    private void hideLoadingDialog() {
        WorldRxBean bean = new WorldRxBean();
        bean.action = "rxbus_hide_loading";
        RxBus.get().post("rxbus_tag_world_activity", bean);
    }

    /**
     * Returning null means setCallback never replays sub-pack data for this model; the callback
     * gets it only through onDataUpdate after a changed reply.
     */
    @Override
    protected Map<String, GameAndVideoBean> getSubPackDataMap() {
        return null;
    }

    /**
     * Also null, so setCallback never calls onLocalUpdate here.
     */
    @Override
    public List<LocalGameInfo> getLocalList() {
        return null;
    }
}
