/*
 * Singleton facade that forwards every IAccount call to getImpl() from the template, naming the
 * ACCOUNT module. Its fallback is an anonymous IAccount that reads the user and member data of the
 * separate account.base AccountManager.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import com.jalnoren.base.constants.AppModuleName;
import com.ralbetec.jalnoren.baseservice.module.IAccount;
import com.ralbetec.jalnoren.baseservice.template.BaseManagerTemplate;

/**
 * Facade of the account module; without one it answers from the e-mail account.
 */
public class AccountManager extends BaseManagerTemplate<IAccount> implements IAccount {
    private static final AccountManager INSTANCE = new AccountManager();

    /** The e-mail account that AccountHelper.init injects (not logged in and no member while none is). */
    private static final IAccount ACCOUNT = new IAccount() {
        @Override
        public boolean isLogin() {
            return com.ralbetec.jalnoren.account.base.AccountManager.getUserData().isLogin();
        }

        @Override
        public boolean isMembers() {
            return com.ralbetec.jalnoren.account.base.AccountManager.getMemberData().isMembers();
        }

        @Override
        public boolean isPaid() {
            return com.ralbetec.jalnoren.account.base.AccountManager.getUserData().isPayVip();
        }

        @Override
        public boolean isWorldPaid() {
            // The fallback has no separate world-paid state and gives the same answer as isPaid.
            return isPaid();
        }

        @Override
        public String getAccount() {
            // Logged out gives an empty string. Logged in gives the numeric account id as text, so
            // an id of 1024 becomes "1024".
            return isLogin() ? String.valueOf(com.ralbetec.jalnoren.account.base.AccountManager.getUserData().getAccountId()) : "";
        }

        @Override
        public void updateUserInfo() {
            // Hands the refresh to the account core's synAccountData; no result is passed back to
            // the caller.
            com.ralbetec.jalnoren.account.base.AccountManager.getAccountCore().synAccountData();
        }
    };

    public static AccountManager get() {
        return INSTANCE;
    }

    @Override
    protected String getModuleName() {
        return AppModuleName.ACCOUNT;
    }

    @Override
    protected IAccount getDefaultModule() {
        return ACCOUNT;
    }

    @Override
    public boolean isLogin() {
        // These delegates call getImpl() with no null check, unlike AgreementManager, which has no
        // default module.
        return getImpl().isLogin();
    }

    @Override
    public boolean isMembers() {
        return getImpl().isMembers();
    }

    @Override
    public boolean isPaid() {
        return getImpl().isPaid();
    }

    @Override
    public boolean isWorldPaid() {
        return getImpl().isWorldPaid();
    }

    @Override
    public String getAccount() {
        return getImpl().getAccount();
    }

    @Override
    public void updateUserInfo() {
        getImpl().updateUserInfo();
    }
}
