package com.ralbetec.jalnoren.account.base.bean

/**
 * 一键登录预取的号码信息
 */
class OneKeyLoginInfoBean(val phone: String?)
