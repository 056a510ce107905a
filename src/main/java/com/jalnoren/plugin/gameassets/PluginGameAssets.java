/*
 * Plugs the GameAssets component into the app's module lifecycle. The module registers itself only
 * in the main process and sets up GameAssetsHelper in initSDK. It registers the GameAssets debug
 * page in afterSDKInit, declares no dependencies and serves as its own implementation object.
 */
package com.jalnoren.plugin.gameassets;

import android.app.Activity;
import android.content.Context;

import com.jalnoren.app.App;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;
import com.ralbetec.jalnoren.gameassets.core.GameAssetsCustomParams;
import com.ralbetec.jalnoren.gameassets.core.GameAssetsHelper;

/**
 * 谷歌GameAssets组件
 */
public class PluginGameAssets extends BaseAppModule {

    public PluginGameAssets(Context context) {
        super(context);
    }

    /**
     * 模块名
     */
    @Override
    public String getModuleName() {
        return "GameAssets";
    }

    @Override
    protected boolean autoRegister() {
        // Other processes do not register this module automatically.
        return BBHelper.isMainProcess();
    }

    @Override
    public String desc() {
        return "\u8c37\u6b4cGameAssets\u7ec4\u4ef6";
    }

    /**
     * 模块初始化
     */
    @Override
    public void initSDK() {
        super.initSDK();

        // Checked again here, so GameAssetsHelper setup runs only in the main process.
        if (App.get().isMainProcess()) {
            // 主进程做一次初始化，在Application初始化的时候
            GameAssetsHelper.setupOnApplicationOnCreate(App.get()) //context
                    .setWaitForWifiCallback(new GameAssetsCustomParams.WaitForWifiCallback() {
                        @Override
                        public Activity waitForWifi() {
                            // Returns the activity App reports as current at the moment the
                            // callback runs, not one captured during setup.
                            return App.get().getCurrentAct();
                        }
                    });
        }
    }

    @Override
    protected Object getModuleImpl() {
        return this;
    }

    /**
     * 组件需要在android application 初始化后，主动做一些事情
     */
    @Override
    public void afterSDKInit() {
        super.afterSDKInit();

        //注册调试系统
        GameAssetsDebugPage.registerDebugPage();
    }

    @Override
    public String[] listDependencies() {
        // An empty array, so no other module is declared as a dependency.
        return new String[]{};
    }

    /**
     * 释放组件
     */
    @Override
    public void release() {

    }

    /**
     * app处于前后台状态通知
     */
    @Override
    public void onAppForeground() {
        super.onAppForeground();
    }

    @Override
    public void onAppBackground() {
        super.onAppBackground();
    }
}
