/*
 * Holds the city module's banner list and video album list in one eagerly created singleton.
 * initData fills each list that is still null from its JSON cache in NetDataSpUtil, then requests
 * fresh data. Each request is subscribed on the io scheduler. On a successful response it replaces
 * the in-memory list and rewrites the cache, storing an empty string when the list is null or
 * empty. The getters may return null before either the cache or the network has supplied data.
 */
package com.ralbetec.jalnoren.main.manager;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.bbnetwork.BBListResponse;
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver;
import com.ralbetec.jalnoren.main.bean.CinemaBannerItem;
import com.ralbetec.jalnoren.main.bean.CityVideoAlbumItem;
import com.ralbetec.jalnoren.main.home.CityDataHelper;
import com.ralbetec.jalnoren.main.home.bean.CityHomeData;
import com.ralbetec.jalnoren.main.net.CityApiManager;
import com.ralbetec.jalnoren.main.utils.NetDataSpUtil;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Description: City模块数据管理
 */
public class CityDataManager {

    private static final String ALBUM_INFO_PATH = "/city/info/albumInfo";
    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static CityDataManager INSTANCE = new CityDataManager();
    private List<CinemaBannerItem> bannerList;
    private List<CityVideoAlbumItem> albumList;
    /**
     * 单例对象
     *
     * @return 单例对象
     */
    public static CityDataManager getInstance() {

        return INSTANCE;

    }

    public List<CinemaBannerItem> getBannerList(){
        return bannerList;
    }

    /**
     * Returns the id of the first album, or 0 when the list is null or empty. For example, albums
     * with ids 7 and 9 give 7.
     */
    public int getAlbumId(){
        if(null == albumList || albumList.size() == 0){
            return 0;
        }
        return albumList.get(0).id;
    }

    /**
     * Delegates to CityDataHelper; this class keeps no copy of the city list.
     */
    public List<CityHomeData> getCityList(){
        return CityDataHelper.getCityList();
    }

    /**
     * The two loads share nothing: each reads its own cache key and starts its own request, so
     * their order does not matter.
     */
    public void initData() {
        loadAlbumCache();
        loadBannerCache();
    }

    /**
     * 从网络获取视频专辑数据
     */
    public void requestAlbumData() {

        CityApiManager.get().getCityVideoAlbumList().subscribeOn(Schedulers.io()).subscribe(new BBResponseObserver<BBListResponse<CityVideoAlbumItem>>() {
            @Override
            public void onSuccess(BBListResponse<CityVideoAlbumItem> bbListResponse) {
                // A null or unsuccessful response leaves both the in-memory list and its cache
                // unchanged.
                if (bbListResponse == null || !bbListResponse.isSuccess()) {
                    LogUtil.e("City", "当前服务端无正确返回");
                    return;
                }
                albumList = bbListResponse.getData();
                // A null or empty result writes an empty string, so a later load that starts with
                // a null list finds nothing to parse.
                if (null == albumList || albumList.size() == 0) {
                    NetDataSpUtil.getInstance().putString("VideoAlbum", "");
                } else {
                    NetDataSpUtil.getInstance().putString("VideoAlbum", JsonUtil.toJson(albumList));
                }
            }
        });
    }

    /**
     * 从网络获取影院 Banner 数据
     */
    public void requestBannerData() {

        CityApiManager.get().getCinemaBanner().subscribeOn(Schedulers.io()).subscribe(new BBResponseObserver<BBListResponse<CinemaBannerItem>>() {
            @Override
            public void onSuccess(BBListResponse<CinemaBannerItem> bbListResponse) {
                if (bbListResponse == null || !bbListResponse.isSuccess()) {
                    LogUtil.e("City", "当前服务端无正确返回");
                    return;
                }
                bannerList = bbListResponse.getData();
                if (null == bannerList || bannerList.size() == 0) {
                    NetDataSpUtil.getInstance().putString("CinemaBanner", "");
                } else {
                    NetDataSpUtil.getInstance().putString("CinemaBanner", JsonUtil.toJson(bannerList));
                }


            }
        });
    }

    private void loadAlbumCache() {
        // Once a list exists in memory, from cache or network, this neither rereads the cache nor
        // requests again.
        if (null != albumList) {
            return;
        }
        // This key must match the one written in requestAlbumData.
        String albumCache = NetDataSpUtil.getInstance().getString("VideoAlbum", "");
        if (!TextUtils.isEmpty(albumCache)) {
            albumList = JsonUtil.fromJson(albumCache, new TypeToken<List<CityVideoAlbumItem>>() {
            }.getType());
        }
        // The request is sent whether or not the cache had data, so the cached list serves until
        // the response replaces it.
        requestAlbumData();
    }

    private void loadBannerCache() {
        if (null != bannerList) {
            return;
        }
        // Same flow as loadAlbumCache, under the CinemaBanner key written by requestBannerData.
        String albumCache = NetDataSpUtil.getInstance().getString("CinemaBanner", "");
        if (!TextUtils.isEmpty(albumCache)) {
            bannerList = JsonUtil.fromJson(albumCache, new TypeToken<List<CinemaBannerItem>>() {
            }.getType());
        }
        requestBannerData();
    }


}
