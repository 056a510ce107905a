/*
 * Exposes the purchased member goods as a nullable mutable list; the DEFAULT instance always
 * reports null.
 */
package com.ralbetec.jalnoren.account.base.base

import com.ralbetec.jalnoren.account.base.bean.InAppOrderBean

/**
 * 账户内购订单数据基类
 */
abstract class BaseInAppOrderData {

    /**
     * 已购的会员商品，未登录或未拉取时为 null
     */
    abstract val vipGoodsList: MutableList<InAppOrderBean>?

    object DEFAULT : BaseInAppOrderData() {
        override val vipGoodsList: MutableList<InAppOrderBean>? = null
    }
}
