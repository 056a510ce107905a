package com.ralbetec.jalnoren.account.core.bean.jalnoren

/**
 * 原手机号校验通过后的凭证，绑定新手机号时带上
 */
class CheckPhoneBean(val token: String)
