/*
 * Gives the base layer its account data. User and member data come from their own objects, baby
 * data is converted on each call from the first personal-center baby, and purchased goods come
 * from InAppPurchasingRepository.
 */
package com.ralbetec.jalnoren.account.jalnoren

import com.ralbetec.android.account.personalcenter.BBAccountPersonalCenter
import com.ralbetec.jalnoren.account.base.base.BaseAccountData
import com.ralbetec.jalnoren.account.base.base.BaseBabyData
import com.ralbetec.jalnoren.account.base.base.BaseInAppOrderData
import com.ralbetec.jalnoren.account.base.base.BaseMemberData
import com.ralbetec.jalnoren.account.base.base.BaseUserData
import com.ralbetec.jalnoren.account.base.bean.BabyInfoBean
import com.ralbetec.jalnoren.account.base.bean.InAppOrderBean
import com.ralbetec.jalnoren.account.jalnoren.data.JalnorenMemberData
import com.ralbetec.jalnoren.account.jalnoren.data.JalnorenUserData
import com.ralbetec.jalnoren.account.jalnoren.repository.InAppPurchasingRepository
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import java.util.concurrent.TimeUnit

/**
 * 帐号数据：用户、会员、宝宝（帐号中心的第一个宝宝）与已购会员商品
 */
object JalnorenData : BaseAccountData() {

    override fun getUserData(): BaseUserData<*> = JalnorenUserData

    override fun getMemberData(): BaseMemberData<*> = JalnorenMemberData

    override fun getBabyData(): BaseBabyData = babyData

    override fun getInAppOrderData(): BaseInAppOrderData = inAppOrderData

    /**
     * Declared below the getters, but object initialization sets it before any getter can run.
     */
    private val babyData = object : BaseBabyData() {
        override fun getBabyInfoJson(): String {
            // No baby gives an empty string rather than JSON.
            val babyInfo = getBabyInfo() ?: return ""
            return JsonUtil.toJson(babyInfo)
        }

        override fun getBabyInfo(): BabyInfoBean? {
            // A null or empty baby list gives null.
            val baby = BBAccountPersonalCenter.getDefault().babyInfoList?.firstOrNull() ?: return null
            return BabyInfoBean().apply {
                name = baby.babyName
                avatarUrl = baby.avatarURL
                sex = baby.babyGender
                // The stored value is treated as seconds; for example 86400 becomes 86400000 ms.
                birthday = TimeUnit.SECONDS.toMillis(baby.birthday)
            }
        }
    }

    private val inAppOrderData = object : BaseInAppOrderData() {
        // A getter, so every read asks the repository again.
        override val vipGoodsList: MutableList<InAppOrderBean>?
            get() = InAppPurchasingRepository.getVipGoodsList()
    }
}
