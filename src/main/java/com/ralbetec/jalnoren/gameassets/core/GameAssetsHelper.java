/*
 * Static access point for the game assets core. It keeps the application context and a
 * GameAssetsCustomParams object, and it installs GameAssetsManagerImpl as the GameAssetsManager
 * implementation. getAppContext, getCustomParams and waitForWifi return null until
 * setupOnApplicationOnCreate or the matching setters have run.
 */
package com.ralbetec.jalnoren.gameassets.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ralbetec.jalnoren.gameassets.base.GameAssetsManager;

import java.io.File;

/**
 * 对资源管理类的 辅助类
 */
public class GameAssetsHelper {

    private static Context APP_CONTEXT;                   //application

    public static Context getAppContext() {
        return APP_CONTEXT;
    }

    public static void holdContext(Context context) {
        GameAssetsHelper.APP_CONTEXT = context;
    }

    private static GameAssetsCustomParams CUSTOM_INITIALPARAMS;

    public static GameAssetsCustomParams getCustomParams() {
        return CUSTOM_INITIALPARAMS;
    }

    public static void setCustomParams(GameAssetsCustomParams customParams) {
        GameAssetsHelper.CUSTOM_INITIALPARAMS = customParams;
    }

    /**
     * Concatenates a list of paths with a separator character. A leading
     * separator on a following path is dropped.
     */
    public static String concat(String... paths) {
        if (paths == null || paths.length == 0)
            return null;
        // Example with "/" as separator: concat("a", "/b", "", "c") builds "a/b", then "a/b/" for
        // the empty part, then "a/b/c". A single path comes back unchanged, and only one leading
        // separator is dropped per part.
        String result = paths[0];
        for (int i = 1; i < paths.length; i++) {
            if (!result.endsWith(File.separator)) {
                result += File.separator;
            }

            if (!TextUtils.isEmpty(paths[i])) {
                if (paths[i].startsWith(File.separator)) {
                    result = result + paths[i].replaceFirst(File.separator, "");
                } else {
                    result = result + paths[i];
                }
            }
        }
        return result;
    }

    /**
     * 在application onCreate() 中调用
     */
    public static GameAssetsCustomParams setupOnApplicationOnCreate(Context context) {
        // The application context is stored, so the static field does not hold the caller's own
        // context.
        holdContext(context.getApplicationContext());
        GameAssetsCustomParams customParams = new GameAssetsCustomParams();
        setCustomParams(customParams);
        GameAssetsManager.setImpl(GameAssetsManagerImpl.getInstance());
        // Returned so the caller can fill in the params that waitForWifi reads later.
        return customParams;
    }


    /**
     * 公共策略方法处理
     */
    public static Activity waitForWifi() {
        if (getCustomParams() == null)
            return null;
        return getCustomParams().waitForWifi();
    }
}
