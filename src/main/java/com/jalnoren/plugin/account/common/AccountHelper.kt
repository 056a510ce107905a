/*
 * Holds third-party binding info in one mutable field, null until set; @JvmStatic lets Java read
 * it statically.
 */
package com.jalnoren.plugin.account.common

import com.ralbetec.jalnoren.account.core.bean.jalnoren.ThirdBindInfoBean

/**
 * 帐号插件的共享状态：第三方帐号绑定信息
 */
object AccountHelper {
    @JvmStatic
    var thirdBindList: ThirdBindInfoBean? = null
}
