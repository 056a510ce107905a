/*
 * Lookup contract for bundled packs by key: fetch the local record or test membership.
 */
package com.ralbetec.jalnoren.packmanager.template;

import com.ralbetec.jalnoren.packmanager.data.LocalPackInfo;

/**
 * 内置包查询
 */
public interface IDefaultPackManager {

    LocalPackInfo getDefaultPackInfo(String key);

    boolean isDefaultPack(String key);
}
