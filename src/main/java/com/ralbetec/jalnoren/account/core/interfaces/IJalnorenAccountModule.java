/*
 * Contract other modules use to reach the phone account: dialogs for logout, passwords and phone
 * changes, login state and checks, user and sign data, purchases and third-party binding.
 */
package com.ralbetec.jalnoren.account.core.interfaces;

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

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 手机号帐号插件（模块 "jalnorenAccount"）。Methods only one implementation has come with a
 * default that does nothing.
 */
public interface IJalnorenAccountModule {

    void initAccountData();

    void getLogoutDialog(Context context);

    void getSetupPasswordDialog(Context context);

    void getMemberSetupPasswordDialog(Context context);

    void getModifyPasswordDialog(Context context);

    void getMemberModifyPasswordDialog(Context context);

    void getChangePhoneDialog(Context context);

    void getMemberChangePhoneDialog(Context context);

    void gainCoupon();

    void updateBabyInfo(BabyInfoBean babyInfo);

    /**
     * Returns null unless overridden, so callers must handle a missing baby.
     */
    default BabyInfoBean getBabyInfo() {
        return null;
    }

    /**
     * When not overridden, this hands back BaseUserData.DEFAULT.INSTANCE rather than null.
     */
    default BaseUserData<?> getUserData() {
        return BaseUserData.DEFAULT.INSTANCE;
    }

    BaseLogin login();

    boolean isLogin();

    boolean isMembers();

    UserInfoBean getUserInfo();

    String getUserInfoJson();

    String getLoginInfoJson();

    boolean isUpdateUserInfo();

    void updateUserInfoVar(boolean isUpdate);

    void clearUserData();

    void updateUser();

    /**
     * Neither checkUser default calls any callback, so a caller waiting on a result gets none
     * unless the implementation overrides it.
     */
    default void checkUser(ICheckUserCallback callback) {
    }

    /**
     * Lambda form of the check: one lambda for the response, one for a failure message, one on
     * completion.
     */
    default void checkUser(Function1<? super LoginInfoBean, Unit> onSuccess, Function1<? super String, Unit> onFail,
                           Function1<? super String, Unit> onComplete) {
    }

    default void checkUserThreeTimes() {
    }

    void updateUserAndCheckUser();

    void logout();

    /**
     * The bind and unbind defaults call neither onSuccess nor onFail.
     */
    default void bindThirdAccount(Activity activity, Function0<Unit> onSuccess, Function1<? super String, Unit> onFail) {
    }

    default void unBindThirdAccount(Activity activity, Function0<Unit> onSuccess, Function1<? super String, Unit> onFail) {
    }

    String getAccountId();

    String getAccountSign();

    String getAccountSignType();

    ThirdBindInfoBean getThirdBindInfo();

    UcenterBean getUcenter();

    List<InAppOrderBean> getInAppOrders();

    /**
     * False unless overridden.
     */
    default boolean isIndependent() {
        return false;
    }

    /**
     * The default ignores the phone and calls neither result nor onFailure.
     */
    default void checkContent(String phone, Function0<Unit> result, Function1<? super String, Unit> onFailure) {
    }

    boolean isLogHasExpired(boolean cleanState);

    boolean isAccountEach(boolean cleanState);
}
