/*
 * Builds a PackDownloadFileInfo from the PackFileItem that PackFileManager holds for a pack name,
 * without any network call. It fails early with a message when the name is empty or no stored
 * download URL exists. Language file details are added only when the item has an entry for the
 * current system language.
 */
package com.ralbetec.jalnoren.packmanager.fileinfo;

import android.text.TextUtils;

import com.ralbetec.jalnoren.packmanager.data.CommonResult;
import com.ralbetec.jalnoren.utils.LanguageUtil;

/**
 * 由本地保存的子包文件信息（PackManager_Md5，来自包列表接口或上次下载）构造下载源信息
 */
public class LocalDownloadFileFactory implements IDownloadFileFactory {
    public static LocalDownloadFileFactory INSTANCE = new LocalDownloadFileFactory();

    public static LocalDownloadFileFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public CommonResult<PackDownloadFileInfo> getDownloadSourceInfo(String packName, String packId, int packType, int sourceType) {
        if (TextUtils.isEmpty(packName)) {
            return new CommonResult<>(false, "packName 不能为空");
        }
        PackFileItem item = PackFileManager.getInstance().getPackFileItem(packName);
        if (item == null || TextUtils.isEmpty(item.getPackDownloadUrl())) {
            return new CommonResult<>(false, "本地无下载信息");
        }
        PackDownloadFileInfo info = new PackDownloadFileInfo();
        info.setPackName(packName);
        info.setPackType(item.getPackType());
        info.setSourceType(item.getSourceType());
        // Every successful result is marked retryable.
        info.setCanRetry(true);
        info.setPackUrl(item.getPackDownloadUrl());
        info.setPackMD5(item.getPackMd5());
        info.setPackFileSize(item.getPackFileSize());
        info.setVersionCode(item.getVersionCode());
        // The language comes from LanguageUtil, so a traditional Chinese locale looks up "zht"
        // rather than "zh".
        String language = LanguageUtil.getLanguage();
        PackFileInfo langInfo = item.getLangMd5Info(language);
        if (langInfo != null) {
            info.setLanguage(langInfo.getLanguage());
            info.setLangUrl(langInfo.getDownloadUrl());
            info.setLangMD5(langInfo.getMd5());
            info.setLangFileSize(langInfo.getFileSize());
        }
        return new CommonResult<>(info);
    }
}
