package com.ralbetec.jalnoren.account.core.interfaces;

/**
 * 小米帐号登录插件（模块 "xiaomiLogin"）
 */
public interface IXiaomiLoginModule extends IThirdAccountModule {
}
