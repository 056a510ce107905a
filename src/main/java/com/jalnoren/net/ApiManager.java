/*
 * Holds one lazily created instance that builds an implementation of a given service interface
 * through the account network manager. It also groups relative endpoint paths. Callers get the
 * instance from getInstance, then pass an interface type to getParentService.
 */
package com.jalnoren.net;

import com.ralbetec.jalnoren.baseservice.net.BBNetWorkHelper;

/**
 * Des：管理网络API管理类
 */
public class ApiManager {

    /**
     * This holder class is loaded only on the first getInstance call, so the instance is created
     * lazily. Java class initialization runs that creation once, even with concurrent callers.
     */
    private static class SingletonHolder {
        private static final ApiManager instance = new ApiManager();
    }

    public static ApiManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Private, so getInstance is the only source of an instance.
     */
    private ApiManager() {
    }

    /**
     * 父母账户信息请求
     */
    public <T> T getParentService(Class<T> service) {
        // Each call asks the account network manager to create an implementation of the given
        // interface type.
        return BBNetWorkHelper.getAccountNetWorkManager().create(service);
    }

    /**
     * Relative paths with no host, so the client that uses them must supply the base URL.
     */
    public interface URL {
        String GET_SUPER_CLASS_URL = "v4/city/getPackage";
        /**
         * 获取专辑列表
         */
        String GET_ALBUM_LIST = "v4/city/getAlbumList";
        /**
         * 获取专辑对应的内容列表
         */
        String GET_ALBUM_CONTENT = "v4/city/getAlbumContent";
        String GET_CINEMA_BANNER = "v4/city/getCinemaBanner";
        String GET_VIDEO_INFO = "get_super_video";
        String GET_WORLD_RECOMMEND_DATA = "/world_intelligentrecommed";

        String GET_WORLD_DOWNLOAD_LIST_URL = "/v4/get_world_downLoad_list";

        String GET_WORLD_COURSE_LIST_URL = "/v4/get_world_course_class";

    }

    /**
     * Path for the parents' default rest-time list, kept apart from the general URL group.
     */
    public interface PARENT_URL {
        String GET_DEFAULT_REST_TIME_URL = "V2/ParentsTime/getList";
    }
}
