/*
 * Each method forwards to AccountManager.get(), fetched afresh on every call, and returns its
 * answer unchanged. updateUserInfo only triggers the refresh and returns nothing.
 */
package com.jalnoren.plugins.pao;

import com.ralbetec.jalnoren.baseservice.impl.AccountManager;

/**
 * Facade of the account module ("Account").
 */
public class AccountPao extends BasePao {

    public static boolean isLogin() {
        return AccountManager.get().isLogin();
    }

    public static boolean isMembers() {
        return AccountManager.get().isMembers();
    }

    public static boolean isPaid() {
        return AccountManager.get().isPaid();
    }

    public static boolean isWorldPaid() {
        return AccountManager.get().isWorldPaid();
    }

    public static String getAccount() {
        return AccountManager.get().getAccount();
    }

    public static void updateUserInfo() {
        AccountManager.get().updateUserInfo();
    }
}
