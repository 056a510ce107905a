package com.ralbetec.jalnoren.baseservice.module;

/**
 * The account module ("Account"): the login and membership state of the user.
 */
public interface IAccount {
    boolean isLogin();

    boolean isMembers();

    boolean isPaid();

    boolean isWorldPaid();

    String getAccount();

    void updateUserInfo();
}
