/*
 * Public contract of the data model that tracks games by key: lookups, the locally stored game
 * list, server refresh, removal and game-open events. A single Callback registered through
 * setCallback is told of sub-package updates, as a map from key to GameAndVideoBean, and of
 * changes to the local list.
 */
package com.jalnoren.gamecore.interfaces;

import com.jalnoren.gamecore.bean.GameAndVideoBean;
import com.jalnoren.gamecore.bean.LocalGameInfo;

import java.util.List;
import java.util.Map;

/**
 * 管理数据的ModelManager的公开接口
 */
public interface IWorldModel {

    public static interface Callback {
        /**
         * 分包更新
         */
        public void onSubPackUpdate(Map<String,GameAndVideoBean> localUpdateKey);

        /**
         * 本地列表更新
         */
        public void onLocalUpdate();
    }

    public void setCallback(Callback callback);

    public void initData();

    boolean isAvailable(final String key);

    public void onLocalDataUpdate(final String ident);

    /**
     * 获取具体游戏item信息
     */
    public GameAndVideoBean getGameInfo(String key);

    boolean containsKey(String key);

    public void updateServerData();

    /**
     * 获取本地列表列表
     */
    public List<LocalGameInfo> getLocalList();

    public List<String> getLocalKeyList();

    public void refreshLocalData(final List<String> list);

    /**
     * 移除单个游戏道本地信息
     */
    public boolean removeGame(String key);

    public boolean removeGameList(List<String> keys);

    /**
     * 游戏打开
     */
    public void onGameOpen(String ident);

    /**
     * 全部游戏列表信息更新
     */
    public void postReloadAllData();

    /**
     * 我的游戏列表信息更新
     */
    public void postReloadMyData();


}
