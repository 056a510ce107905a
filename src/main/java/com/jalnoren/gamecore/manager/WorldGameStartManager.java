/*
 * Decides whether a download-finished prompt for a sub-package is passed on to a lifecycle
 * callback. show forwards the download info only when the named activity is current and focused,
 * the download allows notices, and the shared canAuto flag is set; setCanAuto toggles that flag.
 * isAutoPlayOpen reads the common config on the international app and otherwise returns true.
 */
package com.jalnoren.gamecore.manager;

import com.jalnoren.app.App;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.gamecore.bean.GameDownloadInfo;
import com.jalnoren.gamecore.interfaces.IWorldGameStartLifecycle;
import com.jalnoren.utils.ApkUtil;

/**
 * 子包自动开启管理类
 */
public class WorldGameStartManager {

    private volatile static WorldGameStartManager instance;
    /**
     * Defaults to true and is changed only through setCanAuto.
     */
    private boolean canAuto = true;

    private WorldGameStartManager() {
    }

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
     * 子包自动开启开关：国际化包读取配置，其余默认开启
     */
    public boolean isAutoPlayOpen(){
        if (ApkUtil.isInternationalApp()){
            return AppGlobal.commonConfig.worldGameAutoStart;
        }

        return true;
    }

    /**
     * 显示
     */
    public void show(GameDownloadInfo downloadInfo, String className, IWorldGameStartLifecycle gameStartLifecycle) {
        //当前界面不可见
        if (App.get().getCurAct() == null || !App.get().getCurAct().getLocalClassName().equals(className)) {
            // The class name is compared with the current activity's local class name.
            return;
        }
        if (downloadInfo == null){
            return;
        }
        //不允许显示全局弹窗
        if (!downloadInfo.openNotice){
            return;
        }
        //当前窗口不可用
        if(!App.get().getCurAct().hasWindowFocus()){
            return;
        }
        //能够自动开启
        if(canAuto){
            gameStartLifecycle.show(downloadInfo);
        }
    }

    public boolean isCanAuto() {
        return canAuto;
    }

    public void setCanAuto(boolean canAuto) {
        this.canAuto = canAuto;
    }
}
