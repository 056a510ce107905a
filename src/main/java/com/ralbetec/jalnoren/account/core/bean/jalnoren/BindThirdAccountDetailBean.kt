package com.ralbetec.jalnoren.account.core.bean.jalnoren

/**
 * The third-party account sent to User/bindThirdAccount and User/unBindThirdAccount.
 */
class BindThirdAccountDetailBean(
    val open_id: String?,
    val union_id: String?,
    val nickname: String?,
    val avatar: String?,
    val access_token: String?,
    val status: String?
)
