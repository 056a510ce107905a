/*
 * Request body for the pack info list: an ident list, a data type and a language, with lang taken
 * from the system locale at construction.
 */
package com.ralbetec.jalnoren.packmanager.net.data;

import com.ralbetec.jalnoren.utils.LanguageUtil;

import java.util.List;

/**
 * GetPackageLangDataList 的请求参数
 */
public class PackInfoRequestParam {
    public List<String> packageIdentList;
    public int dataType;
    public String lang;

    public PackInfoRequestParam(List<String> packageIdentList, int dataType) {
        this.packageIdentList = packageIdentList;
        this.dataType = dataType;
        this.lang = LanguageUtil.getLanguage();
    }
}
