/*
 * Keeps a registry of IPackDataManager instances keyed by type, plus a record for each locally
 * installed pack. Each record lives in an in-memory map and is also stored as JSON under its key
 * in a preferences store. Reads go through getLocalPackInfoImpl, which loads records from the
 * store into the map and removes any record that PackHelper reports as unavailable. Writes go
 * through saveLocalInfo, which updates both stores and then tells every manager. Removal clears
 * both stores, reports the state change, cancels Bundle downloads and deletes the pack's files,
 * either inline or on ThreadManager. A type of 0 means every registered manager.
 */
package com.ralbetec.jalnoren.packmanager.data;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.base.sp.BaseSpUtil;
import com.ralbetec.jalnoren.packmanager.PackHelper;
import com.ralbetec.jalnoren.packmanager.PackStateManager;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadInfo;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadManage;
import com.ralbetec.jalnoren.packmanager.download.engine.GameAssetsDownloadEngine;
import com.ralbetec.jalnoren.packmanager.fileinfo.PackFileManager;
import com.ralbetec.jalnoren.packmanager.net.data.PackFileNetData;
import com.ralbetec.jalnoren.packmanager.template.IPackDataManager;
import com.ralbetec.jalnoren.utils.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackDataManager implements IPackDataManager.DataUpdateListener {

    public static final String TAG = "PackManager";
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static PackDataManager INSTANCE = new PackDataManager();

    public static PackDataManager getInstance(){
        return INSTANCE;
    }

    /**
     * Keyed by getType(). Adding a second manager with the same type replaces the first one.
     */
    Map<Integer, IPackDataManager> packDataManagerMap = new HashMap<>();
    /**
     * In-memory copy of the stored records. Entries are added only by saveLocalInfo or on the
     * first successful load of an available record.
     */
    Map<String, LocalPackInfo> localGameInfoMap = new HashMap<>();
    LocalGameInfoSp gameInfoSp = new LocalGameInfoSp();

    /**
     * Managers must be registered with addDataManager before this is called. Each manager's
     * initData runs in its own try/catch, so one failing manager does not stop the others. The
     * download engine is told only after all of them have run.
     */
    public void initData(){
        listPackDataManager(0, new ListCallback() {
            @Override
            public void onCallback(IPackDataManager dataManager) {
                if(dataManager != null){
                    try{
                        dataManager.initData();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });

        GameAssetsDownloadEngine.getInstance().onLocalDataInit();
    }

    /**
     * Entries whose key already passes isInstall are skipped, so imported data never overwrites a
     * record that is installed.
     */
    public void importLocalData(List<LocalPackInfo> importList){
        if(importList == null || importList.size() == 0)
            return;

        for (LocalPackInfo localGameInfo:importList) {
            if(localGameInfo == null || isInstall(localGameInfo.getKey()))
                continue;

            saveLocalInfo(localGameInfo);
        }
    }

    public void addDataManager(IPackDataManager dataManager){
        if(dataManager == null)
            return;

        // Managers push pack info, checksums and refresh requests back through this listener.
        dataManager.setDataUpdateListener(this);
        packDataManagerMap.put(dataManager.getType(), dataManager);
    }

    /**
     * Goes through getLocalPackInfo, so calling it on a record that fails PackHelper.isAvailable
     * deletes that record and its files as a side effect. An empty language path counts as
     * present.
     */
    public boolean isInstall(String key){
        LocalPackInfo localPackInfo = getLocalPackInfo(key);
        if(localPackInfo == null)
            return false;

        String resourcePath = localPackInfo.getResourcePath();
        String languagePath = localPackInfo.getLanguagePath();
        return FileUtils.isFileExists(resourcePath) && (TextUtils.isEmpty(languagePath) || FileUtils.isFileExists(languagePath));
    }

    /**
     * With type 0, this is true if any manager knows the key. An unregistered nonzero type gives
     * false.
     */
    public boolean contain(int type, String key) {
        if (type == 0) {
            for (IPackDataManager dataManager:packDataManagerMap.values()) {
                if(dataManager.containsKey(key)) {
                    return true;
                }
            }
        }else{
            IPackDataManager dataManager = packDataManagerMap.get(type);
            if(dataManager != null){
                return dataManager.containsKey(key);
            }
        }
        return false;
    }

    /**
     * The open time is written under both key and key#subKey before the managers of the given type
     * are told. Managers are only told when the key is not empty.
     */
    public void onGameOpen(int type, String classifyId, String key, String subKey) {
        if(TextUtils.isEmpty(key)){
            return;
        }
        PackExtraInfoManager.getInstance().setOpenTime(key, subKey, System.currentTimeMillis());
        listPackDataManager(type, new ListCallback() {
            @Override
            public void onCallback(IPackDataManager dataManager) {
                // For a nonzero type the callback can receive null when no manager has that type.
                if (dataManager != null) {
                    dataManager.onGameOpen(classifyId, key);
                }
            }
        });
    }

    public PackInfo<?> getPackInfo(String key){
        return getPackInfo(0, key);
    }

    /**
     * With type 0, this returns the first non-null result in HashMap iteration order. If several
     * managers know the key, which one wins is not defined.
     */
    public PackInfo<?> getPackInfo(int type, String key){
        if (packDataManagerMap != null && packDataManagerMap.size() != 0) {
            if (type == 0) {
                PackInfo<?> packInfo = null;
                for (IPackDataManager dataManager:packDataManagerMap.values()) {
                    if(dataManager != null){
                        packInfo = dataManager.getPackInfo(key);
                    }
                    if(packInfo != null){
                        return packInfo;
                    }
                }
            }else{
                IPackDataManager dataManager = packDataManagerMap.get(type);
                if(dataManager != null){
                    return dataManager.getPackInfo(key);
                }
            }
        }
        return null;
    }

    /**
     * Returns null when the store holds no keys, but an empty list when every record is filtered
     * out. An open time of 0 marks a pack that has never been opened. Each lookup can remove
     * unavailable records while the list is being built.
     */
    public List<LocalPackInfo> getLocalInfoList(boolean hasOutdatedPack, boolean hasUnOpenedPack) {
        List<String> keyList = gameInfoSp.allKeys();
        if (keyList == null || keyList.size() == 0)
            return null;

        List<LocalPackInfo> resultList = new ArrayList<>();
        for (String key : keyList) {
            LocalPackInfo localGameInfo = getLocalPackInfo(key);

            if (localGameInfo == null) {
                continue;
            }

            if (!hasOutdatedPack && !localGameInfo.isUpToDate()) {
                continue;
            }

            if (!hasUnOpenedPack && localGameInfo.getOpenTime() == 0) {
                continue;
            }

            resultList.add(localGameInfo);
        }
        return resultList;
    }

    public LocalPackInfo getLocalPackInfo(String key){
        if(TextUtils.isEmpty(key)){
            return null;
        }
        return getLocalPackInfoImpl(key, false);
    }

    /**
     * Removal passes ignoreAvailable true so it can fetch a record without triggering another
     * removal.
     */
    public LocalPackInfo getLocalPackInfoImpl(String key, boolean ignoreAvailable) {
        if(TextUtils.isEmpty(key)){
            return null;
        }
        LocalPackInfo localGameInfo = localGameInfoMap.get(key);
        if (localGameInfo == null) {
            localGameInfo = getLocalPackInfoFromCache(key);
            // Only available records are cached. An unavailable stored record is still returned by
            // this call but is read from the store again next time.
            if (localGameInfo != null && localGameInfo.isAvailable()) {
                PackHelper.clearUselessResource(localGameInfo);
                localGameInfoMap.put(key, localGameInfo);
            }
        }

        // When PackHelper.isAvailable(key) fails, the record and its files are removed
        // synchronously, and callers get null.
        if (localGameInfo != null && !ignoreAvailable && !PackHelper.isAvailable(key)) {
            removeGameInfoImpl(localGameInfo, true, true);
            return null;
        }
        return localGameInfo;
    }

    /**
     * The map and the store are updated before the managers are told, so a manager reading the key
     * in onLocalDataUpdate sees the new record.
     */
    public void saveLocalInfo(LocalPackInfo localGameInfo) {
        if(localGameInfo == null){
            return;
        }

        localGameInfoMap.put(localGameInfo.getKey(), localGameInfo);
        gameInfoSp.putString(localGameInfo.getKey(), JsonUtil.toJson(localGameInfo));
        listPackDataManager(0, new ListCallback() {
            @Override
            public void onCallback(IPackDataManager dataManager) {
                dataManager.onLocalDataUpdate(localGameInfo.getKey());
            }
        });
    }

    /**
     * A missing, empty or unparsable JSON value all give null.
     */
    private LocalPackInfo getLocalPackInfoFromCache(String key){
        String json = gameInfoSp.getString(key, "");
        if(TextUtils.isEmpty(json)){
            return null;
        }
        try{
            return JsonUtil.fromJson(json, LocalPackInfo.class);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns true only when a record was saved. On every failure the cause is set on downloadInfo
     * as a PackDownloadError.
     */
    public boolean updateLocalGameInfo(PackDownloadInfo downloadInfo){
        if (downloadInfo == null) {
            return false;
        }
        try {
            LocalPackInfo localGameInfo = getLocalPackInfo(downloadInfo.getKey());
            // The existing record is updated in place only when the download has no resource info,
            // the record exists with the same downloadType, and that type is not Bundle. In every
            // other case a fresh record is built from the download and replaces the old one.
            if (downloadInfo.getResourceInfo() == null && localGameInfo != null && localGameInfo.downloadType == downloadInfo.getDownloadType() && localGameInfo.downloadType != PackDownloadManage.DownloadType.Bundle) {
                localGameInfo.update(downloadInfo);
                // An in-place update that leaves the record unavailable removes the old record and
                // deletes its files synchronously.
                if (!localGameInfo.isAvailable()) {
                    removeGameInfoImpl(localGameInfo, true, true);
                    downloadInfo.setError(new PackDownloadError("子包更新异常", 0, localGameInfo.getErrorMsg()));
                    LogUtil.e(TAG, "updateLocalGameInfo", "本地子包信息更新失败：" + localGameInfo.errorMsg);
                    return false;
                }else{
                    saveLocalInfo(localGameInfo);
                    return true;
                }
            } else {
                localGameInfo = new LocalPackInfo(downloadInfo);
                if (localGameInfo.isAvailable()) {
                    saveLocalInfo(localGameInfo);
                    return true;
                }else{
                    downloadInfo.setError(new PackDownloadError("子包更新异常", 0, localGameInfo.getErrorMsg()));
                    LogUtil.e(TAG, "updateLocalGameInfo", "本地子包信息更新失败：" + localGameInfo.errorMsg);
                    return false;
                }
            }
        } catch (Exception e) {
            downloadInfo.setError(new PackDownloadError("代码异常", 0, e.getMessage()));
            LogUtil.e(TAG, "updateLocalGameInfo", "子包更新异常：" + e.getMessage());
            return false;
        }
    }

    /**
     * Synchronous, and followed by a removeGame broadcast.
     */
    public void removeGameInfo(String key){
        removeGameInfoImpl(key, false, true);
    }

    /**
     * Each key is removed synchronously without its own notification. A single removeGameList
     * broadcast follows once all keys are gone.
     */
    public void removeGameInfo(List<String> keyList) {
        if (keyList == null || keyList.size() == 0)
            return;
        for (String key : keyList) {
            removeGameInfoImpl(key, false, false);
        }
        listPackDataManager(0, new ListCallback() {
            @Override
            public void onCallback(IPackDataManager dataManager) {
                dataManager.removeGameList(keyList);
            }
        });
    }

    public void removeGameInfoAsync(String key){
        removeGameInfoImpl(key, true);
    }

    public void removeGameInfoAsync(final List<String> keyList) {
        if (keyList == null || keyList.size() == 0)
            return;

        for (String key : keyList) {
            // Records are cleared on the calling thread while file deletion is queued. Per-key
            // notification is off in favour of the list broadcast below.
            removeGameInfoImpl(key, true, false);
        }
        // By the time this runs the records are already gone. Its effect is the removeGameList
        // broadcast.
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                listPackDataManager(0, new ListCallback() {
                    @Override
                    public void onCallback(IPackDataManager dataManager) {
                        dataManager.removeGameList(keyList);
                    }
                });
            }
        });
    }

    private void removeGameInfoImpl(String key, boolean async){
        removeGameInfoImpl(key, async, true);
    }

    /**
     * Empty keys and keys without a record are ignored.
     */
    private void removeGameInfoImpl(String key, boolean async, boolean notify){
        if (!TextUtils.isEmpty(key)) {
            LocalPackInfo localPackInfo = getLocalPackInfoImpl(key, true);
            if (localPackInfo != null) {
                removeGameInfoImpl(localPackInfo, async, notify);
            }
        }
    }

    private void removeGameInfoImpl(LocalPackInfo localGameInfo, boolean async){
        removeGameInfoImpl(localGameInfo, async, true);
    }

    /**
     * The map, the store and the state update are handled on the calling thread even in async
     * mode, so lookups stop finding the pack at once. For Bundle downloads the engine is cancelled
     * before the root directory is deleted.
     */
    private void removeGameInfoImpl(final LocalPackInfo localGameInfo, boolean async, final boolean notify){
        if (localGameInfo != null) {
            localGameInfoMap.remove(localGameInfo.getKey());
            gameInfoSp.remove(localGameInfo.getKey());
            PackStateManager.getInstance().onPackStateUpdate(localGameInfo.getKey());
            if(async){
                ThreadManager.run(new Runnable() {
                    @Override
                    public void run() {
                        if(localGameInfo.downloadType == PackDownloadManage.DownloadType.Bundle){
                            GameAssetsDownloadEngine.getInstance().cancel(localGameInfo.getKey());
                        }
                        PackHelper.deleteFile(localGameInfo.getRootPath());
                        if(notify) {
                            notifyGameRemove(localGameInfo.getKey());
                        }
                    }
                });
            }else{
                if(localGameInfo.downloadType == PackDownloadManage.DownloadType.Bundle){
                    GameAssetsDownloadEngine.getInstance().cancel(localGameInfo.getKey());
                }
                PackHelper.deleteFile(localGameInfo.getRootPath());
                if(notify) {
                    notifyGameRemove(localGameInfo.getKey());
                }
            }
        }
    }

    public void notifyGameRemove(final String key){
        listPackDataManager(0, new ListCallback() {
            @Override
            public void onCallback(IPackDataManager dataManager) {
                dataManager.removeGame(key);
            }
        });
    }

    /**
     * A nonzero type passes the map lookup straight to the callback, which may be null. Nothing
     * runs when no managers are registered.
     */
    private void listPackDataManager(int type, ListCallback callback){
        if(callback == null)
            return;

        if(packDataManagerMap != null && packDataManagerMap.size() != 0){
            if(type == 0){
                for (IPackDataManager dataManager:packDataManagerMap.values()) {
                    callback.onCallback(dataManager);
                }
            }else{
                callback.onCallback(packDataManagerMap.get(type));
            }
        }
    }

    @Override
    public void updatePackInfo(int type, List<PackInfo> packInfoList) {
        if(packInfoList == null || packInfoList.size() == 0)
            return;

        try{
            DisablePackManager.getInstance().refresh();
        }catch (Throwable e){
        }

        for (PackInfo packInfo : packInfoList) {
            if (packInfo == null)
                continue;

            LocalPackInfo localGameInfo = getLocalPackInfo(packInfo.getKey());
            if(localGameInfo == null)
                continue;

            localGameInfo.update(packInfo);
            PackDataManager.getInstance().saveLocalInfo(localGameInfo);
        }
    }

    @Override
    public void updatePackMD5(List<PackFileNetData> packMD5InfoList) {
        if(packMD5InfoList == null || packMD5InfoList.size() == 0)
            return;

        PackFileManager.getInstance().update(packMD5InfoList);
    }

    @Override
    public void refreshLocalInfo(int type) {
        IPackDataManager dataManager = packDataManagerMap.get(type);
        if(dataManager != null){
            dataManager.postRefreshLocalData();
        }
    }

    /**
     * Only clears the records. Files on disk and registered managers are left untouched.
     */
    public void clearAll(){
        localGameInfoMap.clear();
        gameInfoSp.clearAll();
    }

    public List<String> getSilentDownloadDataList(){
        return null;
    }

    /**
     * With type 0, this is called once per registered manager.
     */
    interface ListCallback{
        void onCallback(IPackDataManager dataManager);
    }

    static class LocalGameInfoSp extends BaseSpUtil{
        @Override
        protected String getSpName() {
            return "PackManager_LocalInfo";
        }
    }
}
