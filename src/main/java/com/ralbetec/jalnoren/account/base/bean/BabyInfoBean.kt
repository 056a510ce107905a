/*
 * Holds a baby's profile and derives display values from it: sex codes 1 and 2 are read and set
 * through the boy and girl helpers, and getYears turns a positive birthday timestamp into a
 * whole-years age string via calculateAge, or returns an empty string otherwise.
 */
package com.ralbetec.jalnoren.account.base.bean

import java.util.Calendar
import java.util.Date

class BabyInfoBean {

    /**
     * 昵称
     */
    var name: String? = null

    /**
     * 头像地址
     */
    var avatarUrl: String? = null

    /**
     * 性别，1-男，2-女
     */
    var sex = 0

    /**
     * 生日
     */
    var birthday: Long = 0

    /**
     * 昵称状态
     */
    var nickNameStatus = 0

    /**
     * 头像状态
     */
    var avatarStatus = 0
    /**
     * Any other sex value, such as the default 0, counts as not set.
     */
    val isNotSetSex: Boolean
        get() = !isBoy() && !isGirl()

    fun isBoy(): Boolean {
        return 1 == sex
    }

    fun isGirl(): Boolean {
        return 2 == sex
    }

    fun setToBoy() {
        sex = 1
    }

    fun setToGirl() {
        sex = 2
    }

    /**
     * 计算年龄
     */
    fun getYears(): String {
        return if (this.birthday > 0)
            this.calculateAge(this.birthday).toString() + "周岁"
        else ""

    }

    /**
     * 计算年龄
     */
    fun calculateAge(currentTime: Long): Int {
        if (currentTime == 0L) {
            return 0
        }

        var age: Int
        val cal = Calendar.getInstance()

        val yearNow: Int = cal.get(Calendar.YEAR)  //当前年份
        val monthNow = cal.get(Calendar.MONTH) + 1  //当前月份
        val dayOfMonthNow: Int = cal.get(Calendar.DAY_OF_MONTH) //当前日期

        cal.time = Date(currentTime)
        val yearBirth: Int = cal.get(Calendar.YEAR)
        val monthBirth: Int = cal.get(Calendar.MONTH) + 1
        val dayOfMonthBirth: Int = cal.get(Calendar.DAY_OF_MONTH)

        age = yearNow - yearBirth //计算整岁数
        // calculateAge reads currentTime as the birth instant, and the age drops by one while this
        // year's birthday is still ahead: years 3 apart, with a birth day of 20 and today the 10th
        // of the same month, gives 2.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) age--//当前日期在生日之前，年龄减一
            } else {
                age--//当前月份在生日之前，年龄减一
            }
        }
        // A birth time in the future gives a negative age, which is clamped to 0.
        if (age < 0) {
            age = 0
        }
        return age
    }
}
