/*
 * Acts as the single entry point for game packs: it answers availability, install, update, lock
 * and payment questions and starts, pauses and removes pack data by delegating to the data,
 * download, default-pack, extra-info and file manager singletons. Changes that affect how a pack
 * should be shown are reported through PackStateManager.onPackStateUpdate. The one instance keeps
 * two in-memory lists: reward keys that unlock a pack for one use, and keys whose silent download
 * it started. The lock decision, local listing and silent-download selection combine several of
 * these sources in a fixed order.
 */
package com.ralbetec.jalnoren.packmanager;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.packmanager.data.DefaultPackManager;
import com.ralbetec.jalnoren.packmanager.data.LocalPackInfo;
import com.ralbetec.jalnoren.packmanager.data.PackDataManager;
import com.ralbetec.jalnoren.packmanager.data.PackExtraInfoManager;
import com.ralbetec.jalnoren.packmanager.data.PackInfo;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadDataManager;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadInfo;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadManage;
import com.ralbetec.jalnoren.packmanager.fileinfo.PackFileManager;
import com.ralbetec.jalnoren.packmanager.template.IBasePackInfo;
import com.ralbetec.jalnoren.packmanager.template.IPackStateCallback;
import com.jalnoren.utils.NetUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Description:资源管理器，入口类
 */
public class PackManager {
    public static final String TAG = "PackManager";

    /**
     * Created eagerly when the class loads, so every getInstance call returns this same object and
     * the two key lists below are shared by all callers.
     */
    private static PackManager INSTANCE = new PackManager();

    /**
     * 包管理模块外部统一在此调用
     */
    public static PackManager getInstance() {
        return INSTANCE;
    }

    /**
     * Static and independent of INSTANCE; it returns whatever the CustomConfig singleton's init
     * returns, which the caller can use to configure the module.
     */
    public static CustomConfig init() {
        return CustomConfig.getInstance().init();
    }

    /**
     * 初始化数据
     */
    public void initData() {
        //初始化下载任务信息
        PackDownloadManage.getInstance();
        //挂载默认游戏
        DefaultPackManager.getInstance().initData();
        // The download manager singleton is obtained first, default packs are then mounted, and
        // only after that are the stored pack records and download records loaded.
        PackDataManager.getInstance().initData();
        PackDownloadDataManager.getInstance().initData();
    }

    /**
     * 设置分包状态回调
     */
    public void setPackStateCallback(IPackStateCallback callback) {
        PackStateManager.getInstance().setCallback(callback);
    }

    public void onGameOpen(int type, String key, String url) {
        // The name is passed as null, and the state callback receives the url rather than the key,
        // whereas setCurStage and consumeRewardKey notify with the key.
        PackDataManager.getInstance().onGameOpen(type, key, url, null);
        //分包状态更新
        PackStateManager.getInstance().onPackStateUpdate(url);
    }

    public void onGameOpen(int type, String key, String url, String name) {
        PackDataManager.getInstance().onGameOpen(type, key, url, name);
        //分包状态更新
        PackStateManager.getInstance().onPackStateUpdate(url);
    }

    /**
     * 是否可用
     * @param key 游戏key
     * @return true 可玩；false 不可玩
     */
    public boolean isAvailable(String key) {
        return PackHelper.isAvailable(key);
    }

    /**
     * 数据库中是否包含
     * @param key 游戏key
     * @return true 包含；false 不包含
     */
    public boolean contain(String key) {
        // Queries the data manager with type 0 and the given key.
        return PackDataManager.getInstance().contain(0, key);
    }
    /**
     * 本地是否已安装
     * @param key 游戏key
     * @return true 已安装；false 未安装
     */
    public boolean isInstall(String key) {
        return PackDataManager.getInstance().isInstall(key);
    }
    //是否正在下载
    public boolean isDownloading(String key) {
        return PackDownloadManage.getInstance().isDownloading(key);
    }
    //是否在下载池中
    public boolean isPending(String key) {
        return PackDownloadManage.getInstance().isPending(key);
    }
    //是否已是最新
    public boolean isUpToDate(String key) {
        // Stored local info wins; only when none exists is a default pack checked by md5, and any
        // other unknown key counts as not up to date.
        LocalPackInfo packInfo = PackDataManager.getInstance().getLocalPackInfo(key);
        if (packInfo == null) {
            if (isDefaultPack(key)) {
                return isDefaultPackUpToDate(key);
            }
            return false;
        }
        return packInfo.isUpToDate();
    }

    /**
     * Returns false only when no default info exists or both md5 values are present and differ;
     * for example default md5 "a1" with file md5 "b2" gives false, while an empty default md5, a
     * key absent from the database or an empty file md5 each give true.
     */
    private boolean isDefaultPackUpToDate(String key) {
        //默认游戏通过md5确定是否更新，所以如果没有md5则忽略这一步判断
        LocalPackInfo defaultPackInfo = DefaultPackManager.getInstance().getDefaultPackInfo(key);
        if (defaultPackInfo == null) {
            return false;
        }
        if (TextUtils.isEmpty(defaultPackInfo.getMd5())) {
            return true;
        }
        //数据库中不包含时视为最新
        if (!contain(key)) {
            return true;
        }
        String md5 = PackFileManager.getInstance().getPackMd5(key);
        if (TextUtils.isEmpty(md5)) {
            return true;
        }
        return TextUtils.equals(defaultPackInfo.getMd5(), md5);
    }
    /**
     * 是否已解锁
     * @return true 已解锁；false 未解锁
     */
    public boolean isUnLock(IBasePackInfo gameInfo) {
        return !isLock(gameInfo);
    }

    public boolean isUnLock(String key) {
        return !isLock(key);
    }
    /**
     * 是否被锁定
     * @param key 游戏key
     * @return true 已锁定；false 未锁定
     */
    public boolean isLock(String key) {
        return isLock(PackDataManager.getInstance().getPackInfo(key));
    }
    /**
     * 是否被锁定
     * @param gameInfo 游戏信息
     * @return true 已锁定；false 未锁定
     */
    public boolean isLock(IBasePackInfo gameInfo) {
        // Checks run in a fixed order and the first match decides: null info, the global
        // unlock-all flag, a one-time reward key, the lock interceptor, and finally the pay type.
        // For example, pay type 2 with no reward and no interception reaches isFree, which is
        // true, so the pack is not locked.
        if (gameInfo == null) {
            return false;
        }
        //全局变量设置，是否解锁所有
        if (CustomConfig.getInstance().unLockAll()) {
            return false;
        }
        //临时奖励
        if (isReward(gameInfo.getKey())) {
            return false;
        }
        //拦截处理，未拦截的按照原逻辑处理
        if (LockStateManager.getInstance().interceptLockState(gameInfo)) {
            // When the interceptor claims this pack, its own unLock answer alone decides, and the
            // pay-type rule below is skipped.
            return !LockStateManager.getInstance().unLock(gameInfo);
        }
        return !isFree(gameInfo);
    }

    public boolean isDefaultPack(String key) {
        return DefaultPackManager.getInstance().isDefaultPack(key);
    }

    /**
     * 是否是临时奖励
     * @param key 游戏key
     */
    public boolean isReward(String key) {
        // Linear search of the in-memory reward list; it is filled only by addRewardKey and
        // emptied per key by consumeRewardKey.
        return rewardKeyList.contains(key);
    }

    /**
     * 是否可免费玩，支付类型为3（付费）时不可免费玩
     * @param key 游戏key
     * @return true 可免费玩，false 付费
     */
    public boolean isFree(String key) {
        // Prefers the PackInfo record and falls back to local info; if both are null, isFree(null)
        // returns true, so an unknown key counts as free.
        if (PackDataManager.getInstance().getPackInfo(key) != null) {
            return isFree(PackDataManager.getInstance().getPackInfo(key));
        } else {
            return isFree(PackDataManager.getInstance().getLocalPackInfo(key));
        }
    }
    /**
     * 是否可免费玩，支付类型为3（付费）时不可免费玩
     * @param gameInfo 游戏信息
     * @return true 可免费玩，false 付费
     */
    public boolean isFree(IBasePackInfo gameInfo) {
        if (gameInfo == null) {
            return true;
        }
        // Only pay type 3 is paid; every other value, including 2 (the limited free trial), counts
        // as free.
        return gameInfo.getPayType() != 3;
    }

    /**
     * 是否限免试玩，支付类型为2
     * @param key 游戏key
     * @return true 限免试玩，false 非限免试玩
     */
    public boolean isFreeTry(String key) {
        if (PackDataManager.getInstance().getPackInfo(key) != null) {
            return isFreeTry(PackDataManager.getInstance().getPackInfo(key));
        } else {
            return isFreeTry(PackDataManager.getInstance().getLocalPackInfo(key));
        }
    }
    /**
     * 是否限免试玩，支付类型为2
     * @param gameInfo 游戏信息
     * @return true 限免试玩，false 非限免试玩
     */
    public boolean isFreeTry(IBasePackInfo gameInfo) {
        if (gameInfo == null) {
            return false;
        }
        // A null record is never a free trial, unlike isFree, which treats null as free.
        return gameInfo.getPayType() == 2;
    }
    
    public boolean unlockAll() {
        return CustomConfig.getInstance().unLockAll();
    }
    /**
     * Unique keys of packs unlocked once by a reward; held only in memory in the shown code.
     */
    List<String> rewardKeyList = new ArrayList<>();
    /**
     * 增加临时奖励解锁游戏
     * @param key 游戏key
     */
    public void addRewardKey(String key) {
        // The contains check keeps each key at most once, so a single consumeRewardKey call fully
        // removes it.
        if (!rewardKeyList.contains(key)) {
            rewardKeyList.add(key);
        }
    }
    /**
     * 解锁一次游戏，用完再次锁定
     * @param key 游戏key
     */
    public void consumeRewardKey(String key) {
        // ArrayList.remove returns true only when the key was present, so the state callback fires
        // only when a reward was actually used up.
        if (rewardKeyList.remove(key)) {
            //分包状态更新
            PackStateManager.getInstance().onPackStateUpdate(key);
        }
    }

    /**
     * 异步删除单条游戏数据
     * @param key 游戏Id
     */
    public void removePackAsync(String key) {
        // The download record is removed before the game record; the list overloads below keep the
        // same order.
        PackDownloadManage.getInstance().removeDownloadInfoAsync(key);
        PackDataManager.getInstance().removeGameInfoAsync(key);
    }

    /**
     * 同步删除单条游戏数据
     * @param key 游戏Id
     */
    public void removePack(String key) {
        PackDownloadManage.getInstance().removeDownloadInfo(key);
        PackDataManager.getInstance().removeGameInfo(key);
    }


    /**
     * 异步数据库依据游戏Id批量删除多条游戏数据
     * @param keys 游戏Id集合
     */
    public void removePackAsync(List<String> keys) {
        PackDownloadManage.getInstance().removeDownloadInfoAsync(keys);
        PackDataManager.getInstance().removeGameInfoAsync(keys);
    }
    /**
     * 同步数据库依据游戏Id批量删除多条游戏数据
     * @param keys 游戏Id集合
     */
    public void removePack(List<String> keys) {
        PackDownloadManage.getInstance().removeDownloadInfo(keys);
        PackDataManager.getInstance().removeGameInfo(keys);
    }


    /**
     * 获取游戏打开时间
     * @param key 游戏key
     * @return 打开时间
     */
    public long getOpenTime(String key) {
        // Empty or null keys return 0 without querying the extra-info store; setOpenTime likewise
        // ignores them.
        if (TextUtils.isEmpty(key)) {
            return 0L;
        }
        return PackExtraInfoManager.getInstance().getOpenTime(key);
    }

    public void setOpenTime(String key, long time) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        PackExtraInfoManager.getInstance().setOpenTime(key, time);
    }

    /**
     * 记录游戏是否已玩完
     * @param key 游戏key
     * @param state 是否已玩完
     */
    public void setCompleted(String key, boolean state) {
        PackExtraInfoManager.getInstance().setCompleted(key, state);
    }

    /**
     * 查看游戏是否已玩完
     * @param key 游戏key
     * @return true 通关；false 未通关
     */
    public boolean isCompleted(String key) {
        return PackExtraInfoManager.getInstance().isCompleted(key);
    }


    /**
     * 查看游戏是当前关卡
     * @param key 游戏key
     * @return 当前关卡
     */
    public int getCurStage(String key) {
        return PackExtraInfoManager.getInstance().getCurStage(key);
    }
    /**
     * 设置游戏当前关卡
     * @param key 游戏key
     * @param stage 当前关卡
     */
    public void setCurStage(String key, int stage) {
        // The stage is stored before the callback fires, so a listener reading the stage during
        // the update sees the new value.
        PackExtraInfoManager.getInstance().setCurStage(key, stage);
        //分包状态更新
        PackStateManager.getInstance().onPackStateUpdate(key);
    }

    /**
     * 根据游戏key获取游戏信息
     * @param key 游戏key
     * @return 游戏信息
     */
    public PackInfo getPackInfo(String key) {
        return PackDataManager.getInstance().getPackInfo(key);
    }

    /**
     * 获取所有本地游戏占用的总大小
     * @return 总大小
     */
    public long getTotalSize() {
        // Sums getLocalSize over the merged local list, built from finished download records plus
        // local info with download and default info included; an empty list gives 0.
        List<IBasePackInfo> list = getAllLocalNDownloadInfo(false, true, true);
        long totalSize = 0;
        if (list == null || list.size() == 0) {
            return totalSize;
        }
        for (IBasePackInfo info: list) {
            totalSize += info.getLocalSize();
        }
        return totalSize;
    }

    /**
     * 清除所有游戏数据
     */
    public void removeAllData() {
        // Files under the game root are deleted first, then the pack, extra-info and download
        // records are cleared.
        PackHelper.deleteFile(PackHelper.getGameRootPath());
        PackDataManager.getInstance().clearAll();
        PackExtraInfoManager.getInstance().clearAll();
        PackDownloadDataManager.getInstance().clearAll();
    }

    /**
     * 根据时间排序获取本地所有游戏信息
     * @param containDownloading 传给下载记录查询的参数
     * @param containDownloadInfo 包含下载信息
     * @param containDefaultInfo 默认游戏信息
     * @return 游戏信息列表
     */
    public List<IBasePackInfo> getAllLocalNDownloadInfo(boolean containDownloading, boolean containDownloadInfo, boolean containDefaultInfo) {
        // Download records are sorted newest first and in-progress (Downloading or Waiting) ones
        // are skipped; local records are then appended oldest first, and a local record replaces
        // the earlier download record with the same key. For example, downloads A(t=5) and B(t=9)
        // plus local A(t=1) and C(t=3) give B, local A, C.
        List<IBasePackInfo> result = new ArrayList<>();
        try {
            //包括下载记录的游戏顺序
            List<String> localKeyList = new ArrayList<>();
            //下载部分情况下也算本地已存在，需要主页显示用户手动下载的记录
            List<PackDownloadInfo> downloadList = PackDownloadDataManager.getInstance().getAllDownloadedInfo(containDownloading);
            if (downloadList != null && downloadList.size() > 0) {
                //下载记录按照时间倒序排列
                Collections.sort(downloadList, new Comparator<PackDownloadInfo>() {
                    @Override
                    public int compare(PackDownloadInfo o1, PackDownloadInfo o2) {
                        return Long.compare(o2.getUpdateTime(), o1.getUpdateTime());
                    }
                });

                //过滤合法本地压缩文件
                for (PackDownloadInfo info : downloadList) {
                    if (info.getState() == PackDownloadInfo.State.Downloading || info.getState() == PackDownloadInfo.State.Waiting) {
                        continue;
                    }
                    result.add(info);
                    if (!localKeyList.contains(info.getKey())) {
                        localKeyList.add(info.getKey());
                    }
                }

            }
            //已解压的游戏顺序
            List<LocalPackInfo> localPackInfoList = PackDataManager.getInstance().getLocalInfoList(containDownloadInfo, containDefaultInfo);
            if (localPackInfoList != null && localPackInfoList.size() > 0) {
                //已解压情况下也算本地已存在，需要主页显示用户手动下载的记录
                //已解压游戏按照时间正序排列
                Collections.sort(localPackInfoList, new Comparator<LocalPackInfo>() {
                    @Override
                    public int compare(LocalPackInfo o1, LocalPackInfo o2) {
                        return Long.compare(o1.getOperateTime(), o2.getOperateTime());
                    }
                });
                //优先以解压记录为主，过滤合法游戏
                for (LocalPackInfo info : localPackInfoList) {
                    //判断其中有没有同名游戏，防止重复添加
                    if (localKeyList.contains(info.getKey())) {
                        // The record is fetched again from the data manager, so remove only drops
                        // it from result if it equals the instance added above.
                        PackDownloadInfo download = PackDownloadDataManager.getInstance().getDownloadInfo(info.getKey());
                        if (download != null) {
                            result.remove(download);
                        }
                    }
                    result.add(info);
                }
            }
        } catch (Exception e) {
            // Any exception is printed and the partly built list is returned instead of failing.
            e.printStackTrace();
        }
        return result;
    }


    public LocalPackInfo getLocalPackInfo(String key) {
        return getLocalPackInfo(key, false);
    }

    public LocalPackInfo getLocalPackInfo(String key, boolean containDefault) {
        LocalPackInfo result = PackDataManager.getInstance().getLocalPackInfo(key);
        // The default pack is used only when asked for and no stored local info exists.
        if (containDefault && result == null) {
            return DefaultPackManager.getInstance().getDefaultPackInfo(key);
        }
        return result;
    }

    /**
     * Stored local info is taken first and default packs only for keys not yet seen, so each key
     * appears once; the result is sorted by operate time ascending, and it is an empty list when
     * nothing is found or an exception occurs.
     */
    public List<LocalPackInfo> getLocalPackInfo(boolean containDefaultInfo) {
        List<LocalPackInfo> result = new ArrayList<>();
        try {
            List<String> localKeyList = new ArrayList<>();
            //已解压的游戏信息
            List<LocalPackInfo> localInfoList = PackDataManager.getInstance().getLocalInfoList(true, true);
            if (localInfoList != null && localInfoList.size() > 0) {
                //过滤合法游戏
                for (LocalPackInfo info : localInfoList) {
                    //判断其中有没有同名游戏，防止重复添加
                    if (localKeyList.contains(info.getKey())) {
                        continue;
                    }
                    localKeyList.add(info.getKey());
                    result.add(info);
                }
            }
            //默认游戏信息
            if (containDefaultInfo) {
                List<LocalPackInfo> defaultInfoList = DefaultPackManager.getInstance().getDefaultPackInfo();
                if (defaultInfoList != null && defaultInfoList.size() > 0) {
                    for (LocalPackInfo info : defaultInfoList) {
                        if (localKeyList.contains(info.getKey())) {
                            continue;
                        }
                        localKeyList.add(info.getKey());
                        result.add(info);
                    }
                }
            }
            if (result.size() > 0) {
                //按操作时间正序排列
                Collections.sort(result, new Comparator<LocalPackInfo>() {
                    @Override
                    public int compare(LocalPackInfo o1, LocalPackInfo o2) {
                        return Long.compare(o1.getOperateTime(), o2.getOperateTime());
                    }
                });
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 启动静默下载，每次最多启动3个
     */
    public void startSilentDownload(Map<String, Object> extrasMap) {
        //sd卡可用空间判断
        if (PackHelper.getGameSDAvailableSizeByte(600L * 1024 * 1024) > 0) {
            //wifi网络判断
            if (NetUtil.isWiFiActive()) {
                int silentDownloadCount = 0;
                // Each pass stops when the download manager is busy, no candidate key is left, or
                // three downloads have been started in this call.
                while (true) {
                    if (PackDownloadManage.getInstance().isDownloadBusy()) {
                        break;
                    }
                    String key = getSilentDownloadKey();
                    if (key == null) {
                        break;
                    }
                    silentDownloadCount++;
                    LogUtil.e("PackDownload", "开始静默下载：" + key);
                    // The key is recorded before the download starts, so getSilentDownloadKey
                    // skips it on the next pass and the loop cannot pick the same key twice.
                    mSilentDownloadList.add(key);
                    // Starts the download without a notice and attaches the caller's extras.
                    PackDownloadManage.getInstance().download(key).openNotice(false).putExtras(extrasMap).start();
                    if (silentDownloadCount >= 3) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Keys started by startSilentDownload that have not yet been paused; pauseSilentDownload uses
     * this list and then empties it.
     */
    List<String> mSilentDownloadList = new ArrayList<>();
    /**
     * 暂停静默下载
     */
    public void pauseSilentDownload() {
        // Every recorded key is paused; the list is cleared again after the try so it ends empty
        // even if a pause throws.
        try {
            if (mSilentDownloadList.size() > 0) {
                for (int i = 0; i < mSilentDownloadList.size(); i++) {
                    String key = mSilentDownloadList.get(i);
                    PackDownloadManage.getInstance().pauseDownload(key);
                    LogUtil.e("PackDownload", "暂停静默下载：" + key);
                }
            }
            mSilentDownloadList.clear();
        } catch (Exception e) {
        }
        mSilentDownloadList.clear();
    }

    /**
     * 获取可用静默下载Key
     */
    private String getSilentDownloadKey() {
        // Interrupted downloads are queued before silent-download candidates, and the first key
        // passing all filters is returned; a key in both lists is simply checked twice.
        List<String> allKeys = new ArrayList<>();
        List<String> silentKeys = PackDataManager.getInstance().getSilentDownloadDataList();
        List<String> interruptKeys = PackDownloadDataManager.getInstance().getDownloadInterruptKeyList();
        //下载中断的优先
        if (interruptKeys != null && interruptKeys.size() > 0) {
            allKeys.addAll(interruptKeys);
        }
        if (silentKeys != null && silentKeys.size() > 0) {
            allKeys.addAll(silentKeys);
        }
        if (allKeys.size() == 0) {
            return null;
        }
        for (String key : allKeys) {
            // A key is skipped when it is already up to date, not available, currently
            // downloading, or already started as a silent download in this session.
            if (isUpToDate(key)) {
                continue;
            }
            if (!isAvailable(key)) {
                continue;
            }
            if (isDownloading(key)) {
                continue;
            }
            //是否已开始静默下载
            if (mSilentDownloadList.contains(key)) {
                continue;
            }
            return key;
        }
        return null;
    }

    /**
     * Static and independent of the singleton, so it can be called without getInstance.
     */
    public static boolean canDownload(String packKey) {
        return PackHelper.canDownload(packKey);
    }
}
