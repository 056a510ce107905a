/*
 * Response data wrapper holding one pack's download file info.
 */
package com.ralbetec.jalnoren.packmanager.net.data;

/**
 * GetPackageFileData 返回的 data
 */
public class PackDownloadFileNetInfoItem {
    public PackDownloadFileNetInfo fileDataInfo;
}
