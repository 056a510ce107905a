/*
 * Keeps per-pack file information (pack MD5, download URLs, sizes, version, pack and source type,
 * and per-language resource data) and answers lookups for it. Server lists come in through
 * update(List), which rewrites each pack's stored record and then compares it with the locally
 * downloaded state from PackDataManager. Packs whose file MD5 changed may have their download
 * cache and local info removed, depending on CustomConfig. Every record is saved as JSON in the
 * PackMd5Sp store, and packFileMap holds soft references to parsed copies. Reads go through
 * getPackFileItem, which falls back to the store whenever the cached copy is absent or has been
 * cleared. refreshPackFileInfo fetches fresh lists from the server and feeds them into the same
 * update path.
 */
package com.ralbetec.jalnoren.packmanager.fileinfo;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.sp.BaseSpUtil;
import com.ralbetec.jalnoren.packmanager.CustomConfig;
import com.ralbetec.jalnoren.packmanager.PackDomainProvider;
import com.ralbetec.jalnoren.packmanager.data.LocalPackInfo;
import com.ralbetec.jalnoren.packmanager.data.PackDataManager;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadManage;
import com.ralbetec.jalnoren.packmanager.net.PackApiManager;
import com.ralbetec.jalnoren.packmanager.net.data.PackFileInfoRequestParam;
import com.ralbetec.jalnoren.packmanager.net.data.PackFileNetData;
import com.ralbetec.jalnoren.packmanager.net.data.PackFileNetInfoItem;
import com.ralbetec.jalnoren.packmanager.net.data.PackServerResult;
import com.ralbetec.jalnoren.utils.LanguageUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管理小包文件
 * 从服务器获取各个小包文件的信息，并且提供获取的方法
 */
public class PackFileManager {

    private static PackFileManager INSTANCE = new PackFileManager();
    /**
     * Values are soft references, so the garbage collector may clear them under memory pressure;
     * the store behind spUtl is the lasting copy, and getPackFileItem re-parses from it on a miss.
     * The map is synchronized because refreshPackFileInfo applies results on a background thread.
     */
    private Map<String, SoftReference<PackFileItem>> packFileMap = Collections.synchronizedMap(new HashMap<String, SoftReference<PackFileItem>>());

    public static PackFileManager getInstance() {
        return INSTANCE;
    }

    //用于存储小包文件信息
    private PackMd5Sp spUtl = new PackMd5Sp();

    private List<String> hasRefreshPackList = new ArrayList<>();

    /**
     * 更新最新的小包文件信息
     *
     * @param serverList 从服务器获取的各个小包文件信息
     */
    public void update(List<PackFileNetData> serverList) {
        // A null or empty list changes nothing, so no stored record or local pack state is
        // touched.
        if (serverList == null || serverList.size() == 0) {
            return;
        }
        List<String> removeList = new ArrayList<>();
        for (PackFileNetData netData : serverList) {
            if (netData == null) {
                continue;
            }
            //1.更新文件信息
            update(netData);
            //2.更新最新的信息与本地已下载信息的状态
            LocalPackInfo localPackInfo = PackDataManager.getInstance().getLocalPackInfo(netData.getKey());
            // A pack that has no local download record only gets its file info refreshed; there is
            // no local state to reconcile.
            if (localPackInfo == null) {
                continue;
            }
            // The result of checkUpdate is saved before the up-to-date test, so the stored local
            // state matches the latest server MD5s in both outcomes.
            localPackInfo.checkUpdate(netData.getPackMd5(), netData.getLangMd5());//更新是否需要更新的状态
            PackDataManager.getInstance().saveLocalInfo(localPackInfo);
            if (localPackInfo.isUpToDate()) {
                LogUtil.e("PackManager", "updateLocalPackInfo:不需要更新：", localPackInfo);
                continue;
            }
            LogUtil.json().log("PackManager", "updateLocalPackInfo", "子包需要更新：" + localPackInfo);
            //如果是子包需要更新的情况需要处理一下
            if (!TextUtils.equals(localPackInfo.getMd5(), netData.getPackMd5())) {
                // Reaching this branch means the pack file MD5 itself differs; when CustomConfig
                // keeps old resources, the key is left out of removeList and the old file stays on
                // disk.
                if (!CustomConfig.deleteWhenResourceNeedUpdate) {
                    //不删除原文件
                    LogUtil.d("PackManager", "updateLocalPackInfo", "子包需要更新：不删除子包");
                    LogUtil.d("PackManager", "updateLocalPackInfo",
                            "子包需要更新,不删除子包：" + localPackInfo.getKey() + " MD5:" + localPackInfo.getMd5() + "/" + netData.getPackMd5());
                    continue;
                }
                LogUtil.d("PackManager", "updateLocalPackInfo",
                        "子包需要更新,删除子包!!!：" + localPackInfo.getKey() + " MD5:" + localPackInfo.getMd5() + "/" + netData.getPackMd5());
                // Keys are only collected here; all removals run once after the loop.
                removeList.add(localPackInfo.getKey());
            } else {
                LogUtil.d("PackManager", "updateLocalPackInfo",
                        "子包语言资源需要更新：" + localPackInfo.getKey());
            }
        }

        //3.如果某个子包文件信息发生了变化，需要从缓存队列中移除
        if (removeList.size() > 0) {
            // The download cache is cleared first and the local game info second, for every key
            // collected in the loop.
            PackDownloadManage.getInstance().removeDownloadCache(removeList);
            PackDataManager.getInstance().removeGameInfo(removeList);
        }
    }

    /**
     * 更新最新的小包文件的信息
     *
     * @param info 来自服务器的最新小包信息
     */
    public void update(PackFileNetData info) {
        PackFileItem packFileItem;
        String packName = info.getPackName();
        packFileItem = getPackFileItem(packName);
        // A new item is built only when none is stored, the pack type differs, or the pack MD5
        // differs. For example, a stored item with type 2 and a server type of 1 is rebuilt.
        // Otherwise the existing item is updated in place, so whatever else it holds is kept.
        if (packFileItem == null
                || packFileItem.packType != info.getPackType()
                || !TextUtils.equals(packFileItem.getPackMd5(), info.getPackMd5())) {
            //如果该小包文件不存在，或是小包类型以及MD5不一致，才需要重新构造
            packFileItem = new PackFileItem(packName,
                    info.getPackMd5(),
                    info.getPackDownloadList(),
                    info.getPackFileSize(),info.getVersionCode());
            // Pack type and source type are written only on a rebuilt item; in the in-place branch
            // the type already matches, and sourceType is left as stored.
            packFileItem.packType = info.getPackType();
            packFileItem.sourceType = info.getPackSourceType();
        }else {
            packFileItem.updatePackInfo(info.getPackMd5(),
                    info.getPackDownloadList(),
                    info.getPackFileSize(),info.getVersionCode());
        }
        // Language data is applied in both branches, passing the device's current language from
        // LanguageUtil together with the server's language value.
        packFileItem.setLangMD5(LanguageUtil.getLanguage(),
                info.getLanguage(),//语言型号
                info.getLangMd5(),//MD5
                info.getLangDownloadList(),//下载地址
                info.getLangFileSize());
        // Persisting also evicts the cached copy, so the next lookup reads this new record.
        saveData(packFileItem);
    }

    /**
     * 更新最新的小包文件的信息
     *
     * @param fileInfo 来自服务器的最新小包信息
     */
    public void update(final PackDownloadFileInfo fileInfo) {
        // Unlike the server-list path, a matching existing item is not refreshed here; only its
        // language data is replaced before saving.
        if (fileInfo == null) {
            return;
        }
        PackFileItem packFileItem = getPackFileItem(fileInfo.getPackName());
        if (packFileItem == null
                || packFileItem.packType != fileInfo.getPackType()
                || !TextUtils.equals(packFileItem.getPackMd5(), fileInfo.getPackMD5())) {
            //如果该小包文件不存在，或是小包类型以及MD5不一致，才需要重新构造
            packFileItem = new PackFileItem(fileInfo.getPackName(),
                    fileInfo.getPackMD5(),
                    Arrays.asList(fileInfo.getPackUrl()),
                    fileInfo.getPackFileSize(),fileInfo.getVersionCode());
            packFileItem.packType = fileInfo.getPackType();
            packFileItem.sourceType = fileInfo.getSourceType();
        }
        packFileItem.setLangMD5(LanguageUtil.getLanguage(),
                fileInfo.getLanguage(),//语言型号
                fileInfo.getLangMD5(),//MD5
                Arrays.asList(fileInfo.getLangUrl()),//下载地址
                fileInfo.getLangFileSize());
        saveData(packFileItem);
    }


    /**
     * 获取指定子包的包类型
     *
     * @param name 子包的key
     * @return 返回指定子包的包类型
     */
    public int getPackType(String name) {
        PackFileItem packFileItem = getPackFileItem(name);
        if (packFileItem == null) {
            // An unknown pack falls back to type 1.
            return 1;
        }
        return packFileItem.getPackType();
    }

    /**
     * 获取该子包的下载地址集合
     *
     * @param key 子包的key
     * @return 返回子包的下载地址集合
     */
    public List<String> getPackDownloadUrlList(String key) {
        PackFileItem packFileItem = getPackFileItem(key);
        // Returns null when the pack is unknown or has no pack MD5 info, so callers must handle
        // null.
        if (packFileItem == null || packFileItem.getPackMD5Info() == null) {
            return null;
        } else {
            return packFileItem.getPackDownloadUrlList();
        }
    }

    /**
     * 获取该子包语言资源的下载地址集合
     *
     * @param key 子包的key
     * @return 返回子包语言资源的下载地址集合
     */
    public List<String> getLangDownloadUrlList(String key) {
        PackFileItem packFileItem = getPackFileItem(key);
        // The check is on the pack's MD5 info, not the language info; the language URL list itself
        // may still be null or empty.
        if (packFileItem == null || packFileItem.getPackMD5Info() == null) {
            return null;
        } else {
            return packFileItem.getLangDownloadUrlList();
        }
    }

    /**
     * 获取该子包文件的MD5信息
     *
     * @param key 子包的key
     * @return 该子包文件的MD5信息
     */
    public String getPackMd5(String key) {
        PackFileItem packFileItem = getPackFileItem(key);
        if (packFileItem != null) {
            return packFileItem.getPackMd5();
        }
        return null;
    }

    /**
     * 获取指定子包的子包语言资源文件MD5
     *
     * @param key 子包的key
     * @return 返回指定子包的子包语言资源文件MD5
     */
    public String getLangMd5(String key) {
        PackFileItem packFileItem = getPackFileItem(key);
        if (packFileItem != null) {
            // Uses the device's current language.
            return packFileItem.getLangMd5(LanguageUtil.getLanguage());
        }
        return null;
    }

    /**
     * 获取指定子包的子包语言资源文件MD5
     *
     * @param key      子包的key
     * @param language 语言key
     * @return 返回指定子包的子包语言资源文件MD5
     */
    public String getLangMd5(String key, String language) {
        PackFileItem packFileItem = getPackFileItem(key);
        if (packFileItem != null) {
            return packFileItem.getLangMd5(language);
        }
        return null;
    }

    /**
     * 获取指定子包文件信息
     *
     * @param key 指定子包文件的key
     * @return 返回指定子包文件的信息
     */
    public PackFileItem getPackFileItem(String key) {
        PackFileItem info = null;
        // Looks in the soft-reference cache first; the reference may exist while its referent has
        // already been cleared.
        SoftReference<PackFileItem> reference = packFileMap.get(key);
        if (reference != null) {
            info = reference.get();
        }
        // Covers three cases: never loaded, evicted by saveData, or cleared by the garbage
        // collector. All of them reload from the store.
        if (info == null) {
            info = importDataFromSp(key);
        }
        return info;
    }

    /**
     * 根据指定包的情况下，计算出指定包的总大小
     *
     * @param key 指定包的key
     * @return 指定包的总大小
     */
    public long getPackTotalSize(String key) {
        PackFileItem item = getPackFileItem(key);
        if (item == null) {
            return 0L;
        } else {
            // Total size is the pack file size plus the current language's resource size. For
            // example, a 10 MB pack with a 2 MB language file gives 12 MB. An unknown pack gives
            // 0.
            return item.getPackFileSize() + item.getLangFileSize(LanguageUtil.getLanguage());
        }
    }

    /**
     * 计算出指定包的情况下，需要下载的资源的大小
     *
     * @param key 指定包的key
     * @return 需要下载的资源的大小
     */
    public long getPackNeedDownloadSize(String key) {
        PackFileItem item = getPackFileItem(key);
        if (item == null) {
            return 0L;
        } else {
            // Delegates to the item with the current device language; the size that still needs
            // downloading is worked out inside PackFileItem.
            return item.getNeedDownloadSize(LanguageUtil.getLanguage());
        }
    }

    /**
     * 计算出指定包的情况下，需要下载的资源的大小
     *
     * @param key          指定包的key
     * @param languageFlag 语言标示
     * @return 需要下载的资源的大小
     */
    public long getPackNeedDownloadSize(String key, String languageFlag) {
        PackFileItem item = getPackFileItem(key);
        if (item == null) {
            return 0L;
        } else {
            return item.getNeedDownloadSize(languageFlag);
        }
    }

    /**
     * Returns null for an empty key or an empty stored string. If parsing throws, data stays null
     * and the unreadable entry is deleted, so later lookups do not retry it.
     */
    private PackFileItem importDataFromSp(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String dataStr = spUtl.getString(key, "");
        if (TextUtils.isEmpty(dataStr)) {
            return null;
        } else {
            PackFileItem data = null;
            try {
                data = JsonUtil.fromJson(dataStr, PackFileItem.class);
                if (data != null) {
                    // Only successfully parsed items are cached.
                    packFileMap.put(key, new SoftReference<>(data));
                }
            } catch (Exception e) {
                e.printStackTrace();
                spUtl.remove(key);
            }
            return data;
        }
    }

    private void saveData(PackFileItem data) {
        if (data == null) {
            return;
        }
        try {
            spUtl.putString(data.packName, JsonUtil.toJson(data));
            // The cache entry is dropped rather than replaced, so the next read re-parses the
            // stored JSON. If serialization throws, neither the store nor the cache changes.
            packFileMap.remove(data.packName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 强制刷新小包文件信息
     *
     * @param list 需要刷新的指定的小包文件信息的key集合
     */
    public void refreshPackFileInfo(List<String> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // The request carries the keys, the Cocos2d-x version, and the Unity2D version only when
        // CustomConfig reports support for it.
        PackFileInfoRequestParam param = new PackFileInfoRequestParam(list);
        param.GECocos2DVerID = CustomConfig.getInstance().getCocos2dxVersion();
        if (CustomConfig.getInstance().supportU2D()) {
            param.GEUnity2D = CustomConfig.getInstance().getUnity2DVersion();
        }
        // subscribeOn(Schedulers.io()) with no observeOn means the request and the update call
        // both run on an I/O thread, not on the caller's thread.
        PackApiManager.get().getPackFileInfoList(
                PackDomainProvider.getInstance().getProvider().getPackageFileDataListUrl(), param)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<PackServerResult<PackFileNetInfoItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PackServerResult<PackFileNetInfoItem> result) {
                        // Only successful results with a non-null file list are applied; any other
                        // result leaves the stored info unchanged.
                        if (result != null && result.isSuccess()) {
                            PackFileNetInfoItem data = result.data;
                            if (data != null && data.packageFileResultList != null) {
                                PackFileManager.this.update(data.packageFileResultList);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 用于存储小包文件信息
     */
    static class PackMd5Sp extends BaseSpUtil {
        @Override
        protected String getSpName() {
            // Name of the store that holds the JSON for each pack, keyed by pack name.
            return "PackManager_Md5";
        }
    }
}
