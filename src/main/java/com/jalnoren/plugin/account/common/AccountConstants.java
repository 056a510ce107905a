/*
 * Holds the account module's day choices and the relative request paths for login, account,
 * exchange and coupon calls. Of these paths, sendCode and logout end in a slash, unlike the rest,
 * and replacePhone points at User/updateUser.
 */
package com.jalnoren.plugin.account.common;

/**
 * Description :账户常量
 */
public class AccountConstants {

    /**
     * Day counts are stored as strings, ascending from 15 to 60.
     */
    public final static String[] dayOptions = {"15", "20", "30", "45", "60"};
    /**
     * TIMELIST is the same array object as dayOptions, not a copy; final fixes only the reference,
     * so writing an element through either name changes both.
     */
    public final static String[] TIMELIST = dayOptions;


    /**
     * 登录相关接口地址
     */
    public static final class URL {

        /**
         * 自动登录
         */
        public static final String autoLogin = "User/autoLogin";
        /**
         * 第三方登录
         */
        public static final String thirdPartyLogin = "User/login";
        /**
         * 获取验证码
         */
        public static final String sendCode = "User/sendCode/";
        /**
         * 更新用户信息
         */
        public static final String replacePhone = "User/updateUser";
        /**
         * 修改密码
         */
        public static final String updatePassword = "User/updatePassword";
        /**
         * 忘记密码
         */
        public static final String resetPassword = "User/resetPassword";
        /**
         * 绑定第三方帐号
         */
        public static final String bindThirdAccount = "User/bindThirdAccount";
        /**
         * 解绑第三方帐号
         */
        public static final String unbindThirdAccount = "User/unBindThirdAccount";
        /**
         * 验证帐号是否已注册
         */
        public static final String checkUser = "User/checkUser";
        /**
         * 登出接口
         */
        public static final String logout = "User/logout/";

        /**
         * 兑换接口
         */
        public static final String exchangeVip = "Activity/exchangeVip";

        /**
         * 获取兑换日志
         */
        public static final String exchangeLog = "Activity/exchangeLog";


        /**
         * 兑换亲子卡
         */
        public static final String gainCoupon = "TalkHome/Coupon/gainCoupon";
    }


}
