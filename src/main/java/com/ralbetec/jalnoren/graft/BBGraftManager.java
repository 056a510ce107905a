/*
 * Static entry point that sends graft product calls to one IGraftManager: the delegate installed
 * through setImpl if there is one, otherwise a built-in instance of this class whose methods
 * return defaults such as null, false and 0. The static helpers for the three fixed product keys,
 * and the generic open, all look up an IGraftProductManager through
 * getInstance().getProductManager. They call open only when that lookup is non-null, so with the
 * default delegate they do nothing. The only shared state is the static delegate slot, which is
 * read on every call, so installing a delegate later redirects every call made after that.
 */
package com.ralbetec.jalnoren.graft;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.graft.template.GraftAppInfo;
import com.ralbetec.jalnoren.graft.template.IGraftCommonCallback;
import com.ralbetec.jalnoren.graft.template.IGraftManager;
import com.ralbetec.jalnoren.graft.template.IGraftProductManager;

import java.util.Map;

/**
 * 融合管理
 */

public class BBGraftManager implements IGraftManager {
    /**
     * Fallback delegate used while no implementation is installed; its overrides return null for
     * product managers and false from enable, so the static helpers below stay inert.
     */
    private static final IGraftManager INSTANCE = new BBGraftManager();
    /**
     * Delegate set by setImpl; while it is null, getInstance falls back to INSTANCE.
     */
    private static IGraftManager graftManagerImpl;

    public static IGraftManager getInstance() {
        return graftManagerImpl != null ? graftManagerImpl : INSTANCE;
    }

    /**
     * Protected, so only subclasses or same-package code can install the delegate; passing null
     * makes getInstance return the default again.
     */
    protected static void setImpl(IGraftManager impl) {
        graftManagerImpl = impl;
    }

    /**
     * Each fixed-key getter and enable check hands its product key to the current delegate; with
     * the default delegate they yield null and false.
     */
    public static IGraftProductManager getHqyManager() {
        return getInstance().getProductManager("GRAFT_HQY");
    }

    public static IGraftProductManager getMathManager() {
        return getInstance().getProductManager("GRAFT_MATH");
    }

    public static IGraftProductManager getABCManager() {
        return getInstance().getProductManager("GRAFT_ABC");
    }

    public static boolean hqyEnable() {
        return getInstance().enable("GRAFT_HQY");
    }

    public static boolean mathEnable() {
        return getInstance().enable("GRAFT_MATH");
    }

    public static boolean abcEnable() {
        return getInstance().enable("GRAFT_ABC");
    }

    public static void openHqy(Context context, Bundle bundle) {
        IGraftProductManager hqyManager = getHqyManager();
        // The null check is what turns this into a no-op when the delegate has no manager for the
        // key, which is always the case with the default delegate.
        if (hqyManager != null) {
            hqyManager.open(context, bundle);
        }
    }

    public static void openMath(Context context, Bundle bundle) {
        IGraftProductManager mathManager = getMathManager();
        if (mathManager != null) {
            mathManager.open(context, bundle);
        }
    }

    public static void openABC(Context context, Bundle bundle) {
        IGraftProductManager abcManager = getABCManager();
        if (abcManager != null) {
            abcManager.open(context, bundle);
        }
    }

    /**
     * Generic form where the caller supplies the product key; an unknown key gives a null manager,
     * and then nothing is opened.
     */
    public static void open(Context context, String manager, Bundle bundle) {
        IGraftProductManager productManager = getInstance().getProductManager(manager);
        if (productManager != null) {
            productManager.open(context, bundle);
        }
    }

    @Override
    public void requireTrafficAccessVerify(Activity activity, IGraftCommonCallback<Boolean> callback) {
        // The default grants access at once by reporting true on the calling thread; a null
        // callback is ignored.
        if (callback != null) {
            callback.onResult(true);
        }
    }

    /**
     * The annotation tags this method with processTag GraftMain and async set to true; the body
     * itself only logs the process name reported by BBHelper.
     */
    @IPCAnnotation(processTag = "GraftMain", async = true)
    public static void openGraftMainProcess() {
        LogUtil.e("BBGraft", "***************** " + "openGraftMainProcess" + " ******************* :" + BBHelper.getProcessName());
    }

    public static boolean isAvailableProcess() {
        // Passes a null process name to the delegate; the default delegate answers false for any
        // name.
        return getInstance().isAvailableProcess(null);
    }

    @Override
    public void refreshVipState() {
    }

    @Override
    public boolean isVip() {
        return false;
    }

    @Override
    public void login() {
    }

    @Override
    public GraftAppInfo getAppInfo() {
        return null;
    }

    @Override
    public Map<String, String> getHeader() {
        return null;
    }

    @Override
    public boolean isLogin() {
        return false;
    }

    @Override
    public boolean isSubscriber() {
        return false;
    }

    @Override
    public void unInstall(String tag) {

    }



    @Override
    public boolean toMemberCenter(String tag, Map<String, String> params) {
        return false;
    }

    @Override
    public boolean isDebugApp() {
        return false;
    }

    @Override
    public boolean showMainPageLoadingView(Activity activity) {
        return false;
    }

    @Override
    public void addViewToMainPage(String productName, RelativeLayout parentView) {

    }

    @Override
    public boolean isAvailableProcess(String processName) {
        return false;
    }

    @Override
    public boolean isMainProcess(String processName) {
        return false;
    }


    @Override
    public IGraftProductManager getProductManager(String productName) {
        return null;
    }

    @Override
    public boolean enable(String productName) {
        return false;
    }

    @Override
    public boolean enable() {
        return false;
    }

    @Override
    public long getTotalSize(String productName) {
        return 0;
    }

    @Override
    public void onApplicationCreate(Application application) {

    }

    @Override
    public void exit() {

    }

    /**
     * The default says no traffic verification is needed, which matches requireTrafficAccessVerify
     * granting it immediately.
     */
    @Override
    public boolean needTrafficAccessVerify() {
        return false;
    }

}
