/*
 * Holds two switches for auto-starting the next game: a global one read from config and a runtime
 * one that game code can toggle. show hands a download entry to a lifecycle proxy only when every
 * condition still holds at the moment of the call.
 */
package com.ralbetec.jalnoren.main.manager;

import com.jalnoren.app.App;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.gamecore.interfaces.IWorldGameStartLifecycle;
import com.jalnoren.utils.ApkUtil;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadInfo;

public class WorldGameStartManager {
    private boolean canAuto = true;

    private WorldGameStartManager() {
    }

    private static volatile WorldGameStartManager instance;

    /**
     * Uses double-checked locking, and the volatile field keeps another thread from seeing a
     * half-built instance.
     */
    public static WorldGameStartManager get() {
        if (instance == null) {
            synchronized (WorldGameStartManager.class) {
                if (instance == null) {
                    instance = new WorldGameStartManager();
                }
            }
        }
        return instance;
    }

    /**
     * 世界版游戏启动后是否能够自动播放
     *
     * @return 是否自动播放
     */
    public boolean isAutoPlayOpen() {
        if (ApkUtil.isInternationalApp()) {
            //  需要后台控制是否开启自动播放
            return AppGlobal.commonConfig.worldGameAutoStart;
        }
        //  非世界版本不需要控制，默认开启
        return true;
    }

    /**
     * 游戏内切换是否允许自动播放,对已允许的状态的一个修改，不修改无法做到连续播放
     */
    public boolean isCanAuto() {
        return canAuto;
    }

    public void setCanAuto(boolean canAuto) {
        this.canAuto = canAuto;
    }

    /**
     * 显示下一个游戏的proxy
     *
     * @param downloadInfo PackDownloadInfo
     * @param activityName String
     * @param proxy        IWorldGameStartLifecycle
     */
    public void show(PackDownloadInfo downloadInfo, String activityName, IWorldGameStartLifecycle proxy) {
        //  显示前的再次判断
        if (App.get().getCurAct() != null
                && App.get().getCurAct().getLocalClassName().equals(activityName)
                && downloadInfo != null && downloadInfo.isOpenNotice()
                && App.get().getCurAct().hasWindowFocus()
                && canAuto) {
            // If any condition fails, such as a different activity in front, the window lacking
            // focus, or canAuto being false, the request is dropped silently and is not retried.
            proxy.show(downloadInfo);
        }

    }
}
