/*
 * Declares the Inmobi ad module to the app's module framework, giving its name and description and
 * returning itself as the implementation.
 */
package com.jalnoren.plugin.inmobi;

import android.content.Context;

import com.jalnoren.base.template.AppModule;
import com.ralbetec.jalnoren.base.BBHelper;

public class PluginInmobi extends AppModule<Object> {

    public PluginInmobi(Context context) {
        super(context);
    }

    @Override
    public String getModuleName() {
        return "Inmobi";
    }

    @Override
    public String desc() {
        return "Inmobi广告组件";
    }

    @Override
    protected boolean autoRegister() {
        // Registers automatically only when running in the main process.
        return BBHelper.isMainProcess();
    }

    @Override
    protected Object getModuleImpl() {
        return this;
    }
}
