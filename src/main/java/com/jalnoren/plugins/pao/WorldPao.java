/*
 * Resolves the IWorld implementation registered under the name "World" through PluginUtil and
 * caches it in a static field. When no plugin is found, it falls back to its own instance, whose
 * methods do nothing and return null or false.
 */
package com.jalnoren.plugins.pao;

import android.app.Activity;

import com.jalnoren.gamecore.interfaces.IGameUpdateLifecycle;
import com.jalnoren.gamecore.interfaces.IWorldGameStartLifecycle;
import com.jalnoren.plugins.interfaces.IWorld;
import com.jalnoren.utils.PluginUtil;

public class WorldPao implements IWorld {
    private static IWorld instance;

    private static IWorld getPlugin() {
        return (IWorld) PluginUtil.INSTANCE.getPlugin("World");
    }

    public static IWorld get() {
        if (instance == null) {
            instance = getPlugin();
        }
        // Reached only when the lookup returned null, so get() never returns null; once the
        // fallback is stored, later calls skip the plugin lookup.
        if (instance == null) {
            instance = new WorldPao();
        }
        return instance;
    }

    @Override
    public void closeGame() {

    }

    @Override
    public void openGame(String startApkPath, String startClassName, int source) {

    }

    @Override
    public IGameUpdateLifecycle getGameUpdate() {
        return null;
    }

    @Override
    public IWorldGameStartLifecycle getStartAnimView() {
        return null;
    }

    @Override
    public void openActivityPlaque(String activityPlaque) {

    }

    @Override
    public void showRateView() {

    }

    @Override
    public boolean gotoMainActivity(Activity activity) {
        return false;
    }

    @Override
    public void pushSubscribeDetail() {

    }

    @Override
    public void gotoSubscribeDetail(String subscribeDetailUrl) {

    }
}
