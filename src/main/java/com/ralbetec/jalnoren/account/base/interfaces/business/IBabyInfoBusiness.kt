/*
 * Defines how baby info is saved.
 */
package com.ralbetec.jalnoren.account.base.interfaces.business

import com.ralbetec.jalnoren.account.base.bean.BabyInfoBean

/**
 * 宝宝信息业务
 */
interface IBabyInfoBusiness {

    /**
     * 保存宝宝信息（本地并提交服务器）
     */
    fun updateBabyInfo(babyInfo: BabyInfoBean)

    /**
     * Drops the bean without saving it; BaseBusiness.DEFAULT uses it.
     */
    object DEFAULT : IBabyInfoBusiness {
        override fun updateBabyInfo(babyInfo: BabyInfoBean) {
        }
    }
}
