/*
 * Shared-preferences store named "world.dynamic.self_pack" with IPC support, exposed as an eager
 * singleton whose clearAll WorldDynamicManager calls during pack verification.
 */
package com.jalnoren.gamecore.download;

import com.ralbetec.jalnoren.base.sp.BaseSpUtil;

/**
 * 动态管理器本地存储
 */
public class WorldDynamicSpUtil extends BaseSpUtil {

    static WorldDynamicSpUtil instance = new WorldDynamicSpUtil();

    public static BaseSpUtil get() {
        return instance;
    }

    @Override
    protected String getSpName() {
        return "world.dynamic.self_pack";
    }

    @Override
    protected boolean supportIPC() {
        return true;
    }
}
