/*
 * Looks up the mamaleAccount module through ModuleManager on first use and caches it in a static
 * volatile field. Until a real module is found, a fallback answers every call. Beyond login state,
 * this interface covers platform data, product and payment queries, online devices and contact
 * info, several of them as RxJava 1 Observables. isAvailable lets callers check whether results
 * come from the real module or from the fallback.
 */
package com.ralbetec.jalnoren.account.core.manager;

import android.content.Context;

import com.ralbetec.jalnoren.account.base.base.BaseLogin;
import com.ralbetec.jalnoren.account.base.base.BaseUserData;
import com.ralbetec.jalnoren.account.core.bean.mamale.LyContactInfoDataBean;
import com.ralbetec.jalnoren.account.core.bean.mamale.LyGoodsListDataBean;
import com.ralbetec.jalnoren.account.core.bean.mamale.LyLoginInfoDataBean;
import com.ralbetec.jalnoren.account.core.bean.mamale.LyOnlineDeviceDataBean;
import com.ralbetec.jalnoren.account.core.bean.mamale.LyPayStatusBean;
import com.ralbetec.jalnoren.account.core.bean.mamale.LyPlatformInfoDataBean;
import com.ralbetec.jalnoren.account.core.bean.mamale.LyUserInfoBean;
import com.ralbetec.jalnoren.account.core.interfaces.IMamaleAccountModule;
import com.ralbetec.jalnoren.base.ModuleManager;

import java.util.List;

import rx.Observable;

public class MamaleAccountManager {

    /**
     * Volatile so that get() can test it without locking and still see a fully published module.
     */
    private static volatile IMamaleAccountModule module;

    /**
     * 是否获取到已接入的模块实现
     */
    private static boolean isAvailable;

    /**
     * Double-checked locking: the lock is taken only while unresolved, and the inner check stops a
     * second thread from repeating init().
     */
    public static IMamaleAccountModule get() {
        if (module == null) {
            synchronized (MamaleAccountManager.class) {
                if (module == null) {
                    init();
                }
            }
        }
        return module;
    }

    public static void init() {
        IMamaleAccountModule found = ModuleManager.getModule("mamaleAccount", IMamaleAccountModule.class);
        if (found == null) {
            module = getDefaultModule();
        } else {
            // Assigned before the volatile write to module, so a thread that observes the module
            // also observes this flag.
            isAvailable = true;
            module = found;
        }
    }

    /**
     * Triggers resolution first, so the answer is never the default false of an unresolved state.
     */
    public static boolean isAvailable() {
        get();
        return isAvailable;
    }

    /**
     * 接入默认实现
     *
     */
    private static IMamaleAccountModule getDefaultModule() {
        return new IMamaleAccountModule() {
            @Override
            public void initAccountData() {

            }

            @Override
            public String getPlatformId() {
                return null;
            }

            // The id is not kept, so later calls to getProductDetail or checkIsPaid are
            // unaffected.
            @Override
            public void setCurrentPayProductId(String productId) {

            }

            // Reports every product id as unpaid.
            @Override
            public boolean checkIsPaid(String s) {
                return false;
            }

            // Returns null instead of an Observable, so subscribing without a null check throws
            // NullPointerException; getContactInfoDataBean and checkUser behave the same.
            @Override
            public Observable<List<LyGoodsListDataBean>> getSkuDetails() {
                return null;
            }

            // Null rather than an empty list; getPayList does the same.
            @Override
            public List<LyOnlineDeviceDataBean> getDeviceList() {
                return null;
            }

            // The context, string and device model are ignored, so no offline-device dialog
            // appears.
            @Override
            public void getOfflineDeviceDialog(Context context, String s, LyOnlineDeviceDataBean model) {

            }

            @Override
            public Observable<LyContactInfoDataBean> getContactInfoDataBean() {
                return null;
            }

            @Override
            public List<LyPayStatusBean> getPayList() {
                return null;
            }

            @Override
            public BaseUserData<?> getUserData() {
                return BaseUserData.DEFAULT.INSTANCE;
            }

            @Override
            public BaseLogin login() {
                return BaseLogin.DEFAULT.INSTANCE;
            }

            @Override
            public boolean isLogin() {
                return false;
            }

            @Override
            public boolean isMembers() {
                return false;
            }

            @Override
            public LyUserInfoBean getUserInfo() {
                return null;
            }

            @Override
            public LyPlatformInfoDataBean getPlatformInfo() {
                return null;
            }

            @Override
            public String getUserInfoJson() {
                return null;
            }

            @Override
            public String getLoginInfoJson() {
                return null;
            }

            @Override
            public boolean isUpdateUserInfo() {
                return false;
            }

            // Null for any productId, including one passed earlier to setCurrentPayProductId.
            @Override
            public LyGoodsListDataBean getProductDetail(String productId) {
                return null;
            }

            @Override
            public void updateUserInfoVar(boolean b) {

            }

            @Override
            public void clearUserData() {

            }
            @Override
            public void getSetupPasswordDialog(Context context) {

            }

            @Override
            public void getModifyPasswordDialog(Context context) {

            }

            @Override
            public void updateUser() {

            }

            @Override
            public void getLogoutDialog(Context context) {

            }

            @Override
            public Observable<LyLoginInfoDataBean> checkUser() {
                return null;
            }

            @Override
            public void updateUserAndCheckUser() {

            }

            @Override
            public void logout() {
            }

        };
    }

}
