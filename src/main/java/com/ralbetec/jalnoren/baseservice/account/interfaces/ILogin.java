package com.ralbetec.jalnoren.baseservice.account.interfaces;

/**
 * A login flow of an account service (IJalnorenAccountModule.login()).
 */
public interface ILogin {
}
