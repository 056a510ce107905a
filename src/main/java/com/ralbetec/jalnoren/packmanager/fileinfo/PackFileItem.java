/*
 * Gathers what the server reports for one package: a PackFileInfo for the sub-package and a map of
 * PackFileInfo per voice language. Updates keep an existing entry and merge its URLs when the MD5
 * matches, and replace the entry when the MD5 differs. Lookups without a language fall back to
 * LanguageUtil's current language. getNeedDownloadSize compares these values with the local
 * LocalPackInfo to size an update.
 */
package com.ralbetec.jalnoren.packmanager.fileinfo;

import android.text.TextUtils;

import com.ralbetec.jalnoren.packmanager.data.LocalPackInfo;
import com.ralbetec.jalnoren.packmanager.data.PackDataManager;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadManage;
import com.ralbetec.jalnoren.utils.LanguageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackFileItem {
    /**
     * The sub-package info is tagged with the language that is current at construction time.
     */
    public PackFileItem(String packName, String packMD5, List<String> downloadList, long packFileSize, int versionCode) {
        this.packName = packName;
        this.packMD5Info = new PackFileInfo(packMD5, LanguageUtil.getLanguage(), downloadList, packFileSize, versionCode);
    }

    public String packName; // 包名
    public PackFileInfo packMD5Info; // 子包文件信息
    /**
     * Created lazily by the first accepted setLangMD5 call. It is null until then, and lookups
     * treat null as empty.
     */
    Map<String, PackFileInfo> langMD5Map; // 语音包文件信息，按语言存放
    /**
     * 更新子包信息
     * @param packMD5 子包 md5
     * @param downloadList 子包下载地址列表
     */
    public void updatePackInfo(String packMD5, List<String> downloadList, long packSize, int packVersionCode) {
        // Does nothing when no sub-package info exists, so this method never creates one.
        if (packMD5Info == null) {
            return;
        }
        if (TextUtils.equals(packMD5, packMD5Info.getMd5())) {
            // 相同的 md5 ，则只需更新地址列表，md5 不需要更新。
            packMD5Info.setDownloadList(downloadList,packSize);
            packMD5Info.setVersionCode(packVersionCode);
        } else {
            // 不同的 md5 ，需要清空旧的数据，重新构造一个对象。
            packMD5Info = new PackFileInfo(packMD5, LanguageUtil.getLanguage(), downloadList, packSize, packVersionCode);
        }
    }

    /**
     * 设置语音包 md5
     * @param language 语音
     * @param languageName 语音名称
     * @param langMD5 语音包 md5
     * @param downloadList 下载地址
     */
    public void setLangMD5(String language, String languageName, String langMD5, List<String> downloadList, long langFileSize) {
        // Calls with an empty language or an empty MD5 are ignored and do not create the map.
        if (TextUtils.isEmpty(language)) {
            return;
        }
        if (TextUtils.isEmpty(langMD5)) {
            return;
        }
        if (langMD5Map == null) {
            langMD5Map = new HashMap<>();
        }
        PackFileInfo fileInfo = langMD5Map.get(language);
        // A null downloadList always leads to replacement, even when the MD5 matches, so the new
        // entry keeps none of the old URLs.
        if (downloadList == null
                || fileInfo == null) {
            // 缓存中没数据，直接添加即可
        } else {
            // 缓存中有数据，如果是相同的 md5，只更新地址;否则直接替换
            if (TextUtils.equals(fileInfo.getMd5(), langMD5)) {
                fileInfo.setDownloadList(downloadList, langFileSize);
                return;
            }
        }
        // The stored language label is languageName when it is given, else the language key. The
        // four-argument constructor leaves versionCode at 100000.
        fileInfo = new PackFileInfo(langMD5, TextUtils.isEmpty(languageName)? language: languageName, downloadList, langFileSize);
        // Stored under the language argument used for the lookup above.
        langMD5Map.put(language, fileInfo);
    }
    /**
     * 获取版本号
     * @return 版本号
     */
    public int getVersionCode() {
        // Returns 0 only when no sub-package info exists; a stored 0 inside PackFileInfo already
        // comes back as 100000.
        if (packMD5Info != null) {
            return packMD5Info.getVersionCode();
        }
        return 0; // 子包为空
    }
    public String getLangMd5(String language) {
        PackFileInfo packFileInfo = getLangMd5Info(language);
        if (packFileInfo == null) {
            return null;
        }
        return packFileInfo.getMd5();
    }
    public long getLangFileSize(String language) {
        PackFileInfo packFileInfo = getLangMd5Info(language);
        if (packFileInfo == null) {
            return 0;
        }
        return packFileInfo.getFileSize();
    }
    /**
     * 获取子包 md5
     * @return 子包 md5
     */
    public String getPackMd5() {
        if (packMD5Info == null) {
            return null;
        }
        return packMD5Info.getMd5();
    }
    public long getPackFileSize() {
        if (packMD5Info == null) {
            return 0;
        }
        return packMD5Info.getFileSize();
    }
    public PackFileInfo getPackMD5Info() {
        return packMD5Info;
    }
    /**
     * 获取指定语音的 md5 信息
     * @param language 语音
     * @return md5 信息
     */
    public PackFileInfo getLangMd5Info(String language) {
        // An empty language is replaced by the current app language before the lookup; a missing
        // key gives null.
        if (langMD5Map == null || langMD5Map.size() == 0) {
            return null;
        }
        if (TextUtils.isEmpty(language)) {
            language = LanguageUtil.getLanguage();
        }
        return langMD5Map.get(language);
    }
    /**
     * 获取子包默认下载地址
     * @return 子包下载地址
     */
    public String getPackDownloadUrl() {
        List<String> packDownloadUrlList = getPackDownloadUrlList();
        if (packDownloadUrlList == null || packDownloadUrlList.size() == 0) {
            return null;
        }
        return packDownloadUrlList.get(0);
    }
    public List<String> getPackDownloadUrlList() {
        PackFileInfo lastPackInfo = getPackMD5Info();
        if (lastPackInfo == null) {
            return null;
        }
        return lastPackInfo.getDownloadUrlList();
    }
    /**
     * 获取当前语言下语音默认下载地址
     * @return 语音下载地址
     */
    public String getLangDownloadUrl() {
        List<String> langDownloadUrlList = getLangDownloadUrlList();
        if (langDownloadUrlList == null || langDownloadUrlList.size() == 0) {
            return null;
        }
        return langDownloadUrlList.get(0);
    }
    /**
     * 获取当前语言下语音下载地址
     * @return 语音下载地址
     */
    public List<String> getLangDownloadUrlList() {
        String language = LanguageUtil.getLanguage();
        return getLangDownloadUrlList(language);
    }
    /**
     * 获取指定语言下语音下载地址
     * @param language 语言
     * @return 语音下载地址
     */
    public List<String> getLangDownloadUrlList(String language) {
        PackFileInfo langMd5Info = getLangMd5Info(language);
        if (langMd5Info == null) {
            return null;
        }
        return langMd5Info.getDownloadUrlList();
    }
    /** 包类型 */
    public int packType;
    /**
     * A packType of 0 is reported as 1; any other value is returned as it is.
     */
    public int getPackType() {
        //兼容处理
        if (packType == 0) {
            return 1;
        }
        return packType;
    }
    /** 包源类型 */
    public int sourceType;
    public int getSourceType() {
        return sourceType;
    }
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * 获取本次更新需要下载的文件大小
     * @param language 语言
     * @return 需要下载的文件大小
     */
    public long getNeedDownloadSize(String language) {
        long needDownloadSize = 0;
        // The pack is needed when nothing is recorded locally, the local MD5 is null, the local
        // copy came from a Bundle download, or the local MD5 differs from the server's.
        LocalPackInfo localPackInfo = PackDataManager.getInstance().getLocalPackInfo(packName);
        boolean downloadPack = localPackInfo == null // 不存在
                || localPackInfo.getMd5() == null // md5 异常
                || localPackInfo.getDownloadType() == PackDownloadManage.DownloadType.Bundle
                || !TextUtils.equals(localPackInfo.getMd5(), getPackMd5()); // 下载的不是最新的版本
        // The voice is always needed along with the pack. Otherwise it is needed when the local
        // record lacks the MD5 for this language.
        boolean downloadLang = downloadPack // 如果要下载子包，语音也需要下载
                || localPackInfo == null // 不存在
                || !localPackInfo.containLangMd5(getLangMd5(language)); // 没有当前语言
        if (downloadPack) {
            needDownloadSize += getPackFileSize();
        }
        if (downloadLang) {
            needDownloadSize += getLangFileSize(language);
        }
        // 都不需要下载时返回子包与语音的总大小
        if (!downloadPack && !downloadLang) {
            // For example, with a 50 MB pack and a 10 MB voice file, a new pack MD5 gives 60 and a
            // current pack with a missing voice gives 10. When both are current the result is 60
            // again, because this branch reports the full size instead of 0.
            needDownloadSize += getPackFileSize();
            needDownloadSize += getLangFileSize(language);
        }
        return needDownloadSize;
    }

}
