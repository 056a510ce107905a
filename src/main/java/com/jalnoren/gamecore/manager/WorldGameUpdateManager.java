/*
 * Singleton that hands out the sub-package update UI from WorldPao and tracks whether it is
 * showing.
 */
package com.jalnoren.gamecore.manager;

import com.jalnoren.gamecore.interfaces.IGameUpdateLifecycle;
import com.jalnoren.plugins.pao.WorldPao;
import com.ralbetec.jalnoren.utils.RxBus;

/**
 * 子包更新管理器
 */
public class WorldGameUpdateManager {

    public static final String TAG = WorldGameUpdateManager.class.getSimpleName();
    private static volatile WorldGameUpdateManager instance = null;

    public static WorldGameUpdateManager get() {
        if (instance == null) {
            synchronized (WorldGameUpdateManager.class) {
                if (instance == null) {
                    instance = new WorldGameUpdateManager();
                }
            }
        }
        return instance;
    }

    private boolean isShowing;

    public IGameUpdateLifecycle create() {
        return WorldPao.get().getGameUpdate();
    }

    public void setShowing(boolean showing) {
        isShowing = showing;
        // Each change is also posted on RxBus under TAG so listeners can follow the showing state.
        RxBus.get().post(TAG, showing);
    }

    public boolean isShowing() {
        return isShowing;
    }


}
