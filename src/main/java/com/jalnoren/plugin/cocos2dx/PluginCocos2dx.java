/*
 * Plugs the Cocos2dx engine into the module framework. autoRegister decides per process whether
 * the module loads, using hasGameProcess to scan the running processes; initSDK then hands the
 * channel and debug flag to the engine config, initializes the engine and turns off running
 * lifecycle calls on the UI thread. The module object itself serves as its implementation.
 */
package com.jalnoren.plugin.cocos2dx;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;
import com.ralbetec.jalnoren.cocos2dx.BBCocos2dxConfig;
import com.ralbetec.jalnoren.cocos2dx.BBCocos2dxHelper;

import java.util.List;

/**
 * 描述：Cocos2dx引擎组件
 */
public class PluginCocos2dx extends BaseAppModule {

    public PluginCocos2dx(Context context) {
        super(context);
    }

    @Override
    protected boolean autoRegister() {
        // Registers in the "<package>:world_game" and "<package>:world_game_sub" processes, and in
        // the main process while no game process runs (a host that runs the app in one process).
        return TextUtils.equals(BBHelper.getProcessName(), BBHelper.getPackageName() + ":world_game")
                || TextUtils.equals(BBHelper.getProcessName(), BBHelper.getPackageName() + ":world_game_sub")
                || BBHelper.isAppMaiProcess() && !hasGameProcess();
    }

    /**
     * Returns true if any running process of this app has a name beginning with the package name
     * plus ":world_game", so both the game process and its ":world_game_sub" sibling count. A
     * missing ActivityManager or process list yields false.
     */
    private boolean hasGameProcess() {
        ActivityManager am = (ActivityManager) BBHelper.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        for (int i = 0; list != null && i < list.size(); i++) {
            if (list.get(i).processName.startsWith(BBHelper.getPackageName() + ":world_game")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getModuleName() {
        return "Cocos2dx";
    }

    @Override
    public String desc() {
        return "Cocos2dx引擎组件";
    }

    @Override
    public void initSDK() {
        super.initSDK();
        BBCocos2dxConfig.init(BBAppHelper.getChannel(), BBHelper.isDebugApp());
        BBCocos2dxConfig.initCocos2dx();
        BBCocos2dxHelper.setLifeCycleOnUIThread(false);

    }

    @Override
    protected Object getModuleImpl() {
        return this;
    }
}
