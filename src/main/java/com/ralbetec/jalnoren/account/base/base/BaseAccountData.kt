/*
 * Groups the four kinds of account data behind one object.
 */
package com.ralbetec.jalnoren.account.base.base

/**
 * 账户数据基类：用户、会员、宝宝和内购订单数据
 */
abstract class BaseAccountData {

    abstract fun getUserData(): BaseUserData<*>

    abstract fun getMemberData(): BaseMemberData<*>

    abstract fun getBabyData(): BaseBabyData

    abstract fun getInAppOrderData(): BaseInAppOrderData

    /**
     * Answers each getter with that kind's own DEFAULT, so none of the four returns null before
     * real data exists.
     */
    object DEFAULT : BaseAccountData() {
        override fun getUserData(): BaseUserData<*> = BaseUserData.DEFAULT
        override fun getMemberData(): BaseMemberData<*> = BaseMemberData.DEFAULT
        override fun getBabyData(): BaseBabyData = BaseBabyData.DEFAULT
        override fun getInAppOrderData(): BaseInAppOrderData = BaseInAppOrderData.DEFAULT
    }
}
