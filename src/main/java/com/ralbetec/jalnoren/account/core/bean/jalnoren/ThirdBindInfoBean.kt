package com.ralbetec.jalnoren.account.core.bean.jalnoren

/**
 * 第三方帐号绑定信息
 */
class ThirdBindInfoBean {
    var thirdBindList: MutableList<ThirdLoginDataBean>? = null

    var isXiaomiBinded = false

    fun setXiaomiIsBinded(binded: Boolean) {
        isXiaomiBinded = binded
    }
}
