/*
 * Supplies the two pack service URLs, one for single file data and one for the file data list.
 */
package com.ralbetec.jalnoren.packmanager.template;

/**
 * 离线包服务的地址提供者
 */
public interface IPackDomainProvider {

    String getPackageFileDataUrl();

    String getPackageFileDataListUrl();
}
