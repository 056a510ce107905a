package com.ralbetec.jalnoren.account.core.bean.jalnoren

/**
 * The third-party part of a login body (User/login).
 */
class PostLoginThirdLoginBodyBean(
    val third: String?,
    val access_token: String?,
    val open_id: String?,
    val union_id: String?
)
