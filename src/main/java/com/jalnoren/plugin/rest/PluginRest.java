/*
 * Rest module entry point: it names itself, serves itself as the IRest implementation, and hands
 * every page question to RestActivity's static resting flag.
 */
package com.jalnoren.plugin.rest;

import android.app.Activity;
import android.content.Context;

import com.jalnoren.app.App;
import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.base.template.AppModule;
import com.jalnoren.plugin.rest.ui.RestActivity;
import com.jalnoren.plugins.interfaces.IRest;

/**
 * The rest module ("Rest"): opens the rest page when the use time is up.
 */
public class PluginRest extends AppModule<IRest> implements IRest {

    public PluginRest(Context context) {
        super(context);
    }

    @Override
    public String getModuleName() {
        return AppModuleName.Rest;
    }

    @Override
    protected IRest getModuleImpl() {
        return this;
    }

    @Override
    public String desc() {
        return "防沉迷休息";
    }

    @Override
    public void openRestPage() {
        // Only one rest page at a time; the foreground activity is preferred, otherwise the module
        // context starts the page in a new task.
        if (RestActivity.isResting()) {
            return;
        }
        Activity cur = App.get().getCurAct();
        RestActivity.start(cur != null ? cur : getContext());
    }

    @Override
    public boolean isResting() {
        return RestActivity.isResting();
    }
}
