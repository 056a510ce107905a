/*
 * Resolves the jalnorenAccount module through ModuleManager on first use and keeps it in a static
 * field shared by all callers. get() and isAvailable() both trigger that lookup, so they can be
 * called in any order. Compared with the other account managers, this interface also covers
 * third-party binding, account signatures, in-app orders and several password and phone dialogs.
 * All of these are no-ops in the fallback.
 */
package com.ralbetec.jalnoren.account.core.manager;

import android.app.Activity;
import android.content.Context;

import com.ralbetec.jalnoren.account.base.base.BaseLogin;
import com.ralbetec.jalnoren.account.base.base.BaseUserData;
import com.ralbetec.jalnoren.account.core.bean.jalnoren.BabyInfoBean;
import com.ralbetec.jalnoren.account.core.bean.jalnoren.InAppOrderBean;
import com.ralbetec.jalnoren.account.core.bean.jalnoren.LoginInfoBean;
import com.ralbetec.jalnoren.account.core.bean.jalnoren.ThirdBindInfoBean;
import com.ralbetec.jalnoren.account.core.bean.jalnoren.UcenterBean;
import com.ralbetec.jalnoren.account.core.bean.jalnoren.UserInfoBean;
import com.ralbetec.jalnoren.account.core.interfaces.IJalnorenAccountModule;
import com.ralbetec.jalnoren.base.ModuleManager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Lazily resolves the "jalnorenAccount" module and falls back to a no-op implementation, so get()
 * can be called without checking whether the module is present.
 */
public class JalnorenAccountManager {

    /**
     * Volatile so the unlocked first check in get() sees the module only after it is fully
     * assigned.
     */
    private static volatile IJalnorenAccountModule module;

    /**
     * 是否获取到已接入的模块实现
     */
    private static boolean isAvailable;

    /**
     * Double-checked locking: after the first resolution no lock is taken, and the inner check
     * keeps racing threads from running init() twice.
     */
    public static IJalnorenAccountModule get() {
        if (module == null) {
            synchronized (JalnorenAccountManager.class) {
                if (module == null) {
                    init();
                }
            }
        }
        return module;
    }

    /**
     * The local variable holds the final choice before the single volatile write, so readers see
     * either the found module or the fallback, never an in-between state.
     */
    public static void init() {
        IJalnorenAccountModule resolved = ModuleManager.getModule("jalnorenAccount", IJalnorenAccountModule.class);
        if (resolved == null) {
            resolved = getDefaultModule();
        } else {
            // Written before the volatile assignment to module below, so a thread that reads
            // module also sees this flag as true.
            isAvailable = true;
        }
        module = resolved;
    }

    /**
     * Calls get() so the flag reflects a completed lookup rather than the initial false.
     */
    public static boolean isAvailable() {
        get();
        return isAvailable;
    }

    /**
     * 接入默认实现
     *
     */
    private static IJalnorenAccountModule getDefaultModule() {
        // Fallback used when no "jalnorenAccount" module is registered. Void methods do nothing and
        // boolean queries return false. Object getters return null, except getUserData and login,
        // which return their DEFAULT instances. Callers must therefore still null-check
        // getUserInfo, getAccountId, getInAppOrders and similar getters.
        return new IJalnorenAccountModule() {
            @Override
            public void initAccountData() {

            }

            // The dialog methods in this interface return void, and the fallback builds nothing,
            // so no dialog appears.
            @Override
            public void getLogoutDialog(Context context) {

            }

            @Override
            public void getSetupPasswordDialog(Context context) {

            }

            @Override
            public void getMemberSetupPasswordDialog(Context context) {

            }

            @Override
            public void getModifyPasswordDialog(Context context) {

            }

            @Override
            public void getMemberModifyPasswordDialog(Context context) {

            }

            @Override
            public void getChangePhoneDialog(Context context) {

            }

            @Override
            public void getMemberChangePhoneDialog(Context context) {

            }

            @Override
            public void gainCoupon() {

            }

            // The given BabyInfoBean is ignored; nothing is stored or sent.
            @Override
            public void updateBabyInfo(BabyInfoBean childInfo) {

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
            public UserInfoBean getUserInfo() {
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
            public void updateUserInfoVar(boolean isUpdate) {

            }

            @Override
            public void clearUserData() {

            }

            @Override
            public void updateUser() {

            }

            // None of onSuccess, onFail or onComplete is called, so any loading state that waits
            // for onComplete is never cleared on this path.
            @Override
            public void checkUser(Function1<? super LoginInfoBean, Unit> onSuccess, Function1<? super String, Unit> onFail, Function1<? super String, Unit> onComplete) {

            }

            @Override
            public void updateUserAndCheckUser() {

            }

            @Override
            public void logout() {

            }

            // Neither callback fires, so a bind attempt made without the real module neither
            // succeeds nor reports a failure; unBindThirdAccount below behaves the same.
            @Override
            public void bindThirdAccount(Activity activity, Function0<Unit> onSuccess, Function1<? super String, Unit> onFail) {

            }

            @Override
            public void unBindThirdAccount(Activity activity, Function0<Unit> onSuccess, Function1<? super String, Unit> onFail) {

            }
            // Null here, as are the sign, sign type, bind info and ucenter getters that follow;
            // check before building requests from them.
            @Override
            public String getAccountId() {
                return null;
            }

            @Override
            public String getAccountSign() {
                return null;
            }

            @Override
            public String getAccountSignType() {
                return null;
            }

            @Override
            public ThirdBindInfoBean getThirdBindInfo() {
                return null;
            }

            @Override
            public UcenterBean getUcenter() {
                return null;
            }

            // Null rather than an empty list, so iterating the result needs a null check first.
            @Override
            public List<InAppOrderBean> getInAppOrders() {
                return null;
            }

            @Override
            public boolean isIndependent() {
                return false;
            }

            // Neither result nor onFailure is invoked for the given phone, so callers get no
            // answer.
            @Override
            public void checkContent(String phone, Function0<Unit> result, Function1<? super String, Unit> onFailure) {

            }

            // Returns false whatever flag is passed.
            @Override
            public boolean isLogHasExpired(boolean b) {
                return false;
            }

            // Returns false for either value of cleanState.
            @Override
            public boolean isAccountEach(boolean cleanState) {
                return false;
            }
        };
    }

}
