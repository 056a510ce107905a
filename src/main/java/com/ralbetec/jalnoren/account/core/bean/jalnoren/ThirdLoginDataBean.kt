package com.ralbetec.jalnoren.account.core.bean.jalnoren

/**
 * 第三方授权结果：联运商（HuaWei / XiaoMi）与其凭证
 */
class ThirdLoginDataBean(
    val third: String,
    val open_id: String?,
    val union_id: String?,
    val nickname: String?,
    val avatar: String?,
    val access_token: String?,
    val status: String? = null
)
