/*
 * Base class for one category of packs, identified by getType(). It keeps an in-memory map of
 * available PackInfo and a persisted list of pack keys that are available locally. initData loads
 * the key list from NetCacheManager, onLocalDataUpdate, refreshLocalData and the remove methods
 * change it, and each change is written back in the background. Changes to the pack map and MD5
 * data go to a DataUpdateListener, and subclasses decide what containsKey accepts and how reloads
 * are posted.
 */
package com.ralbetec.jalnoren.packmanager.template;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.base.manager.NetCacheManager;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.packmanager.PackHelper;
import com.ralbetec.jalnoren.packmanager.data.LocalPackInfo;
import com.ralbetec.jalnoren.packmanager.data.PackDataManager;
import com.ralbetec.jalnoren.packmanager.data.PackInfo;
import com.ralbetec.jalnoren.packmanager.net.data.PackFileNetData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 数据维护
 * 内部维护项：所有可用的PackInfo、本地可用的PackInfo 的 key
 */
public abstract class IPackDataManager<T> {

    /**
     * Prefix of every cache tag, with getType() appended, so type 2 uses the tag
     * "PackDataManager_2".
     */
    private static final String TAG_HEAD = "PackDataManager_";

    private static final String LOCAL_TAG = "_Local";

    /**
     * Replaced wholesale by updatePackInfo; subclasses in this package read it directly.
     */
    Map<String,PackInfo<T>> mPackInfoMap = new HashMap<>();

    /**
     * 本地 缓存的 列表数据
     */
    List<String> localKeyList = new CopyOnWriteArrayList<>();

    /**
     * If parsing throws, the error is printed and the current list is kept. Once this returns,
     * localKeyList is a CopyOnWriteArrayList holding what JsonUtil built, or a new empty one.
     */
    public void initData(){
        try {
            // The local list is stored as one JSON array under the local tag with an empty key,
            // the same place saveLocalInfo writes to.
            String localData = NetCacheManager.getInstance().getData(getLocalTag(), "", "");
            if(!TextUtils.isEmpty(localData)) {
                Type type = new TypeToken<List<String>>(){}.getType();
                List<String> loaded = (List<String>) JsonUtil.fromJson(localData, type);
                // Wrapping the result in a CopyOnWriteArrayList lets the list be iterated while
                // other calls add or remove keys.
                localKeyList = loaded == null ? null : new CopyOnWriteArrayList<>(loaded);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        if(localKeyList == null) {
            localKeyList = new CopyOnWriteArrayList<>();
        }
    }

    public void setDataUpdateListener(DataUpdateListener dataListener){
        this.dataListener = dataListener;
    }


    /*************************************缓存*********************************************/

    protected void saveData(String key,String value){
        // Empty keys are ignored, so nothing is written under the bare tag.
        if(TextUtils.isEmpty(key)){
            return;
        }
        NetCacheManager.getInstance().saveData(getTag(), key, value);
    }

    protected void saveData(String key,String subKey,String value){
        if(TextUtils.isEmpty(key)){
            return;
        }
        NetCacheManager.getInstance().saveData(getTag(), key, subKey, value);
    }

    protected String getCacheData(String key){
        return NetCacheManager.getInstance().getData(getTag(), key, "");
    }

    protected String getCacheData(String key,String subKey){
        return NetCacheManager.getInstance().getData(getTag(), key, subKey, "");
    }

    protected List<String> getKeyList(){
        return NetCacheManager.getInstance().getKeyList(getTag());
    }

    protected List<String> getKeyList(String subKey){
        return NetCacheManager.getInstance().getKeyList(getTag(), subKey);
    }

    private String getTag() {
        return TAG_HEAD + getType();
    }

    /**
     * For type 2 this gives "PackDataManager_2_Local", which keeps the local list apart from the
     * per-pack entries under "PackDataManager_2".
     */
    private String getLocalTag() {
        return getTag() + LOCAL_TAG;
    }


    /*********************************修改本地数据*****************************************/

    public void updatePackInfo(Map<String,PackInfo<T>> infoMap){
        // The old map is cleared first, so a null or empty map leaves no packs and sends no
        // listener notice.
        if(mPackInfoMap.size() > 0){
            mPackInfoMap.clear();
        }
        if(infoMap == null || infoMap.size() <= 0){
            return;
        }
        mPackInfoMap.putAll(infoMap);
        //通知缓存文件管理者 同步新包内容
        if(dataListener != null){
            // The listener gets a new list of the values and does not share the caller's map.
            dataListener.updatePackInfo(getType(),new ArrayList<>(infoMap.values()));
        }
    }

    public void updatePackMD5(List<PackFileNetData> dataList){
        if(dataList == null || dataList.size() <= 0){
            return;
        }
        if(dataListener != null){
            dataListener.updatePackMD5(dataList);
        }
    }

    protected void refreshLocalData(int delayMillis){
        if(dataListener != null){
            dataListener.refreshLocalInfo(delayMillis);
        }
    }

    private void saveLocalInfo(){
        // Serializes the whole key list on a ThreadManager thread. Any failure is dropped and the
        // stored list is not updated.
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                try {
                    NetCacheManager.getInstance().saveData(getLocalTag(), "", JsonUtil.toJson(localKeyList));
                } catch (Exception e){
                }
            }
        });
    }


    /************************************外部通用API************************************************/

    public abstract void updateNetData();

    /**
     * 更新本地数据，可能是新下载包可用时触发
     */
    public abstract void postReloadLocalData();

    /**
     * 更新所有数据，包括本地数据及得到新的网络数据后的全部内容更新
     */
    public abstract void postReloadAllData();

    public abstract void postRefreshAllData();

    public abstract void postRefreshLocalData();

    protected boolean showLocalData(){
        return true;
    }

    /**
     * 返回本地可用数据
     * @param noIncludeUnDownload 为true时，包括还没有下载的包
     */
    public List<LocalPackInfo> getLocalInfoList(boolean noIncludeUnDownload){
        // Returns null, not an empty list, when no keys are stored.
        List<String> ids = getLocalKeyList();
        if(ids == null || ids.size() == 0){
            return null;
        }
        List<LocalPackInfo> localInfoList = new ArrayList<>();
        for(String id:ids){
            LocalPackInfo packInfo = PackDataManager.getInstance().getLocalPackInfo(id);
            // With noIncludeUnDownload false, only packs whose isUpToDate() is true are listed;
            // keys with no LocalPackInfo are skipped in both cases.
            if(packInfo != null &&
                    (noIncludeUnDownload || packInfo.isUpToDate())){//包可用 或者运行没管可用 才显示在列表中
                localInfoList.add(packInfo);
            }
        }
        return localInfoList;
    }

    public boolean isAvailable(String id){
        return PackHelper.isAvailable(id);
    }

    /**
     * 包可用后调用，可以更新本地列表
     * 避免列表中存在还没下载完成时所调用，可能会漏掉的情况
     */
    public void refreshLocalData(List<String> newPackIDList){
        // Adds only ids that containsKey accepts and the list does not hold yet, so no duplicates
        // are stored. The list is saved even when nothing was added.
        if(newPackIDList == null || newPackIDList.size() == 0){
            return;
        }
        for(String id:newPackIDList){
            if(containsKey(id) && !localKeyList.contains(id)){
                localKeyList.add(id);
            }
        }
        saveLocalInfo();
    }

    /**
     * 本地可用数据列表
     */
    public List<String> getLocalKeyList() {
        return localKeyList;
    }

    /**
     * 本地可用列表更新，在某个包可用时调用
     */
    public void onLocalDataUpdate(String packID){
        // Unknown packs are ignored. A known pack always triggers a reload, even if it was already
        // listed, but it is saved only when newly added.
        if(!containsKey(packID)){
            return;
        }

        if(!localKeyList.contains(packID)){
            localKeyList.add(packID);
            saveLocalInfo();
        }
        postReloadLocalData();
    }

    public boolean removeGame(String packName){
        try {
            // Returns true only if the key was present; in that case the list is saved and a
            // reload is posted.
            if (localKeyList.remove(packName)){
                saveLocalInfo();
                postReloadLocalData();
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public boolean removeGameList(List<String> delList){
        if(delList == null || delList.size() == 0){
            return false;
        }
        boolean hasDel = false;
        try {
            // Removes every listed name and skips names not in the list, then saves and reloads
            // once for the whole batch.
            for(String packName:delList){
                if (localKeyList.remove(packName)){
                    hasDel = true;
                }
            }
            if(hasDel){
                saveLocalInfo();
                postReloadLocalData();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return hasDel;
    }

    public void onGameOpen(String classification,String packName){

    }

    /*************************************核心方法**************************************************/

    /*********************************基本信息********************************/

    /**
     * 游戏分类
     */
    public abstract int getType();

    public abstract boolean inClassify(String classification, String packName);

    public abstract boolean containsKey(String packName);

    public abstract PackInfo<T> getPackInfo(String packName);

    /**
     * Set through setDataUpdateListener. Every notify path checks it for null, so without a
     * listener updates only change local state.
     */
    DataUpdateListener dataListener;
    public interface DataUpdateListener{
        void refreshLocalInfo(int delayMillis);
        void updatePackInfo(int type,List<PackInfo> infoList);
        void updatePackMD5(List<PackFileNetData> dataList);
    }

}
