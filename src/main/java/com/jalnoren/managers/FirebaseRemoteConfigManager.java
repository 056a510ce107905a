/*
 * Supplies the remote-config implementation: getInstance returns the plugin registered as
 * "RemoteConfig" if one exists, otherwise this class, whose getters return null for every key and
 * whose callback methods do nothing.
 */
package com.jalnoren.managers;

import com.jalnoren.plugins.interfaces.IFireBaseRemoteConfig;
import com.jalnoren.utils.PluginUtil;

/**
 * Firebase Remote Config
 */
public class FirebaseRemoteConfigManager implements IFireBaseRemoteConfig {

    public static final String RXTAG_REMOTE_CONFIG_UPDATE = "REMOTE_CONFIG_UPDATE";

    private static final String TAG = FirebaseRemoteConfigManager.class.getSimpleName();
    private static IFireBaseRemoteConfig instance;

    /**
     * The choice is cached in a static field, so once the fallback is picked the plugin is never
     * looked up again; callers must treat null config values as absent.
     */
    public static IFireBaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = getPlugin();
        }
        if (instance == null) {
            instance = new FirebaseRemoteConfigManager();
        }
        return instance;
    }

    private static IFireBaseRemoteConfig getPlugin() {
        return (IFireBaseRemoteConfig) PluginUtil.INSTANCE.getPlugin("RemoteConfig");
    }

    @Override
    public String getStringConfig(String key) {
        return null;
    }

    @Override
    public Boolean getBooleanConfig(String key) {
        return null;
    }

    @Override
    public Long getLongConfig(String key) {
        return null;
    }

    @Override
    public Double getDoubleConfig(String key) {
        return null;
    }

    @Override
    public void addRemoteConfigCallback(FirebaseRemoteConfigCallback callback) {

    }

    @Override
    public void removeRemoteConfigCallback(FirebaseRemoteConfigCallback callback) {

    }
}
