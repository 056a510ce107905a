/*
 * Keeps the local record of one downloaded sub-pack: its paths, pack MD5, download type, extras,
 * per-language display info keyed by language code, and language files keyed by their MD5. It is
 * built from a PackDownloadInfo after a download and refreshed through the update overloads, using
 * the server PackInfo looked up by key in PackDataManager. Display getters resolve an entry
 * through getLanguageInfo, which prefers the current app language, may create that entry lazily
 * for Bundle downloads, and otherwise falls back to recentlyLanguage. update(PackDownloadInfo),
 * update(PackInfo) and checkUpdate first call reloadOldData, which moves the deprecated
 * languagePath and languageMd5List into the two maps. checkUpdate compares stored MD5s with fresh
 * ones and marks the current language entry stale.
 */
package com.ralbetec.jalnoren.packmanager.data;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.packmanager.PackHelper;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadInfo;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadManage;
import com.ralbetec.jalnoren.packmanager.fileinfo.PackFileManager;
import com.ralbetec.jalnoren.packmanager.template.IBasePackInfo;
import com.ralbetec.jalnoren.utils.FileUtils;
import com.ralbetec.jalnoren.utils.LanguageUtil;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @description: 本地数据的类
 */
public class LocalPackInfo implements IBasePackInfo {
    /**
     * Lookup key passed to PackDataManager, PackFileManager, PackHelper and PackExtraInfoManager.
     */
    String key; //子包的key
    /**
     * Returned by getResourcePath only for non-Bundle downloads; Bundle downloads use rootPath
     * instead.
     */
    String resourcePath;//资源目录

    /**
     * For Bundle downloads this is both the resource path and the file path of lazily built
     * language entries; totalSize is measured from it.
     */
    String rootPath;//根目录
    /**
     * Set by isAvailable to the reason for its first failing check.
     */
    String errorMsg;//错误信息
    /**
     * Pack MD5 compared in checkUpdate and isPackInstall.
     */
    String md5;//MD5值
    int packType; //子包类型
    /**
     * One of the LocalType constants; isDefault tests for LocalType.Default.
     */
    int localType = LocalType.Normal; //是否是内置的游戏
    /**
     * Compared with PackDownloadManage.DownloadType.Bundle to choose between Bundle handling and
     * normal download handling.
     */
    int downloadType; //下载方式，普通下载、Bundle下载
    int sourceType; // 来源类型
    String packId;
    /**
     * Keeps 100000 until the download-info constructor, update(PackDownloadInfo) or setVersionCode
     * assigns a value.
     */
    int versionCode = 100000;
    /**
     * Created on first write by putExtras or put; it stays null until then.
     */
    ArrayMap<String, Object> mExtras;

    /**
     * Set to System.currentTimeMillis() by the download-info constructor and
     * update(PackDownloadInfo); getOperateTime compares it with the open time.
     */
    long updateTime; //更新时间
    long totalSize; //本地总大小
    /**
     * Fallback key used by getLanguageInfo when the current app language has no entry.
     */
    String recentlyLanguage;            //最近使用的语言,获取名称，图标等信息
    /**
     * Keyed by language code; each value's md5 points to a key in langFileInfoMap.
     */
    Map<String, LocalLanguageInfo> languageInfoMap = new HashMap<>();    //每个语言的信息
    /**
     * Keyed by language file MD5; containLangMd5 and isPackInstall test membership here.
     */
    Map<String, LocalFileInfo> langFileInfoMap = new HashMap<>(); //根据语言md5区分的语言文件信息

    //后台数据需要动态获取的数据：
    boolean isVip;
    /**
     * scene and totalStage are copied from PackInfo; update(String, ...) can also set scene.
     */
    String scene;
    int totalStage;

    //旧版数据，兼容处理
    @Deprecated
    List<String> languageMd5List;
    /**
     * Legacy single language path: getLanguagePath returns it while it is non-empty, and
     * reloadOldData copies it into the entries and then sets it to null.
     */
    @Deprecated
    String languagePath;


    public LocalPackInfo() {
    }

    /**
     * Requires a non-null download info. The pack record is filled first, and the
     * PackInfo-dependent fields only when PackDataManager knows the key.
     */
    public LocalPackInfo(PackDownloadInfo packDownloadInfo) {
        this.packId = packDownloadInfo.getPackId();
        this.downloadType = packDownloadInfo.getDownloadType();
        this.key = packDownloadInfo.getKey();
        this.rootPath = packDownloadInfo.getRootPath();
        this.md5 = packDownloadInfo.getPackMd5();
        this.sourceType = packDownloadInfo.getSourceType();
        putExtras(packDownloadInfo.getExtras());

        // key is assigned above, so getKey() here already returns the pack key. Pack types 1 and 2
        // join that key onto the resource directory, and other types use the directory as given.
        if (packDownloadInfo.getResourceInfo() != null) {
            if (packDownloadInfo.getPackType() == 1 || packDownloadInfo.getPackType() == 2) {
                this.resourcePath = FileUtils.concat(packDownloadInfo.getResourceInfo().path, getKey());
            } else {
                this.resourcePath = packDownloadInfo.getResourceInfo().path;
            }
        }

        // Local language MD5 that shadows the field; it stays null when the download has no
        // language info, and the entry built below then has no md5.
        String md5 = null;
        if (packDownloadInfo.getLanguageInfo() != null) {
            md5 = packDownloadInfo.getLanguageInfo().md5;
            langFileInfoMap.put(packDownloadInfo.getLanguageInfo().md5, new LocalFileInfo(packDownloadInfo.getLanguageInfo().md5,
                    packDownloadInfo.getLanguageInfo().path, packDownloadInfo.getFileLanguage()));
        }
        this.versionCode = packDownloadInfo.getVersionCode();
        // Measures the size of rootPath as it is on disk when the object is built.
        this.totalSize = FileUtils.getLength(rootPath);
        this.packType = packDownloadInfo.getPackType();
        this.updateTime = System.currentTimeMillis();
        this.recentlyLanguage = packDownloadInfo.getLanguage();

        // Without a PackInfo, isVip, scene, totalStage and the language entry are left unset, so
        // the object has no language entry until an update or a lazy creation adds one.
        PackInfo packInfo = PackDataManager.getInstance().getPackInfo(packDownloadInfo.getKey());
        if (packInfo == null) {
            return;
        }
        this.isVip = packInfo.isVip();
        this.scene = packInfo.getScene();
        this.totalStage = packInfo.getTotalStage();
        String language = packDownloadInfo.getLanguage();
        // The map key is the download language, while the entry's own language field holds the
        // file language; the two can differ.
        languageInfoMap.put(language, new LocalLanguageInfo(packInfo, md5, packDownloadInfo.getFileLanguage(),
                packDownloadInfo.getLanguageFilePath()));
    }

    /**
     * Replaces the entry for the current app language with one that carries only icon, image and
     * name. md5, filePath and desc stay null and payType and tagType stay 0, so getPayType then
     * returns 0 rather than its fallback 1.
     */
    public void update(String icon, String image, String name, String scene) {
        LocalLanguageInfo localLanguageInfo = new LocalLanguageInfo();
        localLanguageInfo.icon = icon;
        localLanguageInfo.image = image;
        localLanguageInfo.name = name;
        this.scene = scene;
        this.recentlyLanguage = LanguageUtil.getLanguage();
        languageInfoMap.put(recentlyLanguage, localLanguageInfo);
    }

    /**
     * Leaves the object unchanged when the info is null or PackDataManager has no PackInfo for its
     * key.
     */
    public void update(PackDownloadInfo packDownloadInfo) {
        if (packDownloadInfo == null) {
            return;
        }

        PackInfo packInfo = PackDataManager.getInstance().getPackInfo(packDownloadInfo.getKey());
        if (packInfo == null) {
            return;
        }

        this.putExtras(packDownloadInfo.getExtras());

        String languageMd5 = packDownloadInfo.getLanguageMd5();
        // Migration runs before the new entries are written, so an entry it creates for the
        // current language can still be overwritten below.
        reloadOldData(languageMd5);

        this.packId = packDownloadInfo.getPackId();
        this.isVip = packInfo.isVip();
        this.versionCode = packDownloadInfo.getVersionCode();
        this.sourceType = packDownloadInfo.getSourceType();
        // Checks the download type stored here, not the one in the download info. Only Bundle
        // packs take a new pack MD5, and only a non-empty one.
        if (getDownloadType() == PackDownloadManage.DownloadType.Bundle) {
            if (!TextUtils.isEmpty(packDownloadInfo.getPackMd5())) {
                this.md5 = packDownloadInfo.getPackMd5();
            }
        }

        String md5 = null;
        if (packDownloadInfo.getLanguageInfo() != null) {
            if (langFileInfoMap == null) {
                langFileInfoMap = new HashMap<>();
            }
            md5 = packDownloadInfo.getLanguageInfo().md5;
            langFileInfoMap.put(packDownloadInfo.getLanguageInfo().md5, new LocalFileInfo(packDownloadInfo.getLanguageInfo().md5, packDownloadInfo.getLanguageInfo().path, packDownloadInfo.getFileLanguage()));
        }
        // Replaces any entry for the download language, dropping its earlier isUpToDate flag.
        languageInfoMap.put(packDownloadInfo.getLanguage(), new LocalLanguageInfo(packInfo, md5, packDownloadInfo.getFileLanguage(), packDownloadInfo.getLanguageFilePath()));
        // Size and time are refreshed on every successful update.
        this.totalSize = FileUtils.getLength(rootPath);
        this.updateTime = System.currentTimeMillis();
        this.recentlyLanguage = packDownloadInfo.getLanguage();
    }

    /**
     * Refreshes packId and isVip, and then the display fields of the current language entry, from
     * a server PackInfo.
     */
    public void update(PackInfo packInfo) {
        if (packInfo == null) {
            return;
        }

        packId = packInfo.getId();
        isVip = packInfo.isVip();

        // The lookup may itself create and store an entry for Bundle packs that PackDataManager
        // knows.
        LocalLanguageInfo languageInfo = getCurLanguageResourceInfo();
        String language = LanguageUtil.getLanguage();
        // The entry is re-stored under its own language field when that field is set, otherwise
        // under the app language; an entry found under one code may therefore also be stored under
        // a second code.
        if (languageInfo != null) {
            if (!TextUtils.isEmpty(languageInfo.language)) {
                language = languageInfo.language;
            }
            languageInfo.update(packInfo);
        } else {
            // Non-Bundle packs without an entry stop here, after packId and isVip have been
            // updated.
            if (downloadType != PackDownloadManage.DownloadType.Bundle) {
                return;
            } else {
                // Reached for Bundle packs when PackDataManager has no PackInfo for the key but
                // the caller supplied one; the installed language MD5 comes from PackFileManager.
                languageInfo = new LocalLanguageInfo(packInfo, PackFileManager.getInstance().getLangMd5(getKey()), language, rootPath);
            }
        }
        String md5 = languageInfo.md5;
        reloadOldData(md5);
        languageInfoMap.put(language, languageInfo);
    }

    //处理旧的数据，兼容处理
    private void reloadOldData(String languageMd5) {
        // 拷贝老数据到新语言map中
        if (!TextUtils.isEmpty(languagePath)) {
            // Each entry with an empty filePath takes the legacy path.
            for (LocalLanguageInfo languageInfo : languageInfoMap.values()) {
                if (languageInfo == null) {
                    continue;
                }
                if (TextUtils.isEmpty(languageInfo.filePath)) {
                    languageInfo.filePath = languagePath;
                }
            }

            // Legacy MD5s become file entries with a null language, so LocalFileInfo.getLanguage
            // falls back to the app language for them.
            if (languageMd5List != null && languageMd5List.size() > 0) {
                if (langFileInfoMap == null) {
                    langFileInfoMap = new HashMap<>();
                }
                for (String md5 : languageMd5List) {
                    if (!langFileInfoMap.containsKey(md5)) {
                        langFileInfoMap.put(md5, new LocalFileInfo(md5, languagePath, null));
                    }
                }
                // Clearing the list lets later calls skip this step.
                languageMd5List.clear();
                languageMd5List = null;
            }

            // This step needs the migrated file entries added above, because createLanguageInfo
            // looks up languageMd5 in langFileInfoMap.
            LocalLanguageInfo languageInfo = getCurLanguageResourceInfo();
            if (languageInfo == null) {
                createLanguageInfo(languageMd5);
            }

            // Clearing the legacy path last makes the whole migration run at most once;
            // getLanguagePath then reads the per-language filePath.
            languagePath = null;
        }
    }

    /**
     * Drops language file entries whose MD5 no language entry references.
     */
    private void clearUselessLanguageResource() {
        if (languageInfoMap == null || languageInfoMap.size() == 0) {
            return;
        }
        List<String> md5List = new ArrayList<>();
        // A null md5 is also collected, so entries without an MD5 still count as references.
        for (LocalLanguageInfo info : languageInfoMap.values()) {
            if (!md5List.contains(info.md5)) {
                md5List.add(info.md5);
            }
        }
        if (md5List.size() == 0) {
            return;
        }
        Iterator<Map.Entry<String, LocalFileInfo>> it = langFileInfoMap.entrySet().iterator();
        List<String> errorMd5List = new ArrayList<>();
        while (it.hasNext()) {
            Map.Entry<String, LocalFileInfo> item = it.next();
            if (item == null) {
                continue;
            }
            //当前没有语言信息引用该文件，清理掉。
            if (!md5List.contains(item.getKey())) {
                LocalFileInfo localFileInfo = item.getValue();
                errorMd5List.add(localFileInfo.filePath);

                // Removing through the iterator keeps the loop valid while the map shrinks.
                it.remove();
            }
        }
    }


    public int getSourceType() {
        return sourceType;
    }

    /**
     * 获取资源langauge
     */
    public String getFileLanguage() {
        // Returns the file language stored in the entry, which may differ from the map key it was
        // found under.
        LocalLanguageInfo info = getLanguageInfo();
        if (info != null) {
            return info.language;
        }
        return null;
    }

    /**
     * 检测包，资源是否是最新
     *
     * @param md5
     * @param languageMd5
     */
    public void checkUpdate(String md5, String languageMd5) {
        // An empty pack MD5 returns before migration and leaves every stale flag untouched.
        if (TextUtils.isEmpty(md5)) {
            return;
        }

        // Migration comes first so that isPackInstall can see the migrated language MD5s.
        reloadOldData(languageMd5);

        LogUtil.e("GameUpdate", "------------------begin-------------------");
        LogUtil.e("GameUpdate", "子包下载类型：" + (getDownloadType() == PackDownloadManage.DownloadType.Bundle ? "Bundle下载" : "普通下载"));
        LogUtil.e("GameUpdate", "MD5值为：" + getMd5());
        LogUtil.e("GameUpdate", "传入的实际的MD5值为：" + md5);
        LogUtil.e("GameUpdate", "传入的语言包的MD5值为：" + languageMd5);
        LogUtil.e("GameUpdate", "languageFilePath：" + getLanguagePath());
        LogUtil.e("GameUpdate", "------------------end-------------------");

        boolean isUpToDate = false;       //资源+md5，都是最新的，才算版本是最新的
        // Bundle packs compare only the pack MD5 and ignore languageMd5.
        if (downloadType == PackDownloadManage.DownloadType.Bundle) {
            if (getMd5() != null && getMd5().equals(md5)) {
                isUpToDate = true;
            } else {
                LogUtil.e("GameUpdate", "Bundle，游戏不是最新:" + getKey());
            }
        } else {
            //普通下载，包和内容的MD5是单独分开的，都是最新的，才是最新内容
            isUpToDate = isPackInstall(md5, languageMd5);
        }

        LocalLanguageInfo localLanguageInfo = getCurLanguageResourceInfo();
        // An up-to-date pack only makes sure an entry exists; isUpToDate on an existing entry is
        // not set back to true here, and a newly built LocalLanguageInfo starts with true.
        if (isUpToDate) {                       //最新版本比对。
            if (localLanguageInfo == null) {
                LogUtil.e("GameUpdate", "本地数据为空，创建本地数据:" + getKey());
                createLanguageInfo(languageMd5);
            }
            recentlyLanguage = LanguageUtil.getLanguage();
            LogUtil.e("GameUpdate", "本地数据已经是最新的：" + getKey());
        } else if (localLanguageInfo != null) {
            // isUpToDate() then returns false for this pack.
            localLanguageInfo.isUpToDate = false;
            LogUtil.e("GameUpdate", "MD5为空或者MD5不相等,子包需要更新:" + getKey());
        }
    }


    /**
     * Returns false for an empty MD5 or an empty map.
     */
    public boolean containLangMd5(String md5) {
        if (TextUtils.isEmpty(md5)) {
            return false;
        }
        if (this.langFileInfoMap == null || langFileInfoMap.size() == 0) {
            return false;
        }
        return langFileInfoMap.containsKey(md5);
    }

    /**
     * A getter with a side effect. When the app language has no entry, a Bundle pack that
     * PackDataManager knows gets one built with the installed language MD5 and rootPath, and it is
     * stored. Non-Bundle packs get null.
     */
    public LocalLanguageInfo getCurLanguageResourceInfo() {
        if (languageInfoMap == null) {
            languageInfoMap = new HashMap<>();
        }
        LocalLanguageInfo localLanguageInfo = languageInfoMap.get(LanguageUtil.getLanguage());
        if (localLanguageInfo == null) {
            PackInfo packInfo = PackDataManager.getInstance().getPackInfo(key);
            if (packInfo == null) {
                return null;
            }
            if (downloadType == PackDownloadManage.DownloadType.Bundle) {
                localLanguageInfo = new LocalLanguageInfo(packInfo, PackFileManager.getInstance().getLangMd5(getKey()),
                        LanguageUtil.getLanguage(), rootPath);
                languageInfoMap.put(LanguageUtil.getLanguage(), localLanguageInfo);
            }
        }
        return localLanguageInfo;
    }

    /**
     * Reuses the current entry when there is one; otherwise it builds one from the language file
     * whose MD5 is languageMd5, or returns null when PackDataManager has no PackInfo.
     */
    private LocalLanguageInfo createLanguageInfo(String languageMd5) {
        LocalLanguageInfo curLanguageInfo = getCurLanguageResourceInfo();
        if (curLanguageInfo != null) {
            return curLanguageInfo;
        }
        PackInfo packInfo = PackDataManager.getInstance().getPackInfo(key);
        if (packInfo == null) {
            return null;
        }

        LocalFileInfo localFile = langFileInfoMap.get(languageMd5);
        // Without a matching file entry, the app language and a null filePath are used.
        String language = localFile == null ? LanguageUtil.getLanguage() : localFile.getLanguage();
        LocalLanguageInfo languageInfo = new LocalLanguageInfo(packInfo, languageMd5, language, localFile != null ? localFile.filePath : null);
        // Stored under the app language even when the file language differs, so
        // getCurLanguageResourceInfo finds it afterwards.
        languageInfoMap.put(LanguageUtil.getLanguage(), languageInfo);
        return languageInfo;
    }

    /**
     * 是否安装，md5相同
     * 内容和语言 md5都一致，才是最新的内容
     */
    private boolean isPackInstall() {
        // Compares the MD5s that PackFileManager reports as installed.
        String packMd5 = PackFileManager.getInstance().getPackMd5(getKey());//当前安装包的md5
        String languageMd5 = PackFileManager.getInstance().getLangMd5(getKey());//当前语言包的md5
        return isPackInstall(packMd5, languageMd5);
    }

    //是否安装，md5相同
    //内容和语言 md5都一致，才是最新的内容
    public boolean isPackInstall(String packMd5, String languageMd5) {
        // TextUtils.equals is null-safe, so a null stored MD5 matches a null packMd5.
        if (!TextUtils.equals(packMd5, getMd5())) {
            return false;
        }

        // An empty language MD5 skips the language check.
        if (TextUtils.isEmpty(languageMd5)) {
            return true;
        }

        return containLangMd5(languageMd5);

    }

    /**
     * Display info for one language, taken from PackInfo; md5 links it to a langFileInfoMap entry.
     */
    public static class LocalLanguageInfo {
        public String name;
        public String desc;
        public String md5;
        public String icon;
        public String image;
        public String language;
        public String filePath;
        public int payType;// 支付类型
        public int tagType;// 标签类型
        /**
         * Starts as true and is set to false by checkUpdate when the pack or language MD5 no
         * longer matches.
         */
        public boolean isUpToDate = true;


        public LocalLanguageInfo() {

        }

        /**
         * packInfo is dereferenced at once, so callers must pass a non-null one.
         */
        public LocalLanguageInfo(PackInfo packInfo, String md5, String language, String filePath) {
            this.name = packInfo.getName();
            this.desc = packInfo.getDesc();
            this.icon = packInfo.getIcon();
            this.image = packInfo.getImage();
            this.payType = packInfo.getPayType();
            this.tagType = packInfo.getTagType();

            this.md5 = md5;
            this.language = language;
            this.filePath = filePath;

            // An empty language falls back to the current app language.
            if (TextUtils.isEmpty(language)) {
                this.language = LanguageUtil.getLanguage();
            }
        }

        /**
         * Refreshes only the PackInfo fields; md5, language, filePath and isUpToDate keep their
         * values.
         */
        public void update(PackInfo packInfo) {
            if (packInfo == null) {
                return;
            }
            this.name = packInfo.getName();
            this.desc = packInfo.getDesc();
            this.icon = packInfo.getIcon();
            this.image = packInfo.getImage();
            this.payType = packInfo.getPayType();
            this.tagType = packInfo.getTagType();
        }

    }

    /**
     * One language file on disk, identified by its MD5.
     */
    public static class LocalFileInfo {
        public String filePath;
        public String md5;
        public String language;

        public LocalFileInfo(String md5, String filePath, String language) {
            this.md5 = md5;
            this.filePath = filePath;
            this.language = language;
        }

        /**
         * Migrated entries have a null language, so this falls back to the app language.
         */
        public String getLanguage() {
            if (TextUtils.isEmpty(language)) {
                return LanguageUtil.getLanguage();
            } else {
                return language;
            }
        }
    }


    /**
     * Resolution order: the current app language entry, which may be created lazily; null when the
     * map is empty; otherwise the recentlyLanguage entry, which can also be null.
     */
    public LocalLanguageInfo getLanguageInfo() {
        if (languageInfoMap == null) {
            languageInfoMap = new HashMap<>();
        }
        LocalLanguageInfo localLanguageInfo = getCurLanguageResourceInfo();

        if (localLanguageInfo != null) {
            return localLanguageInfo;
        } else if (languageInfoMap.size() == 0) {
            return null;
        } else {
            return languageInfoMap.get(recentlyLanguage);
        }
    }

    /**
     * Exact lookup by language code, with no creation and no fallback.
     */
    public LocalLanguageInfo getLanguageInfo(String language) {
        if (languageInfoMap == null) {
            return null;
        }
        return languageInfoMap.get(language);
    }


    /**
     * The checks run in order and stop at the first failure, recording its message; any exception
     * is turned into false with the exception message.
     */
    public boolean isAvailable() {
        try {
            if (!PackHelper.isAvailable(key)) {
                errorMsg = "子包不可用";
                return false;
            }
            if (TextUtils.isEmpty(rootPath) || !FileUtils.isFileExists(new File(rootPath))) {
                errorMsg = "子包根目录不存在！！！";
                return false;
            }
            // For Bundle packs this is rootPath again, so the check repeats the one above.
            String resPath = getResourcePath();
            if (TextUtils.isEmpty(resPath) || !FileUtils.isFileExists(new File(resPath))) {
                errorMsg = "子包目录不存在";
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            errorMsg = e.getMessage();
            return false;
        }
    }

    /**
     * Packs that PackHelper reports as not updatable always count as current.
     */
    public boolean isUpToDate() {
        if (!PackHelper.canUpdate(getKey())) {
            return true;
        }

        // With no entry the pack counts as stale; for Bundle packs the lookup may create an entry,
        // whose flag starts as true.
        LocalLanguageInfo localLanguageInfo = getCurLanguageResourceInfo();
        if (localLanguageInfo != null) {
            return localLanguageInfo.isUpToDate;
        }
        return false;
    }

    public int getLocalType() {
        return localType;
    }

    public void setLocalType(int localType) {
        this.localType = localType;
    }

    public boolean isDefault() {
        return getLocalType() == LocalType.Default;
    }

    public int getDownloadType() {
        return downloadType;
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    public String getRecentlyLanguage() {
        return recentlyLanguage;
    }


    public String getResourcePath() {
        // Bundle downloads ignore resourcePath.
        if (downloadType == PackDownloadManage.DownloadType.Bundle) {
            return rootPath;
        }
        return resourcePath;
    }

    public String getLanguagePath() {
        // The legacy path takes precedence until reloadOldData clears it.
        if (!TextUtils.isEmpty(languagePath)) {
            return languagePath;
        }
        LocalLanguageInfo localLanguageInfo = getLanguageInfo();
        if (localLanguageInfo == null) {
            return null;
        }
        return localLanguageInfo.filePath;
    }

    public String getLanguagePath(String language) {
        if (TextUtils.isEmpty(language)) {
            return null;
        }
        LocalLanguageInfo localLanguageInfo = getLanguageInfo(language);
        if (localLanguageInfo == null) {
            return null;
        }
        return localLanguageInfo.filePath;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    public void setLanguagePath(String languagePath) {
        this.languagePath = languagePath;
    }

    /**
     * Items are queued for migration; reloadOldData moves them only while languagePath is
     * non-empty.
     */
    public void addLanguageMd5List(List<String> md5List) {
        if (languageMd5List == null) {
            languageMd5List = new ArrayList<>();
        }
        languageMd5List.addAll(md5List);
    }

    public String getScene() {
        return scene;
    }

    public long getOpenTime() {
        // Read from PackExtraInfoManager under "config_game_openTime", defaulting to 0.
        return PackExtraInfoManager.getInstance().getLong(key, "config_game_openTime", 0L);
    }

    public long getOperateTime() {
        long openTime = getOpenTime();
        // Returns the later time, for example updateTime 1000 and openTime 1500 give 1500.
        if (updateTime > openTime) {
            return updateTime;
        }
        return openTime;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getName() {
        // getLanguageInfo is resolved twice and may create an entry; with no entry the result is
        // an empty string, while an existing entry can still give null.
        if (getLanguageInfo() == null) {
            return "";
        }
        return getLanguageInfo().name;
    }

    @Override
    public String getDesc() {
        if (getLanguageInfo() == null) {
            return "";
        }
        return getLanguageInfo().desc;
    }

    @Override
    public String getIcon() {
        if (getLanguageInfo() == null) {
            return "";
        }
        return getLanguageInfo().icon;
    }

    @Override
    public String getImage() {
        if (getLanguageInfo() == null) {
            return "";
        }
        return getLanguageInfo().image;
    }

    @Override
    public int getPackType() {
        return packType;
    }

    public void setPackType(int packType) {
        this.packType = packType;
    }

    @Override
    public int getPayType() {
        // With no entry the fallback is 1, while getTagType falls back to 0.
        if (getLanguageInfo() == null) {
            return 1;
        }
        return getLanguageInfo().payType;
    }

    @Override
    public int getTagType() {
        if (getLanguageInfo() == null) {
            return 0;
        }
        return getLanguageInfo().tagType;
    }

    @Override
    public boolean isVip() {
        // Always returns false; the isVip field is not read here.
        return false;
    }

    @Override
    public int getTotalStage() {
        return totalStage;
    }

    @Override
    public int getCurStage() {
        return PackExtraInfoManager.getInstance().getCurStage(getKey());
    }

    @Override
    public long getLocalSize() {
        // Returns the size measured at the last construction or update(PackDownloadInfo), not a
        // fresh measurement.
        return getTotalSize();
    }

    @Override
    public PackInfo getPackInfo() {
        // A fresh lookup on each call; it can return null.
        return PackDataManager.getInstance().getPackInfo(getKey());
    }

    @Override
    public boolean onClick(Context context) {
        return false;
    }

    @Override
    public boolean hasContent() {
        return true;
    }


    public void setKey(String key) {
        this.key = key;
    }

    public String getRootPath() {
        return rootPath;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setRecentlyLanguage(String recentlyLanguage) {
        this.recentlyLanguage = recentlyLanguage;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void addLanguageInfo(String language, LocalLanguageInfo languageInfo) {
        // Overwrites any existing entry for that language.
        languageInfoMap.put(language, languageInfo);
    }

    public String getPackId() {
        // An empty packId is filled from PackInfo on first use and stays empty when no PackInfo
        // exists.
        if (TextUtils.isEmpty(packId)) {
            PackInfo packInfo = PackDataManager.getInstance().getPackInfo(getKey());
            if (packInfo != null) {
                packId = packInfo.getId();
            }
        }
        return packId;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * 放入扩展字段
     */
    public void putExtras(Map<String, Object> extra) {
        // Merges the map into the extras, replacing values with the same keys; a null or empty map
        // is ignored and any exception is dropped.
        if (extra != null && extra.size() != 0) {
            try {
                if (mExtras == null) {
                    mExtras = new ArrayMap<>();
                }
                mExtras.putAll(extra);
            } catch (Exception e) {
            }
        }
    }
    public Map<String, Object> getExtras() {
        return mExtras;
    }

    /**
     * Values are stored boxed, so reads must use the same type, for example put(k, 5) followed by
     * getExtra(k, 0L) fails the Integer-to-Long cast and returns 0L.
     */
    public void put(String key, String value) {
        if (mExtras == null) {
            mExtras = new ArrayMap<>();
        }
        mExtras.put(key, value);
    }

    public void put(String key, int value) {
        if (mExtras == null) {
            mExtras = new ArrayMap<>();
        }
        mExtras.put(key, value);
    }

    public void put(String key, long value) {
        if (mExtras == null) {
            mExtras = new ArrayMap<>();
        }
        mExtras.put(key, value);
    }

    public void put(String key, float value) {
        if (mExtras == null) {
            mExtras = new ArrayMap<>();
        }
        mExtras.put(key, value);
    }

    public void put(String key, double value) {
        if (mExtras == null) {
            mExtras = new ArrayMap<>();
        }
        mExtras.put(key, value);
    }

    public void put(String key, boolean value) {
        if (mExtras == null) {
            mExtras = new ArrayMap<>();
        }
        mExtras.put(key, value);
    }

    public String getExtra(String name, String defVal) {
        try {
            // A null extras map or a value of another type ends in the catch block, which returns
            // defVal.
            if (mExtras.get(name) != null) {
                return (String) mExtras.get(name);
            }
        } catch (Exception e) {

        }
        return defVal;
    }

    public int getExtra(String name, int defVal) {
        try {
            if (mExtras.get(name) != null) {
                return (int) mExtras.get(name);
            }
        } catch (Exception e) {

        }
        return defVal;
    }

    public long getExtra(String name, long defVal) {
        try {
            if (mExtras.get(name) != null) {
                return (long) mExtras.get(name);
            }
        } catch (Exception e) {

        }
        return defVal;
    }

    public float getExtra(String name, float defVal) {
        try {
            if (mExtras.get(name) != null) {
                return (float) mExtras.get(name);
            }
        } catch (Exception e) {

        }
        return defVal;
    }

    public double getExtra(String name, double defVal) {
        try {
            if (mExtras.get(name) != null) {
                // Unlike the other readers, this accepts any Number, for example a stored int 5
                // gives 5.0.
                return ((Number) mExtras.get(name)).doubleValue();
            }
        } catch (Exception e) {

        }
        return defVal;
    }

    public boolean getExtra(String name, boolean defVal) {
        try {
            if (mExtras.get(name) != null) {
                return (boolean) mExtras.get(name);
            }
        } catch (Exception e) {

        }
        return defVal;
    }

    /**
     * Int constants kept only at source level; localType starts as Normal.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LocalType {
        int Normal = 0;//普通
        int Default = 1;  //内置
    }
}
