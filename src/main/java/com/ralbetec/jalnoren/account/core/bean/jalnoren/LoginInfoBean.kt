/*
 * Account data returned by the login, auto-login and check calls. Each derived getter takes the
 * first list entry, so a null or empty list gives null, and babyInfo is null whenever userInfo is.
 */
package com.ralbetec.jalnoren.account.core.bean.jalnoren

/**
 * 登录/校验接口返回：code "1" 有效，"0" 已过期，"2" 需短信验证
 */
class LoginInfoBean {
    var code: String? = null
    var msg: String? = null
    var userinfo: MutableList<UserInfoBean?>? = null
    var ucenter: MutableList<UcenterBean?>? = null
    var inApp: MutableList<InAppOrderBean>? = null
    var thirdBindList: MutableList<ThirdBindInfoBean?>? = null

    /** 第一个用户 */
    val userInfo: UserInfoBean?
        get() = userinfo?.firstOrNull()

    val babyInfo: BabyInfoBean?
        get() = userInfo?.babyInfo

    val uCenter: UcenterBean?
        get() = ucenter?.firstOrNull()
}
