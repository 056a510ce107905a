/*
 * Holds a single registry of built-in packs. It merges the lists from registered loaders into one
 * list and a key index, and asks registered secondary managers about keys it does not hold itself.
 * The constructor registers DefaultPackLoader, so that loader is always first. initData must then
 * be called to fill the list and the map, and loaders added later are only read on the next
 * initData. Until then the list is null, and key lookups depend only on the secondary managers.
 */
package com.ralbetec.jalnoren.packmanager.data;

import android.text.TextUtils;

import com.ralbetec.jalnoren.packmanager.template.IDefaultPackLoader;
import com.ralbetec.jalnoren.packmanager.template.IDefaultPackManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DefaultPackManager implements IDefaultPackManager {
    /**
     * The instance is created eagerly, so the constructor's loader registration happens when the
     * class loads.
     */
    private static DefaultPackManager INSTANCE = new DefaultPackManager();
    List<LocalPackInfo> defaultPackInfoList;
    Map<String, LocalPackInfo> defaultPackInfoMap;
    List<IDefaultPackLoader> defaultPackLoaderList = new ArrayList<>();
    List<IDefaultPackManager> defaultPackManagerList = new ArrayList<>();

    private DefaultPackManager() {
        addLoader(new DefaultPackLoader());
    }

    public static DefaultPackManager getInstance() {
        return INSTANCE;
    }

    /**
     * 注入默认的包加载
     */
    public void addLoader(IDefaultPackLoader defaultPackLoader) {
        if (defaultPackLoader != null) {
            // Duplicates by equals are ignored, so one loader cannot contribute its list twice.
            if (!defaultPackLoaderList.contains(defaultPackLoader)) {
                defaultPackLoaderList.add(defaultPackLoader);
            }
        }
    }

    /**
     * 注入默认的包管理器
     */
    public void addManager(IDefaultPackManager defaultPackManager) {
        if (defaultPackManager != null) {
            if (!defaultPackManagerList.contains(defaultPackManager)) {
                defaultPackManagerList.add(defaultPackManager);
            }
        }
    }

    /**
     * 初始化内置包的数据
     */
    public void initData() {
        // Each loader is initialised separately, so one failure is only logged and the rest still
        // load. A loader that failed is still asked for its list afterwards.
        for (IDefaultPackLoader defaultPackLoader : defaultPackLoaderList) {
            if (defaultPackLoader == null) {
                continue;
            }
            try {
                defaultPackLoader.initDefaultData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // initDefaultPackInfo never returns null. An empty result leaves defaultPackInfoMap
        // unassigned, so it keeps the map from any earlier call, which is null on the first call.
        defaultPackInfoList = initDefaultPackInfo();
        if (defaultPackInfoList != null && defaultPackInfoList.size() > 0) {
            defaultPackInfoMap = new HashMap<>();
            for (LocalPackInfo localPackInfo : defaultPackInfoList) {
                if (localPackInfo != null) {
                    // With duplicate keys, the later loader's entry overwrites the earlier one in
                    // the map, while both stay in the list.
                    defaultPackInfoMap.put(localPackInfo.getKey(), localPackInfo);
                }
            }
        }
    }

    private List<LocalPackInfo> initDefaultPackInfo() {
        List<LocalPackInfo> localPackInfoList = new ArrayList<>();
        for (IDefaultPackLoader defaultPackLoader : defaultPackLoaderList) {
            if (defaultPackLoader == null) {
                continue;
            }
            try {
                // Any exception from a loader's getter is dropped silently, and only that loader
                // is skipped.
                List<LocalPackInfo> packInfoList = defaultPackLoader.getDefaultPackList();
                if (packInfoList != null && packInfoList.size() != 0) {
                    localPackInfoList.addAll(packInfoList);
                }
            } catch (Exception e) {
            }
        }
        return localPackInfoList;
    }

    @Override
    public LocalPackInfo getDefaultPackInfo(String key) {
        LocalPackInfo localPackInfo = null;
        if (defaultPackInfoMap != null) {
            localPackInfo = defaultPackInfoMap.get(key);
        }
        // The local map takes priority. Secondary managers are asked in registration order, and
        // the first non-null answer wins.
        if (localPackInfo == null && defaultPackManagerList != null && defaultPackManagerList.size() > 0) {
            for (IDefaultPackManager manager : defaultPackManagerList) {
                localPackInfo = manager.getDefaultPackInfo(key);
                if (localPackInfo != null) {
                    break;
                }
            }
        }
        return localPackInfo;
    }

    /**
     * 获取所有默认包信息
     */
    public List<LocalPackInfo> getDefaultPackInfo() {
        // Returns the merged list itself, which is null until initData has run.
        return defaultPackInfoList;
    }

    @Override
    public boolean isDefaultPack(String key) {
        // A null or empty key is never treated as a default pack, and the secondary managers are
        // not asked.
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        boolean isDefaultPack = defaultPackInfoMap != null ? defaultPackInfoMap.containsKey(key) : false;
        if (!isDefaultPack && defaultPackManagerList != null && defaultPackManagerList.size() > 0) {
            for (IDefaultPackManager manager : defaultPackManagerList) {
                isDefaultPack = manager.isDefaultPack(key);
                if (isDefaultPack) {
                    break;
                }
            }
        }
        return isDefaultPack;
    }
}
