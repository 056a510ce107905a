package com.ralbetec.jalnoren.account.core.interfaces;

/**
 * 华为帐号登录插件（模块 "huaweiLogin"）
 */
public interface IHuaweiLoginModule extends IThirdAccountModule {
}
