/*
 * One membership entry; isPay is true only for is_pay "1", and end_time defaults to 0.
 */
package com.ralbetec.jalnoren.account.core.bean.jalnoren

/**
 * 会员信息：vip_type "0" 超级会员，"1" 普通会员；is_pay "1" 为付费
 */
class VipInfoBean {
    var vip_type: String? = null
    var is_pay: String? = null
    var end_time: Long = 0

    fun isPay(): Boolean = "1" == is_pay
}
