/*
 * Request body for the pack file info list. The constructor fills lang from the current locale;
 * both version fields stay 0 unless assigned.
 */
package com.ralbetec.jalnoren.packmanager.net.data;

import com.ralbetec.jalnoren.utils.LanguageUtil;

import java.util.List;

/**
 * GetPackageFileInfoData 的请求参数
 */
public class PackFileInfoRequestParam {
    public List<String> packageIdentList;
    public String lang;
    public int GECocos2DVerID;
    public int GEUnity2D;

    public PackFileInfoRequestParam(List<String> packageIdentList) {
        this.packageIdentList = packageIdentList;
        this.lang = LanguageUtil.getLanguage();
    }
}
