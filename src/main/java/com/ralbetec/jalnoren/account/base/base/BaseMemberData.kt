/*
 * Describes membership state; the type parameter sets the type of the object that getVipInfo
 * returns.
 */
package com.ralbetec.jalnoren.account.base.base

/**
 * 账户会员数据基类
 */
abstract class BaseMemberData<T> {

    abstract fun isMembers(): Boolean

    abstract fun isMembersOverdue(): Boolean

    abstract fun getVipStartTime(): Long

    abstract fun getVipEndTime(): Long

    abstract fun getVipInfo(): T?

    /**
     * Fallback with no membership.
     */
    object DEFAULT : BaseMemberData<Any>() {
        // Not a member and not overdue, with both times 0 and no VIP info.
        override fun isMembers(): Boolean = false
        override fun isMembersOverdue(): Boolean = false
        override fun getVipStartTime(): Long = 0
        override fun getVipEndTime(): Long = 0
        override fun getVipInfo(): Any? = null
    }
}
