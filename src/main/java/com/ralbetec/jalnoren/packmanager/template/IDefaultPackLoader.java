/*
 * Abstract loader for bundled packs whose two methods must be called in order.
 */
package com.ralbetec.jalnoren.packmanager.template;

import com.ralbetec.jalnoren.packmanager.data.LocalPackInfo;

import java.util.List;

/**
 * 内置包加载器：先 initDefaultData，再由 getDefaultPackList 取出
 */
public abstract class IDefaultPackLoader {

    public abstract void initDefaultData();

    /**
     * Call initDefaultData first; what this returns before that depends on the subclass.
     */
    public abstract List<LocalPackInfo> getDefaultPackList();
}
