/*
 * Holds one pack's network record, keyed by packageIdent, with an optional package file and an
 * optional language file, and exposes getters that tolerate either being missing. A missing file
 * gives 0 for sizes and version, null for MD5s and download lists, and a fallback for type and
 * language, so callers can query any field without checking the nested objects first.
 */
package com.ralbetec.jalnoren.packmanager.net.data;

import com.ralbetec.jalnoren.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件信息
 */
public class PackFileNetData {

    public String packageIdent;//主包名
    public int isForcedUpdate;
    public FileInfo packageFileInfo;
    public FileInfo langFileInfo;

    public String getKey(){
        return packageIdent;
    }

    public long getPackFileSize(){
        if(packageFileInfo == null){
            return 0L;
        }
        return packageFileInfo.fileSize;
    }

    /**
     * Returns null both when there is no package file and when it has no URLs, so callers must
     * handle null rather than an empty list.
     */
    public List<String> getPackDownloadList() {
        if(packageFileInfo == null){
            return null;
        }
        return packageFileInfo.getDownloadList();
    }

    public long getLangFileSize(){
        if(langFileInfo == null){
            return 0L;
        }
        return langFileInfo.fileSize;
    }

    public List<String> getLangDownloadList() {
        if(langFileInfo == null){
            return null;
        }
        return langFileInfo.getDownloadList();
    }

    public String getPackMd5(){
        if(packageFileInfo != null){
            return packageFileInfo.fileMD5;
        }
        return null;
    }

    public String getLangMd5(){
        if(langFileInfo != null){
            return langFileInfo.fileMD5;
        }
        return null;
    }

    public int getVersionCode(){
        if(packageFileInfo != null){
            return packageFileInfo.verID;
        }
        return 0;
    }

    /**
     * Uses the same mapping as the download info: dimensionID 2 gives 3 and 3 gives 2, while an
     * unknown ID or a missing package file gives 1.
     */
    public int getPackType() {
        if(packageFileInfo != null){
            if(packageFileInfo.dimensionID == 1){
                return 1;
            }else if(packageFileInfo.dimensionID == 2){
                return 3;
            }else if(packageFileInfo.dimensionID == 3){
                return 2;
            }
        }
        return 1;
    }

    public int getPackSourceType(){
        if(packageFileInfo != null){
            return packageFileInfo.packageType;
        }
        return 0;
    }

    public String getPackName() {
        return packageIdent;
    }

    /**
     * Without a language file this returns the language from LanguageUtil, which does not come
     * from this record.
     */
    public String getLanguage(){
        if(langFileInfo != null){
            return langFileInfo.lang;
        }
        return LanguageUtil.getLanguage();
    }

    public static class FileInfo{
        public int verID;
        public int dimensionID;
        public int packageType;
        public String lang;
        public long fileSize;
        public String fileMD5;
        public List<FileUrlData> fileUrlData;

        /**
         * Copies one URL per entry in list order, so two entries give a two-element list; a null
         * or empty source gives null.
         */
        public List<String> getDownloadList() {
            if(fileUrlData == null || fileUrlData.size() == 0){
                return null;
            }
            List<String> downloadList = new ArrayList<>();
            for(FileUrlData urlData:fileUrlData){
                downloadList.add(urlData.fileUrl);
            }
            return downloadList;
        }
    }

    public static class FileUrlData{
        public int cloudID;
        public String fileUrl;
    }

}
