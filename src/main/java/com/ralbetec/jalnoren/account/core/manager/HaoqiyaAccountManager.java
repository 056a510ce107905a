/*
 * Gives callers one access point to the haoqiyaAccount module, which is looked up through
 * ModuleManager on the first get(). If nothing is registered, a fallback takes its place whose
 * methods do nothing or return false, null or the DEFAULT user-data and login objects, so get()
 * never returns null. isAvailable records whether the real module was found, letting callers tell
 * the fallback from a working account service.
 */
package com.ralbetec.jalnoren.account.core.manager;

import android.app.Dialog;
import android.content.Context;

import com.ralbetec.jalnoren.account.base.base.BaseLogin;
import com.ralbetec.jalnoren.account.base.base.BaseUserData;
import com.ralbetec.jalnoren.account.core.bean.haoqiya.HqyBabyInfoBean;
import com.ralbetec.jalnoren.account.core.bean.haoqiya.HqyLoginInfoBean;
import com.ralbetec.jalnoren.account.core.bean.haoqiya.HqyUserInfoBean;
import com.ralbetec.jalnoren.account.core.interfaces.IHaoqiyaAccountModule;
import com.ralbetec.jalnoren.base.ModuleManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class HaoqiyaAccountManager {

    /**
     * Volatile so the unlocked read in get() sees a fully assigned module without taking the lock.
     */
    private static volatile IHaoqiyaAccountModule module;

    /**
     * 是否获取到已接入的模块实现
     */
    private static boolean isAvailable;

    /**
     * Double-checked locking: the outer null check skips the lock once resolved, and the inner
     * check stops two racing threads from both running init().
     */
    public static IHaoqiyaAccountModule get() {
        if (module == null) {
            synchronized (HaoqiyaAccountManager.class) {
                if (module == null) {
                    init();
                }
            }
        }
        return module;
    }

    /**
     * Public and unguarded, so a direct call repeats the lookup and overwrites the current module.
     */
    public static void init() {
        IHaoqiyaAccountModule found = ModuleManager.getModule("haoqiyaAccount", IHaoqiyaAccountModule.class);
        if (found == null) {
            module = getDefaultModule();
        } else {
            // Set before the volatile write to module, so any thread that reads a non-null module
            // also sees this flag as true.
            isAvailable = true;
            module = found;
        }
    }

    /**
     * Runs get() first so the lookup has happened; otherwise the flag could read false only
     * because nothing was resolved yet.
     */
    public static boolean isAvailable() {
        get();
        return isAvailable;
    }

    /**
     * 接入默认实现
     *
     */
    private static IHaoqiyaAccountModule getDefaultModule() {
        return new IHaoqiyaAccountModule() {
            @Override
            public void initAccountData() {

            }

            @Override
            public Dialog getChangePhoneDialog(Context context) {
                return null;
            }

            @Override
            public Dialog getLogoutDialog(Context context) {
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
            public HqyUserInfoBean getUserInfo() {
                // Callers must null-check getUserInfo, getLoginInfo, getBabyInfo and both JSON
                // getters; in this fallback only getUserData and login return non-null objects.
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

            @Override
            public void updateUserInfoVar(boolean b) {

            }

            @Override
            public void clearUserData() {

            }

            @Override
            public void updateUser() {

            }

            @Override
            public void updateUserAndCheckUser() {

            }

            @Override
            public HqyLoginInfoBean getLoginInfo() {
                return null;
            }

            @Override
            public void saveBabyInfo(HqyBabyInfoBean babyInfoBean) {

            }

            @Override
            public HqyBabyInfoBean getBabyInfo() {
                return null;
            }

            // Neither function0 nor function1 is invoked, so code waiting for the outcome of
            // updateBabyInfo gets no reply.
            @Override
            public void updateBabyInfo(HqyBabyInfoBean babyInfoBean, Function0<Unit> function0, Function1<? super String, Unit> function1) {

            }

            @Override
            public void autoLogin() {

            }

            @Override
            public void logout() {
            }

        };
    }

}
