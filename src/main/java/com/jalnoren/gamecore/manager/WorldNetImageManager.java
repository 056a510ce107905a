/*
 * Supplies the IWorldNetImageManager implementation, preferring the plugin registered as
 * "WorldNetImageManager" and otherwise falling back to this class. Every method of the fallback
 * returns null, and only the one-argument getImagePath also logs that the plugin was not found.
 */
package com.jalnoren.gamecore.manager;

import com.jalnoren.plugins.interfaces.IWorldNetImageManager;
import com.jalnoren.utils.PluginUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * Plugin_World 图片加载管理类，用来获取远程图片
 */
public class WorldNetImageManager implements IWorldNetImageManager {

    private static IWorldNetImageManager instance;

    private static final String TAG = WorldNetImageManager.class.getSimpleName();

    /**
     * The plugin is looked up only while instance is null. Once the fallback is cached, a plugin
     * registered later is not picked up.
     */
    public static IWorldNetImageManager getInstance() {
        if (instance == null) {
            instance = getPlugin();
        }
        if (instance == null) {
            instance = new WorldNetImageManager();
        }
        return instance;
    }

    private static IWorldNetImageManager getPlugin() {
        return (IWorldNetImageManager) PluginUtil.INSTANCE.getPlugin("WorldNetImageManager");
    }

    @Override
    public String getImagePath(int imageType) {
        LogUtil.e(TAG, "未找到 Plugin_World 插件");
        return null;
    }

    @Override
    public String getImagePath(int imageType, int imageSize) {
        return null;
    }

    @Override
    public String getImageID(int imageType) {
        return null;
    }

}
