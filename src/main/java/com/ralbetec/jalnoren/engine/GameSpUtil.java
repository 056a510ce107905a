/*
 * Writes a preferences file name into the static CONFIG field of com.jalnoren.utils.GameSpUtil;
 * each call overwrites the previous name.
 */
package com.ralbetec.jalnoren.engine;

/**
 * 游戏层使用的 SharedPreferences 文件名
 */
public class GameSpUtil {

    public static void setSp(String spName) {
        com.jalnoren.utils.GameSpUtil.CONFIG = spName;
    }
}
