/*
 * Tells whether a game key may be offered in the current build by picking the blocked-key list for
 * the international or domestic flavour and rejecting any key found in it.
 */
package com.jalnoren.gamecore;

import android.text.TextUtils;

import com.jalnoren.utils.ApkUtil;

/**
 * 世界区域定义相关
 */
public class WorldHelper {
    //不支持的Key所在的数组，国内无
    private static final String[] DISABLEKEYARRAY = new String[]{};
    //不支持的Key所在的数组，GooglePlay
    private static final String[] DISABLEKEYARRAY_GP = new String[]{"travel"};

    /**
     * 判断 key 是否可用
     */
    public static boolean isAvailable(String gamekey) {
        String[] array;
        if (ApkUtil.isInternationalApp()) {
            //国际版本
            array = DISABLEKEYARRAY_GP;
        } else {
            //国内版本
            array = DISABLEKEYARRAY;
        }
        // An empty list means nothing is blocked, so the domestic build accepts every key.
        if (array == null || array.length == 0) {
            return true;
        }
        for (String key : array) {
            if (TextUtils.equals(key, gamekey)) {
                return false;
            }
        }
        return true;
    }
}
