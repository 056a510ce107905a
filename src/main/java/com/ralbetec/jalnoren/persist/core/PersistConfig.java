/*
 * Static entry points for the persistence layer, each forwarding to PersistHelper. Setters such as
 * setEncrypt or setMMKVDefaultPath change the values PersistHelper reports to the storage code
 * that reads them.
 */
package com.ralbetec.jalnoren.persist.core;

import com.ralbetec.android.base.BBModuleManager;

public class PersistConfig {
    public static void init() {
        PersistHelper.init();
    }

    /**
     * Sets encryption, with encryptChangeForNewFile true, before the persist manager is
     * registered.
     */
    public static void init(boolean encrypt){
        setEncrypt(encrypt, true);
        PersistHelper.init();
    }
    /**
     * 使用平台持久服务
     */
    public static void replacePlatformPersist() {
        try {
            // Registers the PersistModuleForPlatform singleton under the same name that module
            // reports for itself; any exception is printed and not rethrown.
            BBModuleManager.replaceModule("persist_avatars", PersistModuleForPlatform.getInstance());
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * 使用平台持久服务
     */
    public static void replacePlatformPersist(String customTag) {
        try {
            // The tag is stored before the module is registered.
            PersistModuleForPlatform.setPlatformPersistTag(customTag);
            BBModuleManager.replaceModule("persist_avatars",PersistModuleForPlatform.getInstance());
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * 安全初始化MMKV
     */
    public static void safe2InitMMKV() {
        PersistHelper.safe2InitMMKV();
    }

    /**
     * 设置MMKV加密配置
     * @param isEncrypt 是否开启加密
     */
    public static void setEncrypt(boolean isEncrypt, boolean encryptChangeForNewFile) {
        PersistHelper.setEncrypt(isEncrypt,encryptChangeForNewFile);
    }

    /**
     * 是否导入老的SP文件到MMKV中
     */
    public static void setImportSPToMMKV(boolean importSPToMMKV) {
        PersistHelper.setImportSPToMMKV(importSPToMMKV);
    }

    /**
     * 设置 MMKV的默认缓存路径
     */
    public static void setMMKVDefaultPath(String defaultRootPath) {
        PersistHelper.setMMKVDefaultPath(defaultRootPath);
    }

    /**
     * 由外部设置 MMKV的根路径
     */
    public static void setMMKVRootPath(String rootDir){
        PersistHelper.setMMKVRootPath(rootDir);
    }
}
