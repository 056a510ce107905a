package com.ralbetec.jalnoren.account.base.bean

/**
 * 登录统计信息：登录来源和注册来源
 */
class LoginAnalyticsBean(val source: String?, val registerSource: String?)
