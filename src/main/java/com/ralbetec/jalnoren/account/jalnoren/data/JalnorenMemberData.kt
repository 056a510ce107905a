/*
 * Derives the current user's membership state from the first entry of the user's vip type list,
 * re-read through JalnorenUserData on every call. Each public query returns false or 0L when there
 * is no user or the list is null or empty.
 */
package com.ralbetec.jalnoren.account.jalnoren.data

import com.ralbetec.android.account.base.bean.VipTypeInfoBean
import com.ralbetec.jalnoren.account.base.base.BaseMemberData

/**
 * 会员数据
 */
object JalnorenMemberData : BaseMemberData<VipTypeInfoBean>() {

    override fun isMembers(): Boolean {
        return getVipInfo()?.let {
            isMembers(it)
        } ?: false
    }

    override fun isMembersOverdue(): Boolean {
        return getVipInfo()?.let {
            isMembersOverdue(it)
        } ?: false
    }

    override fun getVipStartTime(): Long {
        return getVipInfo()?.vipStartTime ?: 0L
    }

    override fun getVipEndTime(): Long {
        return getVipInfo()?.vipEndTime ?: 0L
    }

    override fun getVipInfo(): VipTypeInfoBean? {
        val userBean = JalnorenUserData.getUserInfo()
        if (userBean != null && !userBean.vipTypeList.isNullOrEmpty()) {
            return userBean.vipTypeList[0]
        }
        return null
    }

    /**
     * Member means vipType 1 with vipExpiry 0, and overdue means vipType 1 with vipExpiry 1, so
     * any other vipType gives false for both.
     */
    private fun isMembers(vipData: VipTypeInfoBean) =
        vipData.vipType == 1 && vipData.vipExpiry == 0

    private fun isMembersOverdue(vipData: VipTypeInfoBean) =
        vipData.vipType == 1 && vipData.vipExpiry == 1
}
