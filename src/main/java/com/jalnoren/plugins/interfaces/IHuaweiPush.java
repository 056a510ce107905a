/*
 * Push plugin contract taking an Intent; dealWithIntent replaces the deprecated startSplashAct.
 */
package com.jalnoren.plugins.interfaces;

import android.content.Intent;

/**
 * Describe :华为推送接口
 */
public interface IHuaweiPush {
    @Deprecated
    void startSplashAct(Intent intent);

    /**
     * 替换 startSplashAct
     */
    void dealWithIntent(Intent intent);
}
