package com.ralbetec.jalnoren.account.jalnoren.api;

import com.ralbetec.jalnoren.network.BBNetwork;

/**
 * The old account API's client, on the app's one server setting (BBNetwork's base URL).
 */
public class ApiManager {
    public static final AccountService accountService = BBNetwork.getInstance().create(AccountService.class);

    public static AccountService getAccountService() {
        return accountService;
    }
}
