/*
 * Saves only for logged-in users. The first personal-center baby decides between modify and add,
 * and the empty callback ignores every result.
 */
package com.ralbetec.jalnoren.account.jalnoren

import com.ralbetec.android.account.personalcenter.BBAccountPersonalCenter
import com.ralbetec.android.account.personalcenter.mvp.persent.BabyInfoPersonalCenterPresenter
import com.ralbetec.jalnoren.account.base.base.BaseBusiness
import com.ralbetec.jalnoren.account.base.bean.BabyInfoBean
import com.ralbetec.jalnoren.account.base.interfaces.business.IBabyInfoBusiness
import com.ralbetec.jalnoren.account.jalnoren.business.AccountBusiness
import com.ralbetec.jalnoren.account.jalnoren.data.JalnorenUserData

/**
 * 帐号业务：宝宝资料保存到帐号中心（已有宝宝时修改第一个，否则添加）
 */
object JalnorenBusiness : BaseBusiness() {

    override val babyInfoBusiness: IBabyInfoBusiness = object : IBabyInfoBusiness {
        override fun updateBabyInfo(babyInfo: BabyInfoBean) {
            // When logged out, the change is dropped without any callback.
            if (!JalnorenUserData.isLogin()) {
                return
            }
            val birthday = babyInfo.birthday
            // A null name or avatar is sent as an empty string; birthday and sex pass through as
            // given.
            val name = babyInfo.name ?: ""
            val avatar = babyInfo.avatarUrl ?: ""
            val callback = object : AccountBusiness.BabyInfoCallback() {}
            val saved = BBAccountPersonalCenter.getDefault().babyInfoList?.firstOrNull()
            // A babyID of 0 or less counts as no saved baby, so the info is added as a new one.
            if (saved != null && saved.babyID > 0) {
                BabyInfoPersonalCenterPresenter(null)
                    .modifyBabyInfo(saved.babyID, birthday, name, babyInfo.sex, avatar, callback)
            } else {
                BabyInfoPersonalCenterPresenter(null).addBabyInfo(birthday, name, babyInfo.sex, avatar, callback)
            }
        }
    }
}
