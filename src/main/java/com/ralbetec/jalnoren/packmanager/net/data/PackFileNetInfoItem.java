/*
 * Response data wrapper holding the list of pack file data entries.
 */
package com.ralbetec.jalnoren.packmanager.net.data;

import java.util.List;

/**
 * GetPackageFileInfoData 返回的 data
 */
public class PackFileNetInfoItem {
    public List<PackFileNetData> packageFileResultList;
}
