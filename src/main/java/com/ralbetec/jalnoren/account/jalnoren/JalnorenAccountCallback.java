package com.ralbetec.jalnoren.account.jalnoren;

import com.ralbetec.jalnoren.account.jalnoren.interfaces.IAccountListener;

/**
 * Holds the listener that AccountRepository tells of the phone account's state
 * (set through JalnorenAccountHelper.setAccountLintener).
 */
public class JalnorenAccountCallback {
    public static IAccountListener accountListener;

    public static void setAccountListener(IAccountListener listener) {
        accountListener = listener;
    }
}
