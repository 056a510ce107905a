/*
 * isPassword is true only when is_password is exactly "1"; null gives false.
 */
package com.ralbetec.jalnoren.account.core.bean.jalnoren

/**
 * 帐号密钥信息；is_password "1" 表示已设密码
 */
class UcenterBean {
    var is_password: String? = null

    val isPassword: Boolean
        get() = "1" == is_password
}
