/*
 * isNotSetSex returns true for null or for any value other than the two sex codes.
 */
package com.ralbetec.jalnoren.account.core.bean.jalnoren

/**
 * 宝宝信息（手机号帐号）：性别 "1" 男、"2" 女，生日为秒
 */
class BabyInfoBean {
    var name: String? = null
    var sex: String? = null
    var birthday: Long = 0

    fun isNotSetSex(): Boolean = "1" != sex && "2" != sex
}
