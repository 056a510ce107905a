/*
 * Builds the list of built-in packs from a JSON asset. Each item becomes a LocalPackInfo whose
 * display name is picked for the current language and whose icon points into the assets folder.
 * initDefaultData must run before getDefaultPackList. If it has not run, or the JSON is empty or
 * has no items, the field keeps its earlier value, which is null on the first call.
 */
package com.ralbetec.jalnoren.packmanager.data;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.packmanager.template.IDefaultPackLoader;
import com.ralbetec.jalnoren.utils.AssetsUtil;
import com.ralbetec.jalnoren.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认注册的一些包的信息
 * 里面的数据有特殊字段，用于多语言
 */
public class DefaultPackLoader extends IDefaultPackLoader {
    private static final String DEFAULT_GAME_PATH = "res/subModules/default_game.json";
    List<LocalPackInfo> localPackInfoList;

    @Override
    public void initDefaultData() {
        try {
            // Any read or parse failure is passed on to the caller; localPackInfoList stays null
            // rather than empty, or keeps the items added before the failure.
            String json = new String(AssetsUtil.readFormAssets(DEFAULT_GAME_PATH));
            if (!TextUtils.isEmpty(json)) {
                DefaultPackInfo defaultPackInfo = JsonUtil.fromJson(json, DefaultPackInfo.class);
                if (defaultPackInfo != null && defaultPackInfo.defaultGameInfoItems != null) {
                    // A fresh list replaces any earlier one, so calling again does not duplicate
                    // entries.
                    localPackInfoList = new ArrayList<>();
                    for (DefaultPackInfo.DefaultPackInfoItem defaultPackInfoItem :
                            defaultPackInfo.defaultGameInfoItems) {
                        if (defaultPackInfoItem == null) {
                            continue;
                        }
                        LocalPackInfo packInfo = new LocalPackInfo();
                        String appName = null;
                        if (defaultPackInfoItem.appName != null) {
                            // The name is looked up by the current language. With no entry for
                            // that language, the pack gets a null name.
                            appName = defaultPackInfoItem.appName.get(LanguageUtil.getLanguage());
                        }
                        packInfo.update("file:///android_asset/" + DEFAULT_GAME_PATH.replace("default_game.json", defaultPackInfoItem.appKey + "/default_game_icon.png"),
                                "", appName, null);
                        packInfo.key = defaultPackInfoItem.appKey;
                        packInfo.setLocalType(LocalPackInfo.LocalType.Default);
                        packInfo.setPackType(1);
                        packInfo.setMd5(defaultPackInfoItem.md5);
                        localPackInfoList.add(packInfo);
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<LocalPackInfo> getDefaultPackList() {
        // Returns the field itself rather than a copy, so it is null until initDefaultData has
        // built a list.
        return localPackInfoList;
    }
}
