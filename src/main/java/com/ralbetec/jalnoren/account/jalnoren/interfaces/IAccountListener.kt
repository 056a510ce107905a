package com.ralbetec.jalnoren.account.jalnoren.interfaces

import com.ralbetec.jalnoren.account.core.bean.jalnoren.BabyInfoBean
import com.ralbetec.jalnoren.account.core.bean.jalnoren.ThirdBindInfoBean
import com.ralbetec.jalnoren.account.core.bean.jalnoren.UcenterBean
import com.ralbetec.jalnoren.account.core.bean.jalnoren.UserInfoBean

/**
 * Told of the phone account's state by AccountRepository: the stored data once loaded, a login
 * state or user info change, the baby info, and the start of a user info upload.
 */
interface IAccountListener {
    fun loginStateChange(isLogin: Boolean, isLoginStatusChange: Boolean, isUserInfoUpdate: Boolean)

    fun onBabyInfoChange(babyInfoBean: BabyInfoBean?)

    fun onInitAccountData(userInfoBean: UserInfoBean?, babyInfoBean: BabyInfoBean?, ucenterBean: UcenterBean?, thirdBindInfoBean: ThirdBindInfoBean?)

    fun onStartUpdateUserInfo(userInfo: UserInfoBean)
}
