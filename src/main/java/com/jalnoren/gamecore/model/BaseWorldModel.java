/*
 * Keeps the list of idents shown under "my games" and the shared logic for world models. initData
 * fills the list from the subclass's loadLocalList. Additions pass through containsKey, so only
 * idents the subclass knows are kept. Removals persist the list with saveLocalInfo and then call
 * postReloadMyData. The registered Callback hears about sub-pack data and local changes through
 * onDataUpdate and onLocalUpdate.
 */
package com.jalnoren.gamecore.model;

import com.jalnoren.gamecore.WorldHelper;
import com.jalnoren.gamecore.bean.GameAndVideoBean;
import com.jalnoren.gamecore.bean.LocalGameInfo;
import com.jalnoren.gamecore.interfaces.IWorldModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description：1-看世界
 */
public abstract class BaseWorldModel implements IWorldModel {

    /**
     * Set by setCallback and null until then, which is why the notifiers check it.
     */
    Callback mCallback;
    /**
     * 本地缓存的信息，我的游戏
     */
    List<String> localKeyList;

    /**
     * Starts as an empty list so calls made before initData do not hit null.
     */
    public BaseWorldModel() {
        localKeyList = new ArrayList<>();
    }

    @Override
    public void initData() {
        // loadLocalList may return null when nothing is saved; that case becomes an empty list.
        localKeyList = loadLocalList();
        if (localKeyList == null) {
            localKeyList = new ArrayList<>();
        }
    }

    @Override
    public boolean isAvailable(String ident) {
        return WorldHelper.isAvailable(ident);
    }

    @Override
    public void onLocalDataUpdate(String ident) {
        // An ident the subclass does not contain is ignored completely, and no refresh is posted.
        if (!containsKey(ident)) {
            return;
        }
        // The contains check keeps idents unique in the list.
        if (!localKeyList.contains(ident)) {
            localKeyList.add(ident);
        }
        //通知刷新「我的游戏」
        postReloadMyData();
    }

    /**
     * Unlike onLocalDataUpdate, this adds known keys quietly, with no save and no refresh post.
     */
    @Override
    public void refreshLocalData(List<String> data) {
        if (data == null || data.size() == 0) {
            return;
        }

        for (String key : data) {
            if (containsKey(key)) {
                if (!localKeyList.contains(key)) {
                    localKeyList.add(key);
                }
            }
        }
    }

    /**
     * Existing data is replayed to the new callback at once, but only when it is non-empty. The
     * callback is then used without a null check, so it must be non-null whenever data is present.
     */
    @Override
    public void setCallback(Callback callback) {
        this.mCallback = callback;
        Map<String, GameAndVideoBean> firstData = getSubPackDataMap();
        if (firstData != null && firstData.size() > 0) {
            callback.onSubPackUpdate(firstData);
        }

        List<LocalGameInfo> infoList = getLocalList();
        if (infoList != null && infoList.size() > 0) {
            callback.onLocalUpdate();
        }
    }

    @Override
    public List<String> getLocalKeyList() {
        return localKeyList;
    }

    /**
     * 删除
     */
    @Override
    public boolean removeGame(String ident) {
        // remove drops only the first matching ident. Saving and the refresh happen only when
        // something was removed. An exception from saving or posting is printed, and the result
        // still shows whether the remove took place.
        boolean result = false;
        try {
            result = localKeyList.remove(ident);
            if (result) {
                saveLocalInfo(localKeyList);
                postReloadMyData();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean removeGameList(List<String> list) {
        boolean result = false;
        try {
            if (list != null && list.size() != 0) {
                for (String ident : list) {
                    // result turns true if any ident was removed, and the whole batch gets one
                    // save and one refresh. For example, removing ["a","x"] when only "a" is
                    // stored saves once and returns true.
                    if (localKeyList.remove(ident)) {
                        result = true;
                    }
                }
                if (result) {
                    saveLocalInfo(localKeyList);
                    postReloadMyData();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 通知我的游戏页面更新数据
     */
    protected void onLocalUpdate() {
        if (mCallback != null) {
            mCallback.onLocalUpdate();
        }
    }

    protected void onDataUpdate(Map<String, GameAndVideoBean> dataMap) {
        if (mCallback != null) {
            mCallback.onSubPackUpdate(dataMap);
        }
    }

    protected abstract Map<String, GameAndVideoBean> getSubPackDataMap();

    /**
     * 加载本地存在的游戏到内存中
     *
     * @return 本地存在的游戏列表
     */
    protected abstract List<String> loadLocalList();

    /**
     * 保存游戏信息到本地
     */
    protected abstract void saveLocalInfo(List<String> saveList);
}
