/*
 * Event message for a bus keyed by RXTAG. It carries an action string taken from one of the nested
 * constant interfaces, plus an optional value, a tabIndex and a list of package names.
 * needStartUnLockAni reports whether a given package name appears in that list.
 */
package com.jalnoren.gamecore.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * 这是一个关于World共用EventBus 的文件
 */
public class WorldRxBean {

    public static final String RXTAG = "rxbus_tag_world_activity";

    /**
     * Plain action strings, without the HEADER prefix scheme used by PackAction and
     * HomePackAction.
     */
    public interface Action {
        //更新购买状态
        String RXBUS_CONTENT_REFRESH_DATA = "rxbus_content_refresh_data";

        //支付成功状态刷新
        String RX_BUS_CONTENT_REFRESH_PURCHASE_DATA = "rxbus_content_refresh_purchase_data";
        String RXBUS_CONTENT_REFRESH_MY_DATA = "rxbus_content_refresh_my";
        String RXBUS_SHOW_LOADING = "rxbus_show_loading";
        String RXBUS_HIDE_LOADING = "rxbus_hide_loading";
        String OnTrafficVerifySuccess = "rxbus_OnTrafficVerifySuccess";
        //订阅弹框，进入免单用户的数量
        String SUBS_ENTER_START = "SUBS_ENTER_START";
        String SUBS_EXIST_START = "SUBS_EXIST_START";
    }

    //active tag
    public String action;
    //离线包下载成功的包名集合
    public List<String> packList;
   //只有更新购买状态action下tabIndex有用（0是全部，1是我的）
    public int tabIndex;

    public String value;

    public WorldRxBean() {
    }

    public WorldRxBean(String action) {
        this.action = action;
    }

    /**
     * Sets action and value only; packList stays null and tabIndex stays 0.
     */
    public WorldRxBean(String action, String value) {
        this.action = action;
        this.value = value;
    }

    //包是否需要展示解锁动画
    public boolean needStartUnLockAni(String packName){
        // A null or empty name returns false before the list is looked at.
        if(TextUtils.isEmpty(packName)){
            return false;
        }
        // A null or empty packList means no package needs the animation.
        if(packList == null || packList.size() == 0){
            return false;
        }
        // Linear scan using TextUtils.equals; the first match returns true, so duplicates in the
        // list change nothing.
        for(String pack : packList){
            if(TextUtils.equals(packName,pack)){
                return true;
            }
        }
        return false;
    }

    //离线包管理页面包事件
    public interface PackAction {
        /**
         * Each PackAction value is HEADER plus a suffix, e.g. REFRESH_ITEM is
         * "PackActionREFRESH_ITEM", so these values cannot collide with HomePackAction values that
         * end in the same suffix.
         */
        String HEADER = "PackAction";
        //指定刷新
        String REFRESH_ITEM = HEADER + "REFRESH_ITEM";
        //播放解锁动画
        String CHECK_UNLOCK_ANI = HEADER + "CHECK_UNLOCK_ANI";
        //锁定状态解锁
        String LOCKED_UNLOCK_STATE = HEADER + "LOCKED_UNLOCK_STATE";
        //订阅弹框显示
        String SUBS_SHOWED =  HEADER + "SUBS_SHOWED";
    }

    //首页离线资源包事件
    public interface HomePackAction {
        /**
         * Prefix for home-page pack actions, giving e.g. "HomePackActionREFRESH_HOME_DATA".
         */
        String HEADER = "HomePackAction";
        //全部刷新
        String REFRESH_HOME_DATA = HEADER + "REFRESH_HOME_DATA";
        //显示进度框
        String SHOW_HOME_LOADING = HEADER + "SHOW_HOME_LOADING";
        //隐藏进度框
        String HIDE_HOME_LOADING = HEADER + "HIDE_HOME_LOADING";
        //更新用户状态
        String REFRESH_HOME_LOCAL_DATA = HEADER + "REFRESH_HOME_LOCAL_DATA";
        //释放资源后展示接口失败重新请求
        String RELOAD_HOME_DATA = HEADER + "RELOAD_HOME_DATA";
        //离线资源包下载完成后重新加载本地数据
        String RELOAD_HOME_LOCAL_DATA = HEADER + "RELOAD_HOME_LOCAL_DATA";
        String REFRESH_HOME_DOWNLOAD_ALL_STATE = HEADER + "REFRESH_HOME_DOWNLOAD_ALL_STATE";
    }
}
