/*
 * Keeps the city catalogue and a static registry of pack buildings, and caches cinema album and
 * banner lists. The constructor registers a fixed set of cities into an insertion-ordered map
 * keyed by city type, then copies them into cityItemList with forward and reverse indices. A
 * second, sorted list is built lazily from the server's city order, and pager positions
 * (CUR_PAGE_INDEX, getCityItem(int)) index that sorted list, while getCityItem(String) goes
 * through the map. The last chosen city type is persisted in shared preferences. Album and banner
 * data come from NetCacheManager first, then are refreshed from the network on an IO thread.
 */
package com.jalnoren.plugin.packmanager.data;

import android.text.TextUtils;

import com.jalnoren.gamecore.utils.AppSPUtil;
import com.jalnoren.plugin.packmanager.constants.CityType;
import com.jalnoren.plugin.packmanager.data.bean.CinemaBannerItem;
import com.jalnoren.plugin.packmanager.data.bean.CityItem;
import com.jalnoren.plugin.packmanager.data.bean.PackBuildingItem;
import com.jalnoren.plugin.packmanager.data.bean.VideoAlbumItem;
import com.jalnoren.plugin.packmanager.data.city.ArtCityData;
import com.jalnoren.plugin.packmanager.data.city.CareerCityData;
import com.jalnoren.plugin.packmanager.data.city.CreativeCityData;
import com.jalnoren.plugin.packmanager.data.city.CuisineCityData;
import com.jalnoren.plugin.packmanager.data.city.DefaultCityData;
import com.jalnoren.plugin.packmanager.data.city.FamilyCityData;
import com.jalnoren.plugin.packmanager.data.city.FantasyCityData;
import com.jalnoren.plugin.packmanager.data.city.LogicCityData;
import com.jalnoren.plugin.packmanager.data.city.LovelyCityData;
import com.jalnoren.plugin.packmanager.data.city.MonsterCityData;
import com.jalnoren.plugin.packmanager.data.city.NatureCityData;
import com.jalnoren.plugin.packmanager.data.city.PaintingCityData;
import com.jalnoren.plugin.packmanager.data.city.PrincessCityData;
import com.jalnoren.plugin.packmanager.data.city.SafeCityData;
import com.jalnoren.plugin.packmanager.data.city.VacationCityData;
import com.jalnoren.plugin.packmanager.data.city.WonderCityData;
import com.jalnoren.plugin.packmanager.net.PackApiService;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.base.manager.NetCacheManager;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.bbnetwork.BBListResponse;
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver;
import com.ralbetec.jalnoren.bbnetwork.NetworkManager;
import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.utils.FileUtils;

import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Response;

/**
 * 城市数据
 */
public class CityDataManager {

    /**
     * Relative roots that the three path helpers below pass to FileUtils.concat together with a
     * city type or pack name.
     */
    private static final String CITY_DATA_ROOT_PATH = "city_main/cities/";
    private static final String PACK_DATA_ROOT_PATH = "city_main/packs/";
    private static final String TAG = "CityDataManager";
    /**
     * Shared-preferences key for the last selected city type; setCurPageIndex writes it and
     * getLastSelectCityItem reads it.
     */
    public static final String HOME_CUR_PAGE_TYPE = "HOME_CUR_PAGE_TYPE";


    /**
     * Static, so it is shared by every instance; each pack is stored under its exact name and,
     * when that differs, also under its lowercase form, so getPackBuildingItem matches either
     * spelling.
     */
    private static final Map<String, PackBuildingItem> packItemMap = new HashMap<String, PackBuildingItem>();
    /**
     * Holds the exact pack names in registration order, without lowercase aliases; getAllPackList
     * returns this list and the lock counts iterate it.
     */
    private static final List<String> packKeyList = new ArrayList<String>();//全部包名里关键字
    /**
     * -1 means no page has been chosen in this process; getCurPageIndex then falls back to the
     * saved or default city, and setCurPageIndex skips persisting on that first call.
     */
    private static int CUR_PAGE_INDEX = -1;
    //城市数据对象最后展示的列表 用于后续分析点击的元素的名称称
    public static List<String> displayedCityName = new ArrayList<String>();
    private static final CityDataManager INSTANCE = new CityDataManager();
    /**
     * Gson's LinkedTreeMap iterates in insertion order, so cityItemList follows the order of the
     * addCity calls.
     */
    private final Map<String, CityItem> cityItemMap;
    private final List<CityItem> cityItemList;

    //电影院的
    private volatile List<VideoAlbumItem> albumList;
    private volatile List<CinemaBannerItem> bannerList;

    /**
     * Filled once by handleCityOrder and empty until getCityItemListBySort is first called, so
     * getCityItem(int) returns null before then.
     */
    private List<CityItem> citySortItemList;
    /**
     * Number of registered cities whose isFree() is false, counted in addCity.
     */
    private int mPurchaseCityCount;

    public CityDataManager() {
        cityItemMap = new LinkedTreeMap<>();
        cityItemList = new ArrayList<>();
        citySortItemList = new ArrayList<>();
        mPurchaseCityCount = 0;
        initCityData();
    }

    /**
     * Ignores null. A second city with the same type replaces the first map entry, yet the paid
     * count is still raised for both.
     */
    private void addCity(CityItem cityItem) {
        if (cityItem == null) {
            return;
        }
        if (!cityItem.isFree()) {
            mPurchaseCityCount += 1;
        }
        cityItemMap.put(cityItem.getCityType(), cityItem);
    }

    public static void addPackBuilding(PackBuildingItem packBuilding) {
        // Registers a pack once by exact name. For example "AbcPack" is stored under "AbcPack" and
        // "abcpack", and only "AbcPack" goes into packKeyList. Registering "abcpack" later is
        // skipped, because the alias already occupies that key. The lowercase conversion uses the
        // default locale.
        if (packBuilding != null && !packItemMap.containsKey(packBuilding.getPackName())) {
            String lowerName = packBuilding.getPackName().toLowerCase();
            packItemMap.put(packBuilding.getPackName(), packBuilding);
            if (!TextUtils.equals(lowerName, packBuilding.getPackName())) {
                packItemMap.put(lowerName, packBuilding);
            }
            if (!packKeyList.contains(packBuilding.getPackName())) {
                packKeyList.add(packBuilding.getPackName());
            }
        }
    }

    /**
     * 根据城市类型获取资源路径
     */
    public static String getCityRootPath(String cityType) {
        return FileUtils.concat(CITY_DATA_ROOT_PATH, cityType);
    }

    /**
     * 获取城市资源路径
     */
    public static String getCityResPath(String cityType, String child) {
        return FileUtils.concat(CITY_DATA_ROOT_PATH, cityType, child);
    }

    /**
     * 获取子包资源路径
     */
    public static String getPackResPath(String packName) {
        return FileUtils.concat(PACK_DATA_ROOT_PATH, packName);
    }

    public static CityDataManager getInstance() {
        return INSTANCE;
    }

    /**
     * Builds citySortItemList once. Cities whose isDefault() is true go first in map order, then
     * the other cities in the configured order, then any left unlisted in map order; each city's
     * sort index is its position. For example, with cities [default, nature, art], only default
     * reporting isDefault(), and order ["Art","default"], the result is [default, art, nature]
     * with sort indices 0, 1, 2.
     */
    private void handleCityOrder() {
        if (citySortItemList.isEmpty()) {
            List<String> cityOrder = CityConfigManager.getInstance().getCityNetConfig().cityOrder;
            // With no configured order the sorted list becomes the very same object as
            // cityItemList, and this method assigns no sort indices.
            if (cityOrder == null || cityOrder.isEmpty()) {//没配置排序规则
                citySortItemList = cityItemList;
            } else {
                List<String> unsorted = new ArrayList<>();
                List<String> sorted = new ArrayList<>();
                for (CityItem item : cityItemList) {
                    String cityType = item.getCityType();
                    if (!item.isDefault()) {
                        unsorted.add(item.getCityType());
                    } else {
                        sorted.add(cityType);
                        // This edits the config's own order list in place. The match here is
                        // case-sensitive, unlike the loop below.
                        cityOrder.remove(cityType);
                    }
                }

                for (String cityType : cityOrder) {
                    String lowerCase = cityType.toLowerCase(Locale.ENGLISH);
                    // 忽略大小写
                    if (unsorted.remove(lowerCase)) {
                        sorted.add(lowerCase);
                    }
                }

                sorted.addAll(unsorted);

                for (String cityType : sorted) {
                    // Resolves through the map, so each entry is the same object held in
                    // cityItemList, and the sort index is written on that shared object.
                    CityItem city = getCityItem(cityType);
                    int size = citySortItemList.size();
                    city.setSortIndex(size);
                    citySortItemList.add(city);
                }
            }
        }
    }

    /**
     * 初始化城市
     */
    private void initCityData() {
        // The order of these calls fixes each city's index, and so the fallback order when no
        // server order is configured.
        addCity(new DefaultCityData());//起航海边
        addCity(new NatureCityData());//自然野趣
        addCity(new FantasyCityData());//梦幻童话
        addCity(new MonsterCityData());//怪物传说
        addCity(new CareerCityData());//探索职业
        addCity(new FamilyCityData());//温馨家庭
        addCity(new CuisineCityData());//美食天地
        addCity(new PrincessCityData());//甜蜜公主
        addCity(new SafeCityData());//守护安全
        addCity(new LogicCityData());//思维逻辑
        addCity(new VacationCityData());//梦幻假日
        addCity(new ArtCityData());//多彩艺术
        addCity(new LovelyCityData());//可爱小动物
        addCity(new CreativeCityData());//创意乐园
        addCity(new WonderCityData());//探险世界
        addCity(new PaintingCityData());

        // Indices run from 0 to n-1 in map order, and the reverse index is n-1 minus the index.
        // With 16 distinct types the first city gets 0/15 and the last gets 15/0.
        int maxSize = cityItemMap.size() - 1;
        for (CityItem item : cityItemMap.values()) {
            int index = cityItemList.size();
            item.setIndex(index);
            item.setReverseIndex(maxSize - index);
            cityItemList.add(item);
        }
    }

    /**
     * 获取城市当前序号
     */
    public int getCityIndex(String cityType) {
        // Returns the sort index, which is set only once handleCityOrder has built an order.
        // Unknown types and exceptions give 0, the same as the first position.
        if (cityItemList.size() == 0) {
            return 0;
        }
        try {
            CityItem cityItem = getCityItem(cityType);
            if (cityItem != null) {
                return cityItem.getSortIndex();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void addDisplayCity(String name) {
        // Skips names already recorded; once the list has been reset to null this does nothing.
        try {
            if (displayedCityName != null && !displayedCityName.contains(name)) {
                displayedCityName.add(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取城市项
     */
    public CityItem getCityItem(@CityType String cityType) {
        // A null or empty type falls back to the first city in registration order. Otherwise the
        // lookup is case-insensitive through English-locale lowercasing and returns null for
        // unknown types.
        if (TextUtils.isEmpty(cityType)) {
            return cityItemList.get(0);
        }
        String lowerCase = cityType.toLowerCase(Locale.ENGLISH);
        return cityItemMap.get(lowerCase);
    }

    /**
     * 获取城市项
     */
    public CityItem getCityItem(int pagerType) {
        // Returns null when the position is past the end, which includes every position while the
        // sorted list has not been built.
        if (pagerType < citySortItemList.size()) {
            return citySortItemList.get(pagerType);
        }
        return null;
    }

    /**
     * Builds the order on first use and returns the live list, not a copy.
     */
    public List<CityItem> getCityItemListBySort() {
        handleCityOrder();
        return citySortItemList;
    }

    /**
     * 获取城市项Key列表
     */
    public List<String> getCityKeyList(@CityType String cityType) {
        // Returns null for an unknown type, so callers must handle a missing key list.
        CityItem cityItem = getCityItem(cityType);
        if (cityItem != null) {
            return cityItem.getPackBuildingKeyList();
        }
        return null;
    }

    public List<CityItem> getCityList() {
        return cityItemList;
    }

    /**
     * 获取城市类型
     */
    public String getCityType(int pagerType) {
        CityItem cityItem = getCityItem(pagerType);
        if (cityItem != null) {
            return cityItem.getCityType();
        }
        return null;
    }

    /**
     * 获取当前城市数据
     */
    public CityItem getCurCityData() {
        // Resolves through the pager position, so the result depends on the sorted list already
        // being built.
        return getInstance().getCityItem(getCurPageIndex());
    }

    /**
     * 获取当前城市类型
     */
    public String getCurCityType() {
        CityItem cityItem = getInstance().getCityItem(getCurPageIndex());
        if (cityItem != null) {
            return cityItem.getCityType();
        }
        return null;
    }

    /**
     * Before any page has been set, the position is the sort index of the saved or default city,
     * or 0 when there is no such city.
     */
    public int getCurPageIndex() {
        if (CUR_PAGE_INDEX == -1) {
            CityItem lastSelectCityItem = getLastSelectCityItem();
            if (lastSelectCityItem == null) {
                return 0;
            }
            return lastSelectCityItem.getSortIndex();
        }
        return CUR_PAGE_INDEX;
    }

    //城市数据对象最后展示的列表 用于后续分析点击的元素的名称称
    public List<String> getDisplayedCityNameList() {
        return displayedCityName;
    }

    public CityItem getLastSelectCityItem() {
        // An empty saved value means nothing has been persisted, so the server's default index is
        // clamped into range. With 16 cities, -3 becomes 0 and 20 becomes 15.
        String cityType = AppSPUtil.getInstance().getString(HOME_CUR_PAGE_TYPE, "");
        if (TextUtils.isEmpty(cityType)) {
            int defaultCityIndex = CityConfigManager.getInstance().getCityNetConfig().getDefaultCityIndex();
            if (defaultCityIndex < 0) {
                defaultCityIndex = 0;
            } else if (defaultCityIndex >= cityItemList.size() - 1) {
                defaultCityIndex = cityItemList.size() - 1;
            }
            return cityItemList.get(defaultCityIndex);
        }
        return getInstance().getCityItem(cityType);
    }

    /**
     * Returns 0 when no packs are registered.
     */
    public int getLockPackCount() {
        List<String> lockList = getLockPackList();
        if (lockList == null || lockList.size() == 0) {
            return 0;
        }
        return lockList.size();
    }

    /**
     * Returns null rather than an empty list when no packs are registered. Otherwise it returns
     * the registered names that PackManager reports as locked, in registration order.
     */
    public List<String> getLockPackList() {
        List<String> allPackList = getAllPackList();
        if (allPackList == null || allPackList.size() == 0) {
            return null;
        }
        List<String> lockList = new ArrayList<>();
        for (String packName : allPackList) {
            if (PackManager.getInstance().isLock(packName)) {
                lockList.add(packName);
            }
        }
        return lockList;
    }

    /**
     * 获取建筑累
     */
    public List<String> getAllPackList() {
        // This is the live static list, so any change a caller makes to it changes the registry.
        return packKeyList;
    }

    /**
     * 获取建筑储
     */
    public PackBuildingItem getPackBuildingItem(String packBuilding) {
        // Matches the exact registered name or its lowercase alias.
        if (TextUtils.isEmpty(packBuilding)) {
            return null;
        }
        return packItemMap.get(packBuilding);
    }

    public int getPurchaseCityCount() {
        return mPurchaseCityCount;
    }

    /**
     * 数据初始化
     */
    public void initData() {
        // Each loader shows cached data and then requests fresh data; each is skipped once its
        // list is non-null.
        initAlbumData();//初始化电影院视频专辑
        initBannerData();//电影院bannerItem
    }

    /**
     * 初始化电影院视频专辑信息
     */
    private void initAlbumData() {
        // A list already in memory stops both the cache read and the request. A cache hit alone
        // still leads to a network refresh.
        if (albumList != null) {//有了就不初始化了
            return;
        }
        // The empty default means there is no cache entry, and albumList stays null until a
        // request succeeds.
        String localData = NetCacheManager.getInstance().getData("City", "Album", "");//先把缓存数据显示出来
        if (!TextUtils.isEmpty(localData)) {
            Type type = new TypeToken<List<VideoAlbumItem>>() {
            }.getType();
            albumList = JsonUtil.fromJson(localData, type);
        }
        requestAlbumData();
    }

    /**
     * 初始化电影院视频Banner信息
     */
    private void initBannerData() {
        if (bannerList != null) {//有了就不初始化了
            return;
        }
        String localData = NetCacheManager.getInstance().getData("City", "CinemaBanner", "");//先把缓存数据显示出来
        if (!TextUtils.isEmpty(localData)) {
            Type type = new TypeToken<List<CinemaBannerItem>>() {
            }.getType();
            bannerList = JsonUtil.fromJson(localData, type);
        }
        requestBannerData();
    }

    public boolean isCurCityDownloadAll() {
        CityItem cityItem = getInstance().getCityItem(getCurPageIndex());
        if (cityItem == null) {//不在
            return false;
        }
        List<String> unDownloadPackList = cityItem.getUnDownloadPackList();
        // A city with no undownloaded-pack list counts as fully downloaded.
        if (unDownloadPackList == null || unDownloadPackList.size() == 0) {
            return true;
        }
        // Only packs that PackManager reports unlocked are checked, so locked packs that are not
        // downloaded never make this false.
        for (String pack : unDownloadPackList) {
            if (PackManager.getInstance().isUnLock(pack)) {
                if (!HomePackManager.getInstance().hasDownloaded(pack)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 当前城市是否锁定未购买
     */
    public boolean isCurCityLocked() {
        CityItem cityItem = getInstance().getCityItem(getCurPageIndex());
        // A missing city counts as not locked.
        if (cityItem == null) {//不在
            return false;
        }
        return !cityItem.isCityPurchased();
    }

    /**
     * 请求电影院视频专辑信息
     */
    public void requestAlbumData() {
        // The callback runs on the IO thread. On success the field is replaced, even with null. An
        // empty or null result stores an empty string in the cache, so the next initAlbumData
        // starts with null. An unsuccessful response is only logged and leaves the list as it was.
        NetworkManager.create(PackApiService.class).getCityVideoAlbumList()
                .subscribeOn(Schedulers.io())
                .subscribe(new BBResponseObserver<BBListResponse<VideoAlbumItem>>() {
                    @Override
                    public void onSuccess(BBListResponse<VideoAlbumItem> response) {
                        if (response != null && response.isSuccess()) {
                            albumList = response.getData();
                            if (albumList != null && albumList.size() != 0) {//把结果缓存一下
                                NetCacheManager.getInstance().saveData("City", "Album", JsonUtil.toJson(albumList));
                            } else {
                                NetCacheManager.getInstance().saveData("City", "Album", "");
                            }
                        } else {
                            LogUtil.e(TAG, "当前服务端无正确返回");
                        }
                    }
                });
    }

    /**
     * 请求电影院视频Banner信息
     */
    public void requestBannerData() {
        // Same flow as requestAlbumData, under the cache key "CinemaBanner".
        NetworkManager.create(PackApiService.class).getCinemaBanner()
                .subscribeOn(Schedulers.io())
                .subscribe(new BBResponseObserver<BBListResponse<CinemaBannerItem>>() {
                    @Override
                    public void onSuccess(BBListResponse<CinemaBannerItem> response) {
                        if (response != null && response.isSuccess()) {
                            bannerList = response.getData();
                            if (bannerList != null && bannerList.size() != 0) {//把结果缓存一下
                                NetCacheManager.getInstance().saveData("City", "CinemaBanner", JsonUtil.toJson(bannerList));
                            } else {
                                NetCacheManager.getInstance().saveData("City", "CinemaBanner", "");
                            }
                        } else {
                            LogUtil.e(TAG, "当前服务端无正确返回");
                        }
                    }

                    @Override
                    public void onFail(Response<BBListResponse<CinemaBannerItem>> response, Throwable e) {
                        super.onFail(response, e);
                    }
                });
    }

    public void resetDisplayedCityNameList() {
        // Sets the list to null rather than clearing it, so addDisplayCity stops recording and
        // getDisplayedCityNameList returns null from then on.
        displayedCityName = null;
    }

    public int getAlbumId() {
        // Uses the first album's id, or 0 when nothing is loaded.
        if (albumList == null || albumList.size() == 0) {
            return 0;
        }
        return albumList.get(0).id;
    }

    public List<CinemaBannerItem> getBannerList() {
        return bannerList;
    }

    public void setCurPageIndex(int curPageIndex) {
        // The first call in a process, while the index is still -1, is not written back. Later
        // calls persist the city type at the new position. That type is null if the sorted list is
        // not built yet.
        if (CUR_PAGE_INDEX != -1) {
            String cityType = getInstance().getCityType(curPageIndex);
            AppSPUtil.getInstance().putString(HOME_CUR_PAGE_TYPE, cityType);
        }
        CUR_PAGE_INDEX = curPageIndex;
        // Records the city at the new position in the displayed-name list.
        addDisplayCity(getInstance().getCityType(CUR_PAGE_INDEX));
    }
}
