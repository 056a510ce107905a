/*
 * Holds one package's download sources: the sub-package and voice-package URL, MD5 and size, plus
 * type, language, level, version and retry flag. The fields are package-private, so code in this
 * package can fill them directly as well as through the setters. isAvailable is the only logic.
 */
package com.ralbetec.jalnoren.packmanager.fileinfo;

import android.text.TextUtils;

/**
 * 下载源文件信息
 */
public class PackDownloadFileInfo {

    /* 包类型 */
    int packType;

    /* 资源类型 */
    int sourceType;

    /* 包名 */
    String packName;

    /* 是否可重试 */
    boolean canRetry;

    /* 语言类型 */
    String language;

    /* 子包 md5 */
    String packMD5;

    /* 子包下载地址 */
    String packUrl;

    /* 子包文件大小 */
    long packFileSize;

    /* 语音包 md5 */
    String langMD5;

    /* 语音包下载地址 */
    String langUrl;

    /* 语音包文件大小 */
    long langFileSize;

    /**
     * Stored and returned unchanged; nothing in this class interprets it.
     */
    int level;

    /* 版本号 */
    int versionCode;

    public int getPackType() {
        return packType;
    }

    public void setPackType(int packType) {
        this.packType = packType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public boolean isCanRetry() {
        return canRetry;
    }

    public void setCanRetry(boolean canRetry) {
        this.canRetry = canRetry;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getPackUrl() {
        return packUrl;
    }

    public void setPackUrl(String packUrl) {
        this.packUrl = packUrl;
    }

    public String getPackMD5() {
        return packMD5;
    }

    public void setPackMD5(String packMD5) {
        this.packMD5 = packMD5;
    }

    public long getPackFileSize() {
        return packFileSize;
    }

    public void setPackFileSize(long packFileSize) {
        this.packFileSize = packFileSize;
    }

    public String getLangUrl() {
        return langUrl;
    }

    public void setLangUrl(String langUrl) {
        this.langUrl = langUrl;
    }

    public String getLangMD5() {
        return langMD5;
    }

    public void setLangMD5(String langMD5) {
        this.langMD5 = langMD5;
    }

    public long getLangFileSize() {
        return langFileSize;
    }

    public void setLangFileSize(long langFileSize) {
        this.langFileSize = langFileSize;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * Requires a non-empty packUrl plus a non-empty langMD5 and a non-empty langUrl; packMD5 and
     * the sizes are not checked. For example, a pack URL with an empty langUrl gives false. A pack
     * URL, voice MD5 and voice URL give true even when packMD5 is empty.
     */
    public boolean isAvailable() {
        if (TextUtils.isEmpty(packUrl)) {
            return false;
        }
        if (TextUtils.isEmpty(langMD5) || TextUtils.isEmpty(langUrl)) {
            return false;
        }
        return true;
    }
}
