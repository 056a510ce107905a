/*
 * Describes one downloadable file by MD5, size, language and version, with an ordered URL list
 * whose first entry is the preferred URL. setDownloadList merges new URLs into that order.
 */
package com.ralbetec.jalnoren.packmanager.fileinfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件信息，本类包含文件的基本信息
 */
public class PackFileInfo {
    private String md5; // 文件 md5
    private long fileSize; // 文件大小
    /**
     * The constructors that take a list store that reference as given, so it may be null or shared
     * with the caller. setDownloadList later changes its contents in place.
     */
    private List<String> downloadList = new ArrayList<>();
    private String language;
    /**
     * The default kept by the one-argument and four-argument constructors.
     */
    private int versionCode = 100000;
    /**
     * 构造函数
     * @param md5 文件 md5
     */
    public PackFileInfo(String md5) {
        this.md5 = md5;
    }

    /**
     * 构造函数
     * @param md5 文件 md5
     * @param downloadList 下载地址
     * @param fileSize 文件大小
     */
    public PackFileInfo(String md5, String language, List<String> downloadList, long fileSize) {
        this.md5 = md5;
        this.downloadList = downloadList;
        this.fileSize = fileSize;
        this.language = language;
    }
    public PackFileInfo(String md5, String language, List<String> downloadList, long fileSize, int versionCode) {
        this.md5 = md5;
        this.downloadList = downloadList;
        this.fileSize = fileSize;
        this.language = language;
        this.versionCode = versionCode;
    }
    /**
     * 获取文件 md5
     * @return 文件 md5
     */
    public String getMd5() {
        return md5;
    }

    /**
     * 获取文件大小
     * @return 文件大小
     */
    public long getFileSize() {
        return fileSize;
    }

    /**
     * 设置文件下载地址列表及文件大小
     * @param downloadList 文件下载地址列表
     * @param fileSize 文件大小
     */
    public void setDownloadList(List<String> downloadList, long fileSize) {
        // A null or empty list changes nothing, not even fileSize.
        if (downloadList == null || downloadList.size() == 0) {
            return;
        }
        try {
            if (this.downloadList == null) {
                this.downloadList = new ArrayList<>();
            }
            // With a current list [a, b, c], the incoming list [d, e] gives [d, e], the incoming
            // list [b] gives [b, a, c], and the incoming list [d] gives [d, a, b, c].
            if (downloadList.size() > 1) {
                // 多链接，整体替换
                this.downloadList.clear();
                this.downloadList.addAll(downloadList);
            } else {
                // 单个链接，插入到最前面
                this.downloadList.removeAll(downloadList);
                this.downloadList.addAll(0, downloadList);
            }
            this.fileSize = fileSize;
        } catch (Exception e) {
            // On an exception the list may be partly updated, and fileSize keeps its old value.
            e.printStackTrace();
        }
    }

    public List<String> getDownloadUrlList() {
        try {
            return downloadList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public String getDownloadUrl() {
        List<String> downloadList = getDownloadUrlList();
        // Returns null for a null or empty list. Otherwise it returns the front URL, which is the
        // one most recently promoted by setDownloadList.
        if (downloadList == null || downloadList.size() <= 0) {
            return null;
        }
        return downloadList.get(0);
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
    /**
     * A 0 passed to setVersionCode or to the five-argument constructor is reported as the 100000
     * default.
     */
    public int getVersionCode() {
        // 兼容性处理
        if (versionCode == 0) {
            return 100000;
        }
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
