/*
 * Keeps the home page's pack list for the current language, as a map from pack key to PackInfo,
 * plus the set of pack keys downloaded at any time. initData first restores the downloaded keys
 * from app preferences. It then rebuilds the map from this language's cached server reply,
 * announces it, and requests fresh data for the packs that CityDataManager lists. A reply that
 * differs from the cache replaces both the cache and the map, then posts another reload event; a
 * reply for a language that has changed meanwhile is discarded and requested again. The map is
 * read and rebuilt only inside synchronized methods, and the UI hears of changes only through
 * RxBus events on "rxbus_tag_world_activity".
 */
package com.jalnoren.plugin.packmanager.data;

import android.text.TextUtils;

import com.jalnoren.gamecore.analytics.WorldCommonAnalyticsManager;
import com.jalnoren.gamecore.bean.WorldRxBean;
import com.jalnoren.gamecore.utils.AppSPUtil;
import com.jalnoren.plugin.packmanager.PackDetailInfo;
import com.jalnoren.utils.SdUtil;
import com.jalnoren.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.android.base.util.LanguageUtil;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.packmanager.data.PackInfo;
import com.ralbetec.jalnoren.packmanager.domain.DefaultDomainProvider;
import com.ralbetec.jalnoren.packmanager.net.PackApiManager;
import com.ralbetec.jalnoren.packmanager.net.data.PackBaseNetInfo;
import com.ralbetec.jalnoren.packmanager.net.data.PackBaseNetInfoItem;
import com.ralbetec.jalnoren.packmanager.net.data.PackFileNetData;
import com.ralbetec.jalnoren.packmanager.net.data.PackInfoRequestParam;
import com.ralbetec.jalnoren.packmanager.net.data.PackServerResult;
import com.ralbetec.jalnoren.packmanager.template.IPackDataManager;
import com.ralbetec.jalnoren.utils.RxBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desc 世界主页数据管理器
 */
public class HomePackManager extends IPackDataManager<PackDetailInfo> {
    /**
     * Paired with the language in getCacheData and saveData, so each language keeps its own cached
     * server reply.
     */
    private static final String CACHE_TAG = "ALL";//缓存的key
    /**
     * Created eagerly when the class loads; getInstance always returns this one object.
     */
    private static HomePackManager INSTANCE = new HomePackManager();
    /**
     * 当前网络数据
     */
    Map<String, PackInfo<PackDetailInfo>> subPackDataMap = new HashMap<>();
    /**
     * 当前服务端返回的语言
     */
    String curLanguage;
    /**
     * 服务端返回的数据缓存
     */
    private String curLanguageCache;
    /**
     * 曾经下载过的主题的key
     */
    List<String> downloadedList;

    /**
     * 逐个记录已下载的分包key
     *
     * @param keys 分包key 列表
     */
    public void addDownloadKey(List<String> keys) {
        // A null or empty list does nothing; each key goes through the single-key overload, so
        // known keys are skipped and preferences are rewritten once per new key.
        if (keys == null || keys.size() == 0) {
            return;
        }
        for (String key : keys) {
            addDownloadKey(key);
        }
    }

    public void addDownloadKey(String key) {
        // Created lazily because this may run before loadDownloadedKeyList, or after it returned
        // early and left the list null.
        if (downloadedList == null) {
            downloadedList = new ArrayList<>();
        }
        if (downloadedList.contains(key)) {
            return;
        }
        downloadedList.remove(key);
        downloadedList.add(key);
        // The whole list is stored as JSON under the same preference key that
        // loadDownloadedKeyList reads.
        AppSPUtil.getInstance().putString("APP_DOWNLOADED_KEY_LIST", JsonUtil.toJson(downloadedList));
    }

    public void checkLanguageChange() {
        List<String> allPackList = CityDataManager.getInstance().getAllPackList();
        if (allPackList == null || allPackList.size() == 0) {
            return;
        }
        String language = LanguageUtil.getLanguage();
        // Re-requests only when a language was already recorded by loadNetCacheData or
        // requestNetData and the device language now differs; unlike updateNetData, no loading
        // dialog is shown.
        if (!TextUtils.isEmpty(curLanguage) && !TextUtils.equals(language, curLanguage)) {
            requestNetData(allPackList);
        }
    }

    @Override
    public synchronized boolean containsKey(String key) {
        return subPackDataMap.containsKey(key);
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public synchronized PackInfo getPackInfo(String key) {
        return subPackDataMap.get(key);
    }

    public boolean hasDownloaded(String key) {
        if (downloadedList == null) {
            return false;
        }
        return downloadedList.contains(key);
    }

    @Override
    public boolean inClassify(String classify, String key) {
        // The classify argument is ignored: any key present in the current map counts.
        return containsKey(key);
    }

    @Override
    public void initData() {
        // Downloaded keys are restored before loadData posts its events and starts the network
        // request.
        loadDownloadedKeyList();//加载已经下载过的key
        loadData();
    }

    /**
     * 加载已经下载过的key
     */
    private void loadDownloadedKeyList() {
        try {
            List<String> downloadedList;
            String downloadListStr = AppSPUtil.getInstance().getString("APP_DOWNLOADED_KEY_LIST", "");
            // Returning here leaves downloadedList as it was, possibly null; hasDownloaded and
            // addDownloadKey both handle null.
            if (TextUtils.isEmpty(downloadListStr)) {
                return;
            }
            Type type = new TypeToken<List<String>>() {
            }.getType();
            downloadedList = (List<String>) JsonUtil.fromJson(downloadListStr, type);
            this.downloadedList = downloadedList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after parsing ran or threw; an empty list replaces a null result from fromJson
        // or a failed parse.
        if (this.downloadedList == null) {
            this.downloadedList = new ArrayList<>();
        }
    }

    private synchronized void loadData() {
        // Clears the map, fills it from the cache, posts a reload so cached packs show at once,
        // then requests network data.
        subPackDataMap.clear();
        loadNetCacheData();//加载缓存数据
        updatePackInfo(subPackDataMap);//更新列表数据
        postReloadAllData();//展示缓存数据
        updateNetData();//更新网络数据
    }

    /**
     * 加载网络缓存数据
     */
    private void loadNetCacheData() {
        // Records curLanguage, which checkLanguageChange later compares with the device language.
        String language = curLanguage = LanguageUtil.getLanguage();//当前语言
        try {
            curLanguageCache = getCacheData(CACHE_TAG, language);
            List<PackBaseNetInfo> data;
            // A missing cache becomes an empty list, so dealData only pushes the just-cleared map
            // to updatePackInfo.
            if (TextUtils.isEmpty(curLanguageCache)) {
                data = new ArrayList<>();
            } else {
                Gson gson = new Gson();
                Type type = new TypeToken<List<PackBaseNetInfo>>() {
                }.getType();
                data = gson.fromJson(curLanguageCache, type);
            }
            // A null language and isNetData false mean the map is not cleared again, and cached
            // PackInfo entries carry a null language.
            dealData(data, null, false);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while reading or parsing the cached reply overwrites this language's
            // cache with "", so the next load starts from an empty list.
            saveData(CACHE_TAG, curLanguage, "");//缓存有误则直接清除
        }
    }

    @Override
    public void updateNetData() {
        List<String> allPackList = CityDataManager.getInstance().getAllPackList();
        // With no packs listed by CityDataManager, nothing is requested and no loading dialog
        // appears.
        if (allPackList == null || allPackList.size() == 0) {
            return;
        }
        LogUtil.e("===world====", "开始请求首页数据:", allPackList);
        // Hidden again in onNext or onError; onComplete does not hide it.
        showLoadingDialog();//显示加载动画
        requestNetData(allPackList);
    }

    /**
     * 请求服务端
     */
    private void requestNetData(final List<String> mPackList) {
        if (mPackList == null || mPackList.size() == 0) {
            return;
        }
        //请求服务端数据
        PackApiManager.get();
        // Captured before the request so onNext can tell whether the language changed while the
        // reply was in flight.
        final String requestLanguage = LanguageUtil.getLanguage();
        curLanguage = requestLanguage;
        PackApiManager.get().getPackInfo(DefaultDomainProvider.Url.getPackInfo, new PackInfoRequestParam(mPackList, 1))
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<PackServerResult<PackBaseNetInfoItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PackServerResult<PackBaseNetInfoItem> packNetInfoList) {
                        // Hidden before the result is checked, so failed replies also remove the
                        // dialog; the re-request below does not show it again.
                        hideLoadingDialog();
                        if (packNetInfoList != null && packNetInfoList.isSuccess()) {
                            try {
                                // The reply is serialized back to JSON and compared as a string
                                // with the cached JSON; an identical reply saves nothing and posts
                                // no event.
                                String cacheData = JsonUtil.toJson(packNetInfoList.data.packageDataList);
                                // On a language change the same pack list is requested again and
                                // this reply is neither cached nor applied, though it is still
                                // recorded as a success below.
                                if (!TextUtils.equals(requestLanguage, LanguageUtil.getLanguage())) {    //如果请求的过程中语言发生了改变则重新请求
                                    requestNetData(mPackList);
                                } else {
                                    if (!TextUtils.equals(cacheData, curLanguageCache)) {    //数据发生了变化，依次保存，抛出消息，更新数据
                                        curLanguageCache = cacheData;
                                        saveData(CACHE_TAG, requestLanguage, curLanguageCache);//保存缓存
                                        // The map is cleared in dealData on this path, so only
                                        // packs in the new reply remain.
                                        dealData(packNetInfoList.data.packageDataList, requestLanguage, true);//处理数据
                                        postReloadAllData();//抛事件
                                    }
                                }
                                LogUtil.e("===world====", "当前服务端返回:" + curLanguageCache);
                                WorldCommonAnalyticsManager.recordRequestServiceDataResult(true, "");
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtil.e("===world====", "当前服务端返回数据解析异常");
                                WorldCommonAnalyticsManager.recordRequestServiceDataResult(false, "数据解析异常");
                            }
                        } else {
                            LogUtil.e("===world====", "当前服务端无正确返回");
                            // The server's message is shown as a toast only in debug builds;
                            // release builds only log and record analytics.
                            if (BBHelper.isDebug() && packNetInfoList != null) {
                                ToastUtil.showToastLong("请求服务端失败" + packNetInfoList.resultMessage);
                            }
                            WorldCommonAnalyticsManager.recordRequestServiceDataResult(false, "数据无正确返回");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (BBHelper.isDebug()) {
                            ToastUtil.showToastLong("请求服务端失败" + e.toString());
                        }
                        LogUtil.e("===world====", "请求服务端失败");
                        hideLoadingDialog();
                        WorldCommonAnalyticsManager.recordRequestServiceDataResult(false, e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 更新包信息，获取包的封面数据
     */
    private synchronized void dealData(List<PackBaseNetInfo> valueList, String language, boolean isNetData) {
        // Network replies replace the whole map, while cache loads add to the map that loadData
        // has just cleared.
        if (isNetData) {
            subPackDataMap.clear();
        }
        // An empty list returns before updatePackMD5 is called.
        if (valueList == null || valueList.size() == 0) {
            updatePackInfo(subPackDataMap);
            return;
        }
        List<PackFileNetData> fileDataList = new ArrayList<>();//需要更新信息的网络数据
        for (PackBaseNetInfo baseNetInfo : valueList) {
            // Packs that fail the base class's isAvailable check are left out of both the file
            // list and the map.
            if (!isAvailable(baseNetInfo.packageIdent)) {
                continue;
            }
            PackFileNetData fileData = baseNetInfo.fileData;
            if (fileData != null) {
                // The file data gets its pack's ident so updatePackMD5 can tell which pack each
                // entry belongs to; this changes the server object in place.
                fileData.packageIdent = baseNetInfo.packageIdent;
                fileDataList.add(fileData);
            }
            PackInfo<PackDetailInfo> packInfo = PackDataHelper.toPackInfo(baseNetInfo, language);
            if (null != packInfo) {
                // Keyed by packageIdent through toPackInfo, so a later entry with the same ident
                // overwrites an earlier one.
                subPackDataMap.put(packInfo.getKey(), packInfo);
            }
        }
        updatePackMD5(fileDataList);
        updatePackInfo(subPackDataMap);
    }

    /**
     * 抛出全数据更新消息
     */
    @Override
    public void postReloadAllData() {
        // The four post methods share one RxBus tag and differ only in their action string.
        WorldRxBean rxBean = new WorldRxBean();
        rxBean.action = "HomePackActionRELOAD_HOME_DATA";
        RxBus.get().post("rxbus_tag_world_activity", rxBean);
    }

    /**
     * 抛出全数据刷新（只渲染，不更新数据源）
     */
    @Override
    public void postRefreshAllData() {
        WorldRxBean rxBean = new WorldRxBean();
        rxBean.action = "HomePackActionREFRESH_HOME_DATA";
        RxBus.get().post("rxbus_tag_world_activity", rxBean);
    }

    /**
     * 抛出本地数据更新消息
     */
    @Override
    public void postReloadLocalData() {
        WorldRxBean rxBean = new WorldRxBean();
        rxBean.action = "HomePackActionRELOAD_HOME_LOCAL_DATA";
        RxBus.get().post("rxbus_tag_world_activity", rxBean);
    }

    /**
     * 抛出本地数据刷新消息
     */
    @Override
    public void postRefreshLocalData() {
        WorldRxBean rxBean = new WorldRxBean();
        rxBean.action = "HomePackActionREFRESH_HOME_LOCAL_DATA";
        RxBus.get().post("rxbus_tag_world_activity", rxBean);
    }

    /**
     * 可用空间不足200M时需要清理
     */
    public static boolean needClean() {
        // The threshold passed is 200 × 1024 × 1024 = 209,715,200 bytes; cleaning is needed
        // whenever SdUtil returns zero or less.
        long availableSize = SdUtil.getGameSDAvailableSizeByte(200 * 1024 * 1024);
        if (availableSize <= 0) {
            return true;
        }
        return false;
    }

    /**
     * 展示加载等待框
     */
    private void showLoadingDialog() {
        WorldRxBean rxBean = new WorldRxBean();
        rxBean.action = "rxbus_show_loading";
        RxBus.get().post("rxbus_tag_world_activity", rxBean);
    }

    /**
     * 隐藏加载等待框
     */
    private void hideLoadingDialog() {
        WorldRxBean rxBean = new WorldRxBean();
        rxBean.action = "rxbus_hide_loading";
        RxBus.get().post("rxbus_tag_world_activity", rxBean);
    }

    public static HomePackManager getInstance() {
        return INSTANCE;
    }
}
