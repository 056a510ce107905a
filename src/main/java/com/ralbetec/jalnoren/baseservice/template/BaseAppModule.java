/*
 * A base class for app modules: it keeps the Context it was built with, names itself through
 * getModuleName and declares lifecycle hooks for the application, the home page, activities and
 * SDK start-up. Every hook has an empty body, so a subclass overrides only the events it needs.
 * Whether the module is registered comes from autoRegister, which subclasses may override, and
 * callers read it through isAutoRegister.
 */
package com.ralbetec.jalnoren.baseservice.template;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralbetec.jalnoren.base.BBModule;

/**
 * An app module (plugin). It is registered by AppModuleManager under getModuleName, and
 * AppModuleManager calls its lifecycle hooks; each hook does nothing unless overridden.
 */
public abstract class BaseAppModule<T> extends BBModule<T> {
    /**
     * The reference passed to the constructor, stored as given.
     */
    protected Context mContext;

    public BaseAppModule(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public String desc() {
        // The description is the module name.
        return getModuleName();
    }

    /**
     * Whether AppModuleManager registers the module; a module answering false stays out.
     */
    protected boolean autoRegister() {
        return true;
    }

    /**
     * This method is final, so callers always get the answer from autoRegister.
     */
    public final boolean isAutoRegister() {
        return autoRegister();
    }

    public void onApplicationCreate() {
    }

    public void initSDK() {
    }

    public void afterSDKInit() {
    }

    public void afterInitModule() {
    }

    public void onFirstActivityCreateAfterSDKInit() {
    }

    public void onHomePageCreate() {
    }

    /**
     * The two onHomePageCreate overloads don't call each other, so overriding one leaves the other
     * empty; the same holds for the two onHomePageResume overloads.
     */
    public void onHomePageCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void onHomePageStart() {
    }

    public void onHomePageResume() {
    }

    public void onHomePageResume(Activity activity) {
    }

    public void onHomePagePause() {
    }

    public void onHomePageStop() {
    }

    public void onHomePageDestroy() {
    }

    public void onHomePageShow(boolean isShow) {
    }

    public void onHomePageFirstShow() {
    }

    public void onAppForeground() {
    }

    public void onAppBackground() {
    }

    public void onProcessForeground() {
    }

    public void onProcessBackground() {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
