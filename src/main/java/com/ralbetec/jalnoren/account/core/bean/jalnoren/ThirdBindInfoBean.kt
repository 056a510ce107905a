/*
 * Third-party binding state. The @JvmField flag also has a read-only property and an explicit
 * setter, and all three share one backing field.
 */
package com.ralbetec.jalnoren.account.core.bean.jalnoren

/**
 * 第三方帐号绑定信息
 */
class ThirdBindInfoBean(
    var wechat: String? = null,
    var qq: String? = null,
    var type: Int = 0,
    var thirdBindList: MutableList<ThirdLoginDataBean>? = null
) {
    var huaweiIsBinded = false

    @JvmField
    var xiaomiIsBinded = false

    val isXiaomiBinded: Boolean
        get() = xiaomiIsBinded

    fun setXiaomiIsBinded(binded: Boolean) {
        xiaomiIsBinded = binded
    }
}
