package com.ralbetec.jalnoren.account.jalnoren.interfaces

import com.ralbetec.jalnoren.account.core.bean.jalnoren.ThirdBindInfoBean

/**
 * Result of binding a third-party account to the logged-in account.
 */
interface IBindThirdAccountLinstener {
    fun onSuccess(thirdBindInfoBean: ThirdBindInfoBean?)

    fun onFail(s: String?)
}
