package com.ralbetec.jalnoren.baseservice;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ralbetec.jalnoren.base.ModuleManagerImpl;
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registers the app modules (plugins) in the module registry and drives their lifecycle:
 * onApplicationCreate and afterInitModule when the application starts, initSDK and afterSDKInit
 * once through initSDK(), the activity hooks through the activity lifecycle, and the home-page,
 * foreground and background hooks through the dispatch methods below.
 */
public class AppModuleManager {
    private static final String TAG = "AppModuleManager";
    private static final AppModuleManager INSTANCE = new AppModuleManager();

    /**
     * Told before the modules init their SDKs and after all of them did.
     */
    public interface InitSDKCallback {
        void beforeSDKInit();

        void afterSDKInit();
    }

    private final List<BaseAppModule<?>> modules = new ArrayList<>();
    private final List<InitSDKCallback> initSDKCallbacks = new ArrayList<>();
    private boolean applicationCreated;
    private boolean hasInitSDK;
    private boolean firstActivityCreatedAfterSDKInit;
    private boolean homePageFirstShown;

    public static AppModuleManager get() {
        return INSTANCE;
    }

    /**
     * Registers the module under its name, unless autoRegister() says no; a module added after
     * the application was created catches up on the hooks already dispatched.
     */
    public void addModule(BaseAppModule<?> module) {
        if (module == null || !module.isAutoRegister()) {
            return;
        }
        synchronized (modules) {
            for (BaseAppModule<?> m : modules) {
                if (m.getModuleName().equals(module.getModuleName())) {
                    modules.remove(m);
                    break;
                }
            }
            modules.add(module);
        }
        ModuleManagerImpl.get().replaceModule(module.getModuleName(), module);
        if (applicationCreated) {
            call(module, "onApplicationCreate", m -> m.onApplicationCreate());
            call(module, "afterInitModule", m -> m.afterInitModule());
        }
        if (hasInitSDK) {
            call(module, "initSDK", m -> m.initSDK());
            call(module, "afterSDKInit", m -> m.afterSDKInit());
        }
    }

    /**
     * Starts the registered modules: onApplicationCreate, then afterInitModule, in dependency
     * order, and follows the application's activities for the activity hooks.
     */
    public void onApplicationCreate(Application application) {
        if (applicationCreated) {
            return;
        }
        applicationCreated = true;
        if (application != null) {
            application.registerActivityLifecycleCallbacks(new ActivityCallbacks());
        }
        sortByDependencies();
        dispatch("onApplicationCreate", m -> m.onApplicationCreate());
        dispatch("afterInitModule", m -> m.afterInitModule());
    }

    /**
     * Inits the SDKs of all modules once (initSDK, then afterSDKInit), telling the callbacks
     * before and after.
     */
    public void initSDK() {
        if (hasInitSDK) {
            return;
        }
        for (InitSDKCallback callback : new ArrayList<>(initSDKCallbacks)) {
            callback.beforeSDKInit();
        }
        dispatch("initSDK", m -> m.initSDK());
        hasInitSDK = true;
        dispatch("afterSDKInit", m -> m.afterSDKInit());
        List<InitSDKCallback> callbacks = new ArrayList<>(initSDKCallbacks);
        initSDKCallbacks.clear();
        for (InitSDKCallback callback : callbacks) {
            callback.afterSDKInit();
        }
    }

    public boolean hasInitSDK() {
        return hasInitSDK;
    }

    /**
     * Told once when initSDK has run; at once when it already has.
     */
    public void addInitSDKCallback(InitSDKCallback callback) {
        if (callback == null) {
            return;
        }
        if (hasInitSDK) {
            callback.afterSDKInit();
            return;
        }
        initSDKCallbacks.add(callback);
    }

    /**
     * The implementation registered under name, or null.
     */
    public Object getModule(String name) {
        return ModuleManagerImpl.get().getModule(name);
    }

    /**
     * Names of the registered app modules.
     */
    public List<String> listModules() {
        List<String> names = new ArrayList<>();
        for (BaseAppModule<?> module : snapshot()) {
            names.add(module.getModuleName());
        }
        return names;
    }

    public void onHomePageCreate(Activity activity, Bundle savedInstanceState) {
        dispatch("onHomePageCreate", m -> {
            m.onHomePageCreate();
            m.onHomePageCreate(activity, savedInstanceState);
        });
    }

    public void onHomePageStart() {
        dispatch("onHomePageStart", m -> m.onHomePageStart());
    }

    public void onHomePageResume(Activity activity) {
        dispatch("onHomePageResume", m -> {
            m.onHomePageResume();
            m.onHomePageResume(activity);
        });
    }

    public void onHomePagePause() {
        dispatch("onHomePagePause", m -> m.onHomePagePause());
    }

    public void onHomePageStop() {
        dispatch("onHomePageStop", m -> m.onHomePageStop());
    }

    public void onHomePageDestroy() {
        dispatch("onHomePageDestroy", m -> m.onHomePageDestroy());
    }

    /**
     * The first time the home page shows, onHomePageFirstShow follows.
     */
    public void onHomePageShow(boolean isShow) {
        dispatch("onHomePageShow", m -> m.onHomePageShow(isShow));
        if (isShow && !homePageFirstShown) {
            homePageFirstShown = true;
            dispatch("onHomePageFirstShow", m -> m.onHomePageFirstShow());
        }
    }

    public void onAppForeground() {
        dispatch("onAppForeground", m -> m.onAppForeground());
    }

    public void onAppBackground() {
        dispatch("onAppBackground", m -> m.onAppBackground());
    }

    public void onProcessForeground() {
        dispatch("onProcessForeground", m -> m.onProcessForeground());
    }

    public void onProcessBackground() {
        dispatch("onProcessBackground", m -> m.onProcessBackground());
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        dispatch("onActivityResult", m -> m.onActivityResult(activity, requestCode, resultCode, data));
    }

    public void release() {
        dispatch("release", m -> m.release());
    }

    private interface Hook {
        void call(BaseAppModule<?> module);
    }

    private List<BaseAppModule<?>> snapshot() {
        synchronized (modules) {
            return new ArrayList<>(modules);
        }
    }

    private void dispatch(String hook, Hook action) {
        for (BaseAppModule<?> module : snapshot()) {
            call(module, hook, action);
        }
    }

    /**
     * A module that fails in a hook is logged and the others still get theirs.
     */
    private void call(BaseAppModule<?> module, String hook, Hook action) {
        try {
            action.call(module);
        } catch (Exception e) {
            Log.e(TAG, module.getModuleName() + "." + hook + " failed", e);
        }
    }

    /**
     * Orders the modules so each comes after the registered modules it lists as dependencies.
     */
    private void sortByDependencies() {
        synchronized (modules) {
            List<BaseAppModule<?>> sorted = new ArrayList<>();
            for (BaseAppModule<?> module : modules) {
                visit(module, sorted, new ArrayList<>());
            }
            modules.clear();
            modules.addAll(sorted);
        }
    }

    private void visit(BaseAppModule<?> module, List<BaseAppModule<?>> sorted, List<BaseAppModule<?>> path) {
        if (sorted.contains(module) || path.contains(module)) {
            return;
        }
        path.add(module);
        String[] dependencies = module.listDependencies();
        if (dependencies != null) {
            for (String name : Arrays.asList(dependencies)) {
                for (BaseAppModule<?> other : modules) {
                    if (other.getModuleName().equals(name)) {
                        visit(other, sorted, path);
                    }
                }
            }
        }
        path.remove(module);
        sorted.add(module);
    }

    private class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (hasInitSDK && !firstActivityCreatedAfterSDKInit) {
                firstActivityCreatedAfterSDKInit = true;
                dispatch("onFirstActivityCreateAfterSDKInit", m -> m.onFirstActivityCreateAfterSDKInit());
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            dispatch("onActivityResumed", m -> m.onActivityResumed(activity));
        }

        @Override
        public void onActivityPaused(Activity activity) {
            dispatch("onActivityPaused", m -> m.onActivityPaused(activity));
        }

        @Override
        public void onActivityStopped(Activity activity) {
            dispatch("onActivityStopped", m -> m.onActivityStopped(activity));
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            dispatch("onActivityDestroyed", m -> m.onActivityDestroyed(activity));
        }
    }
}
