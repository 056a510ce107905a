/*
 * Declares binding operations for third-party accounts. Bind and unbind each need an activity and
 * report through a success lambda or a failure lambda that carries a message.
 */
package com.ralbetec.jalnoren.account.base.interfaces.business

import android.app.Activity

/**
 * 第三方帐号绑定业务
 */
interface IThirdAccountBusiness {

    /**
     * 同步绑定信息
     */
    fun synBindLoginDetailInfo()

    fun bindThirdAccount(activity: Activity, funSuccess: (() -> Unit), funFail: ((msg: String?) -> Unit))

    fun unBindThirdAccount(activity: Activity, funSuccess: (() -> Unit), funFail: ((msg: String?) -> Unit))
}
