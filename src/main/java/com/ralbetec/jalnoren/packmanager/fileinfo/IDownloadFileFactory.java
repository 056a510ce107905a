/*
 * Contract for producing a pack's download-source info, wrapped in a CommonResult that can carry a
 * failure message instead.
 */
package com.ralbetec.jalnoren.packmanager.fileinfo;

import com.ralbetec.jalnoren.packmanager.data.CommonResult;

/**
 * 子包下载源信息的来源
 */
public interface IDownloadFileFactory {

    CommonResult<PackDownloadFileInfo> getDownloadSourceInfo(String packName, String packId, int packType, int sourceType);
}
