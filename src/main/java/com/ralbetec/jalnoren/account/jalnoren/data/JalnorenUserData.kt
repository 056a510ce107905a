/*
 * Exposes the user held by the default BBAccountCenter as null-safe values, as JSON and as a flat
 * string map for web pages. Every method re-reads the user bean, so results follow the account
 * center's current state. With no user, the id is 0, strings are null or empty and flags are
 * false, except isNotSetPassword, which returns true.
 */
package com.ralbetec.jalnoren.account.jalnoren.data

import com.ralbetec.android.account.base.BBAccountCenter
import com.ralbetec.android.account.base.bean.UserBean
import com.ralbetec.android.account.base.bean.VipTypeInfoBean
import com.ralbetec.jalnoren.account.base.base.BaseUserData
import com.ralbetec.jalnoren.base.proxy.JsonUtil

/**
 * 用户数据
 */
object JalnorenUserData : BaseUserData<UserBean>() {

    override fun getUserInfo(): UserBean? {
        return BBAccountCenter.getDefault().userBean
    }

    override fun getAccountId(): Long {
        return getUserInfo()?.accountID ?: 0
    }

    override fun getAccountSign(): String? {
        return getUserInfo()?.shareSign
    }

    override fun getAccountSignType(): String? {
        return getUserInfo()?.shareSignType
    }

    override fun getPhone(): String? {
        return getUserInfo()?.phone
    }

    override fun isLogin(): Boolean {
        return null != getUserInfo()
    }

    override fun isNotSetPassword(): Boolean {
        val userBean = getUserInfo()
        // True both when nobody is logged in and when isPassword holds any value other than 1.
        return userBean == null || userBean.isPassword != 1
    }

    override fun isPayVip(): Boolean {
        return getUserInfo()?.let {
            it.isPayVip == 1
        } ?: false
    }

    override fun getUserInfoJson(): String {
        val userBean = getUserInfo()
        // Returns an empty string rather than null when no user is present, so callers always get
        // a non-null result.
        return if (userBean != null) JsonUtil.toJson(userBean) else ""
    }

    override fun getUserInfoForWeb(): String {
        val userBean = getUserInfo()
        if (userBean != null) {
            // LinkedHashMap keeps keys in insertion order, and every value is a string, with
            // numbers converted by string templates.
            val map = LinkedHashMap<String, String?>()
            map["accountID"] = "${userBean.accountID}"
            map["avatar"] = userBean.avatarUrl
            map["nickName"] = userBean.nickName
            map["sex"] = "${userBean.sex}"
            map["phone"] = userBean.phone
            map["isCodeCreate"] = "${userBean.isCodeCreate}"
            var isVip = "0"
            var vipType = "0"
            var vipExpiry = "0"
            var vipStartTime = "0"
            var vipEndTime = "0"
            // The vip fields stay "0" when the list is null or empty. Otherwise only the first
            // entry is read, and isVip becomes "1" only for vipType 1 with vipExpiry 0. For
            // example, an entry with vipType 1 and vipExpiry 1 sends isVip "0" and vipExpiry "1".
            if (!userBean.vipTypeList.isNullOrEmpty()) {
                val vipTypeInfoBean = userBean.vipTypeList[0]
                if (isMembers(vipTypeInfoBean)) {
                    isVip = "1" //是否会员
                }
                vipType = "${vipTypeInfoBean.vipType}"
                vipExpiry = "${vipTypeInfoBean.vipExpiry}"
                vipStartTime = "${vipTypeInfoBean.vipStartTime}"
                vipEndTime = "${vipTypeInfoBean.vipEndTime}"
            }
            map["isVip"] = isVip
            map["vipType"] = vipType
            map["vipExpiry"] = vipExpiry
            map["vipStartTime"] = vipStartTime
            map["vipEndTime"] = vipEndTime
            return JsonUtil.toJson(map)
        }
        return ""
    }

    private fun getVipTypeInfoBean(): VipTypeInfoBean? {
        val userBean = getUserInfo()
        if (userBean != null && null != userBean.vipTypeList && userBean.vipTypeList.isNotEmpty()) {
            return userBean.vipTypeList[0]
        }
        return null
    }

    /**
     * 是否是会员
     */
    fun isMembers(vipData: VipTypeInfoBean) =
        vipData.vipType == 1 && vipData.vipExpiry == 0

    /**
     * 会员是否过期
     */
    fun isMembersOverdue(vipData: VipTypeInfoBean) =
        vipData.vipType == 1 && vipData.vipExpiry == 1
}
