/*
 * A user record in the account responses: identity and sign fields, membership list, babies, and
 * usage and reminder settings. Membership checks scan vip_list by vip_type and is_pay. The nested
 * settings objects start filled, with each reminder status at "0".
 */
package com.ralbetec.jalnoren.account.core.bean.jalnoren

/**
 * 用户信息（手机号帐号）
 */
class UserInfoBean {
    var account_id: String? = null
    var account_sign: String? = null
    var account_sign_type: String? = null
    var phone: String? = null
    var vip_list: MutableList<VipInfoBean>? = null
    var user_baby: MutableList<BabyInfoBean?>? = null
    var setting_type: String? = null
    var time_setting: TimeSetting? = TimeSetting()
    var rest_reminder: RestReminder? = RestReminder()

    /** 第一个宝宝 */
    val babyInfo: BabyInfoBean?
        get() = user_baby?.firstOrNull()

    /**
     * The first entry with vip_type "0"; null when there is none or the list is null.
     */
    val superVipInfo: VipInfoBean?
        get() = vip_list?.firstOrNull { "0" == it.vip_type }

    val isSuperRegularMembers: Boolean
        get() = superVipInfo != null

    /**
     * A null list gives null == true, which is false.
     */
    val isRegularMembers: Boolean
        get() = vip_list?.any { "1" == it.vip_type } == true

    /**
     * True if any membership entry is paid, whatever its type.
     */
    fun isPay(): Boolean = vip_list?.any { it.isPay() } == true

    /**
     * Creates the list on first use and inserts at index 0, so the newest baby becomes the one
     * babyInfo returns.
     */
    fun addBabyInfo(baby: BabyInfoBean) {
        val list = user_baby ?: ArrayList<BabyInfoBean?>().also { user_baby = it }
        list.add(0, baby)
    }

    class TimeSetting {
        var everyday: UseTime? = UseTime()
        var workday: UseTime? = UseTime()
        var weekend: UseTime? = UseTime()
    }

    class UseTime {
        var use_time: String? = null
        var rest_time: String? = null
    }

    class RestReminder {
        var night: Night? = Night()
        var alarm: Alarm? = Alarm()
        var sitting: Sitting? = Sitting()
    }

    class Night {
        var status: String? = "0"
        var getup_time: String? = null
        var sleep_time: String? = null
    }

    class Alarm {
        var status: String? = "0"
        var brush_time: String? = null
        var eat_time: String? = null
        var lunch_time: String? = null
    }

    class Sitting {
        var status: String? = "0"
    }
}
