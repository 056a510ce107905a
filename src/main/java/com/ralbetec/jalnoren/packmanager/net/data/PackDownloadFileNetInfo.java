/*
 * Turns a network pack description into a PackDownloadFileInfo for downloading. The package file
 * supplies URL, MD5, size, version and source type, and an optional language file adds its own
 * language, URL, MD5 and size. The pack type comes from the package file's dimensionID.
 */
package com.ralbetec.jalnoren.packmanager.net.data;

import com.ralbetec.jalnoren.packmanager.fileinfo.PackDownloadFileInfo;

public class PackDownloadFileNetInfo {

    public String resourceTypeCode;
    public int cloudID;
    public int packageID;
    public int level;
    public int readCloudID;
    public int canRetry;
    public PackageFileInfo packageFileInfo;
    public LangFileInfo langFileInfo;

    /**
     * Builds a new PackDownloadFileInfo on each call. The pack fields are read straight from
     * packageFileInfo, so it must be set before this is called. The language fields stay unset
     * when langFileInfo is null.
     */
    public PackDownloadFileInfo toDownloadSourceInfo(String packName){
        PackDownloadFileInfo downloadSourceInfo = new PackDownloadFileInfo();
        downloadSourceInfo.setPackName(packName);
        downloadSourceInfo.setPackType(getPackType());
        // Only the value 1 allows a retry; 0, 2 or any other number gives false.
        downloadSourceInfo.setCanRetry(canRetry == 1);
        downloadSourceInfo.setPackUrl(packageFileInfo.fileUrl);
        downloadSourceInfo.setPackMD5(packageFileInfo.fileMD5);
        downloadSourceInfo.setPackFileSize(packageFileInfo.fileSize);
        downloadSourceInfo.setLevel(level);
        downloadSourceInfo.setVersionCode(packageFileInfo.verID);
        downloadSourceInfo.setSourceType(packageFileInfo.packageType);

        if(langFileInfo != null) {
            downloadSourceInfo.setLanguage(langFileInfo.lang);
            downloadSourceInfo.setLangUrl(langFileInfo.fileUrl);
            downloadSourceInfo.setLangMD5(langFileInfo.fileMD5);
            downloadSourceInfo.setLangFileSize(langFileInfo.fileSize);
        }
        return downloadSourceInfo;
    }

    /**
     * Returns 0 when there is no package file, unlike PackageFileInfo.getPackType, which never
     * returns 0.
     */
    public int getPackType() {
        if(packageFileInfo != null){
            return packageFileInfo.getPackType();
        }
        return 0;
    }

    public static class PackageFileInfo{
        public int dimensionID;
        public int fileID;
        public int verID;
        public String fileUrl;
        public String fileMD5;
        public long fileSize;
        public int packageType;

        public int getPackType() {
            // Maps dimensionID 1 to 1, 2 to 3 and 3 to 2; any other ID falls back to 1, so
            // dimensionID 7 gives 1.
            switch (dimensionID){
                case 1:
                    return 1;
                case 2:
                    return 3;
                case 3:
                    return 2;
            }
            return 1;
        }
    }

    public static class LangFileInfo{
        public int langFileID;
        public String lang;
        public String fileUrl;
        public String fileMD5;
        public long fileSize;
    }
}
