/*
 * Starts the global config request once the SDK is up, and registers business config after module
 * init. If the network is down when the SDK finishes, the request waits for a network-change
 * listener instead of running at once.
 */
package com.jalnoren.plugin.config;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jalnoren.base.template.AppModule;
import com.jalnoren.utils.NetUtil;
import com.ralbetec.jalnoren.base.manager.NetChangeManager;
import com.ralbetec.jalnoren.baseservice.business.AppBusinessHelper;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;

/**
 * @Description: 调用ConfigManager的requestData逻辑
 */
public class PluginConfig extends AppModule<Object> {
    public static final String TAG = "ConfigManager";

    public PluginConfig(Context context) {
        super(context);
    }

    @Override
    protected Object getModuleImpl() {
        return this;
    }

    @Override
    public String getModuleName() {
        return "BBConfig";
    }

    @Override
    public String desc() {
        return "全局配置组件";
    }

    @Override
    public void afterSDKInit() {
        super.afterSDKInit();
        if (!NetUtil.isNetActive()) {
            // Each change event rechecks the network itself. While still offline the listener
            // stays registered; on the first event with an active network it requests the data and
            // removes itself, so later changes do not repeat the request.
            NetChangeManager.getInstance().addListener(new NetChangeManager.NetWorkChangeListener() {
                @Override
                public void onNetChange(Context context, Intent intent, int newWorkType) {
                    Log.d(TAG, "onNetChange() called with: context = [" + context + "], intent = [" + intent + "], state = [" + newWorkType + "]");
                    if (NetUtil.isNetActive()) {
                        ConfigManager.getInstance().requestData();
                        NetChangeManager.getInstance().removeListener(this);
                    }
                }
            });
        } else {
            ConfigManager.getInstance().requestData();
        }
    }

    @Override
    public void afterInitModule() {
        super.afterInitModule();
        AppBusinessHelper.registerConfig();
    }
}
