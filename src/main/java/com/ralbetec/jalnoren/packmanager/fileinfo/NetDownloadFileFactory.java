/*
 * Fetches a package's download source description from the server with a blocking Retrofit call.
 * The result is converted into a PackDownloadFileInfo wrapped in a CommonResult. Every failure
 * comes back as an unsuccessful CommonResult with a message instead of an exception.
 */
package com.ralbetec.jalnoren.packmanager.fileinfo;

import android.text.TextUtils;

import com.ralbetec.jalnoren.packmanager.CustomConfig;
import com.ralbetec.jalnoren.packmanager.PackDomainProvider;
import com.ralbetec.jalnoren.packmanager.data.CommonResult;
import com.ralbetec.jalnoren.packmanager.net.PackApiManager;
import com.ralbetec.jalnoren.packmanager.net.data.PackDownloadFileNetInfo;
import com.ralbetec.jalnoren.packmanager.net.data.PackDownloadFileNetInfoItem;
import com.ralbetec.jalnoren.packmanager.net.data.PackServerResult;

import retrofit2.Response;

/**
 * 通过网络获取到的下载信息
 */
public class NetDownloadFileFactory implements IDownloadFileFactory {
    public static NetDownloadFileFactory INSTANCE = new NetDownloadFileFactory();

    public static NetDownloadFileFactory getInstance () {
        return INSTANCE;
    }
    @Override
    public CommonResult<PackDownloadFileInfo> getDownloadSourceInfo(String packName, String packId, int packType, int sourceType) {
        // An empty or null packId fails at once, without a network request.
        if (TextUtils.isEmpty(packId)) {
            return new CommonResult<>(false, "packId 不能为空");
        }
        try {
            // execute() blocks the calling thread until the response arrives, so callers should
            // run this off the Android main thread. The Unity 2D version is sent only when
            // CustomConfig reports support for it; otherwise "0" is sent.
            Response<PackServerResult<PackDownloadFileNetInfoItem>> response = PackApiManager.get().getDownloadUrl(
                    PackDomainProvider.getInstance().getProvider().getPackageFileDataUrl(),
                    packId,
                    "x2",
                    packType,
                    sourceType,
                    CustomConfig.getInstance().getCocos2dxVersion() + "",
                    CustomConfig.getInstance().supportU2D() ? CustomConfig.getInstance().getUnity2DVersion() + "" : "0",
                    "0").execute();
            PackServerResult result = response.body();
            // Success needs an HTTP 2xx status, a parsed body and the server's own success flag.
            // The data item and its fileDataInfo must also both be non-null before conversion.
            if (response.isSuccessful() && result != null && result.isSuccess()) {
                PackDownloadFileNetInfoItem netItem = (PackDownloadFileNetInfoItem) result.data;
                if (netItem == null) {
                    return new CommonResult(false, "获取到的数据为空");
                }
                PackDownloadFileNetInfo netInfo = netItem.fileDataInfo;
                if (netInfo == null) {
                    return new CommonResult(false, "获取到的数据为空");
                }
                PackDownloadFileInfo downloadSourceInfo = netInfo.toDownloadSourceInfo(packName);
                return new CommonResult(downloadSourceInfo);
            } else {
                // The message prefers the server's resultMessage when a body was parsed. Otherwise
                // it is the HTTP code and reason, for example "404 Not Found".
                return new CommonResult(false, result != null ? result.resultMessage : response.code() + " " + response.message());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Network and parsing exceptions end here, and the returned message may be null.
            return new CommonResult(false, e.getMessage());
        }
    }
}
