package com.ralbetec.jalnoren.baseservice.impl;

import com.jalnoren.base.constants.AppModuleName;
import com.ralbetec.jalnoren.baseservice.module.IAccount;
import com.ralbetec.jalnoren.baseservice.template.BaseManagerTemplate;

/**
 * Facade of the account module; without one the user is not logged in and no member.
 */
public class AccountManager extends BaseManagerTemplate<IAccount> implements IAccount {
    private static final AccountManager INSTANCE = new AccountManager();

    private static final IAccount NONE = new IAccount() {
        @Override
        public boolean isLogin() {
            return false;
        }

        @Override
        public boolean isMembers() {
            return false;
        }

        @Override
        public boolean isPaid() {
            return false;
        }

        @Override
        public boolean isWorldPaid() {
            return false;
        }

        @Override
        public String getAccount() {
            return "";
        }

        @Override
        public void updateUserInfo() {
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
        return NONE;
    }

    @Override
    public boolean isLogin() {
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
