package com.ralbetec.jalnoren.account.base.base

import com.ralbetec.jalnoren.account.base.interfaces.business.IBabyInfoBusiness

/**
 * 账户业务基类
 */
abstract class BaseBusiness {

    abstract val babyInfoBusiness: IBabyInfoBusiness

    /**
     * Fallback: baby info is not saved anywhere.
     */
    object DEFAULT : BaseBusiness() {
        override val babyInfoBusiness: IBabyInfoBusiness = IBabyInfoBusiness.DEFAULT
    }
}
