/*
 * Singleton BaseSpUtil for the game's own preferences file, with cross-process support off.
 */
package com.jalnoren.utils;

import com.ralbetec.jalnoren.base.sp.BaseSpUtil;

/**
 * 游戏自己使用的
 *
 */
public class GameSpUtil extends BaseSpUtil {

    private static GameSpUtil instance = new GameSpUtil();

    public static GameSpUtil getInstance() {
        return instance;
    }

    /**
     * Not final, so reassigning it changes the file used.
     */
    public static String CONFIG = "Cocos2dxPrefsFile_Game";

    @Override
    protected String getSpName() {
        return CONFIG;
    }

    @Override
    protected boolean supportIPC() {
        return false;
    }
}
