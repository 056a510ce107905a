package com.jalnoren.plugin.baseservice;

import android.content.Context;

import com.jalnoren.base.template.AppModule;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.manager.ForegroundStateManager;

/**
 * The base service module: it follows whether the app is in the foreground, for the notices the
 * game and download managers show only then.
 */
public class PluginBaseService extends AppModule<Object> {

    public static volatile boolean isForeground;

    public PluginBaseService(Context context) {
        super(context);
    }

    @Override
    public String getModuleName() {
        return "BaseService";
    }

    @Override
    protected Object getModuleImpl() {
        return this;
    }

    @Override
    public String desc() {
        return "基础服务组件";
    }

    @Override
    public void onApplicationCreate() {
        super.onApplicationCreate();
        isForeground = BBHelper.isAppOnForeground();
        ForegroundStateManager.getInstance().addForegroundStateChangeListener(foreground -> isForeground = foreground);
    }
}
