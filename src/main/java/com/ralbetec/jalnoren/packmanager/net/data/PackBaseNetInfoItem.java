/*
 * Response data wrapper holding the list of pack entries.
 */
package com.ralbetec.jalnoren.packmanager.net.data;

import java.util.List;

/**
 * GetPackageLangDataList 返回的 data
 */
public class PackBaseNetInfoItem {
    public List<PackBaseNetInfo> packageDataList;
}
