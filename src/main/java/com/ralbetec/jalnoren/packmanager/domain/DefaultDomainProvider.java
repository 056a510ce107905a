/*
 * Supplies the offline-pack service URLs, using a test host when the app is a debug build or the
 * debug flag is set and a production host otherwise. The Url constants are built from
 * getDataDomain(), and both overridden getters return those constants.
 */
package com.ralbetec.jalnoren.packmanager.domain;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.packmanager.template.IPackDomainProvider;

/**
 * 离线包默认域名处理类
 */
public class DefaultDomainProvider implements IPackDomainProvider {

    private static boolean useDebugDomain = false;

    /**
     * This only takes effect if it is called before the Url interface is first initialized,
     * because its constants capture the host once, at that moment.
     */
    public static void setDebugDomain(boolean debugDomain) {
        useDebugDomain = debugDomain;
    }

    private static String getDataDomain() {
        if (BBHelper.isDebugApp() || useDebugDomain) {
            return "http://packagedatatestapi.development.example";
        } else {
            return "https://packagedataapi.example";
        }
    }

    @Override
    public String getPackageFileDataUrl() {
        return Url.getDownloadUrl;
    }

    @Override
    public String getPackageFileDataListUrl() {
        return Url.getPackFileInfoList;
    }


    /**
     * 离线包服务API
     */
    public interface Url {
        //离线文件下载地址
        String getDownloadUrl = getDataDomain() + "/PackageData/GetPackageFileData";
        //离线包详情
        String getPackInfo = getDataDomain() + "/PackageData/GetPackageLangDataList";
        //离线包文件列表详情
        String getPackFileInfoList = getDataDomain() + "/PackageData/GetPackageFileInfoData";
    }
}
