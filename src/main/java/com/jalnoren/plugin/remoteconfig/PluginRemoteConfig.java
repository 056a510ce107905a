/*
 * Exposes remote config values to the app through the IFireBaseRemoteConfig module interface,
 * reading each typed value from the RemoteConfigHelper singleton. It also keeps a list of
 * listeners. In the main process, initSDK starts Firebase, begins a fetch and registers one
 * ConfigLoadCallback with the helper. That callback passes the load result to every listener
 * through ThreadManager. A listener added after a successful load is told true at once, so late
 * subscribers don't miss the result.
 */
package com.jalnoren.plugin.remoteconfig;

import android.content.Context;

import com.jalnoren.app.App;
import com.jalnoren.managers.ThreadManager;
import com.jalnoren.plugins.interfaces.IFireBaseRemoteConfig;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PluginRemoteConfig extends BaseAppModule<IFireBaseRemoteConfig> implements IFireBaseRemoteConfig {


    /**
     * Null until the first add, so remove and the fan-out both check for null.
     * CopyOnWriteArrayList lets the fan-out iterate while listeners are being added or removed.
     */
    List<FirebaseRemoteConfigCallback> callbackMap;

    public PluginRemoteConfig(Context context) {
        super(context);
    }

    @Override
    public String getStringConfig(String var) {
        // Before initFirebase has run, the helper's fallbacks come through as they are: null for
        // strings and longs, 0.0 for doubles, false for booleans.
        return RemoteConfigHelper.getInstance().getString(var);
    }

    @Override
    public Double getDoubleConfig(String var) {
        return RemoteConfigHelper.getInstance().getDouble(var);
    }

    @Override
    public Long getLongConfig(String var) {
        return RemoteConfigHelper.getInstance().getLong(var);
    }

    @Override
    public Boolean getBooleanConfig(String var) {
        return RemoteConfigHelper.getInstance().getBoolean(var);
    }

    @Override
    public void addRemoteConfigCallback(FirebaseRemoteConfigCallback callback) {
        if (callback != null) {
            if (null == callbackMap) {
                callbackMap = new CopyOnWriteArrayList<>();
            }

            // The duplicate check stops a listener from being called twice for one result.
            if (!callbackMap.contains(callback)) {
                callbackMap.add(callback);
            }

            // Late subscribers get true right away; without this they would wait for a fetch that
            // has already finished.
            if (RemoteConfigHelper.getInstance().isLoaded()) {
                ThreadManager.getInstance().run(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCallback(true);
                    }
                });
            }
        }
    }

    @Override
    public void removeRemoteConfigCallback(FirebaseRemoteConfigCallback callback) {
        if (null != callbackMap && callback != null) {
            callbackMap.remove(callback);
        }
    }

    @Override
    protected IFireBaseRemoteConfig getModuleImpl() {
        return this;
    }

    @Override
    protected boolean autoRegister() {
        // The module registers itself only in the main process, matching the main-process check in
        // initSDK.
        return BBHelper.isMainProcess();
    }

    @Override
    public String desc() {
        return "Firebase RemoteConfig 组件";
    }

    @Override
    public String getModuleName() {
        return "RemoteConfig";
    }

    @Override
    public void initSDK() {
        super.initSDK();
        try {
            if (App.get().isMainProcess()) {
                // Order matters here: initFirebase sets the static instance that fetchConfig uses.
                // setCallback may run after the fetch finishes, and then it fires at once with
                // true.
                RemoteConfigHelper.getInstance().initFirebase();
                RemoteConfigHelper.getInstance().fetchConfig();
                RemoteConfigHelper.getInstance().setCallback(new ConfigLoadCallback() {
                    @Override
                    public void onCallback(boolean result) {
                        ThreadManager.getInstance().run(new Runnable() {
                            @Override
                            public void run() {
                                // Each listener's exception is caught on its own, so one failing
                                // listener does not stop the rest from being notified.
                                if (null != callbackMap && callbackMap.size() > 0) {
                                    Iterator<FirebaseRemoteConfigCallback> iterator = callbackMap.iterator();
                                    while (iterator.hasNext()) {
                                        FirebaseRemoteConfigCallback callback = iterator.next();
                                        try {
                                            callback.onCallback(result);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
            }
        } catch (Exception e) {
            // Any failure during startup is logged and swallowed. The getters then keep returning
            // the helper's fallback values.
            e.printStackTrace();
        }


    }

}
