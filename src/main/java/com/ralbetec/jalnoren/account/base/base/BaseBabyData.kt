/*
 * Abstract source of the baby profile, as a JSON string and as a BabyInfoBean; DEFAULT returns an
 * empty string and null.
 */
package com.ralbetec.jalnoren.account.base.base

import com.ralbetec.jalnoren.account.base.bean.BabyInfoBean

/**
 * 账户宝宝数据基类
 */
abstract class BaseBabyData {

    /**
     * 宝宝信息Json
     */
    abstract fun getBabyInfoJson(): String

    abstract fun getBabyInfo(): BabyInfoBean?

    object DEFAULT: BaseBabyData(){

        override fun getBabyInfoJson(): String {
            return ""
        }

        override fun getBabyInfo(): BabyInfoBean? {
            return null
        }
    }

}
