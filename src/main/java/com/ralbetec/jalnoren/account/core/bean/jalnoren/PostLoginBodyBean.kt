/*
 * Fills a login request body in place. login, smsLogin and thirdLogin each set their own fields,
 * then hand off to device, which sets the three device fields and returns the same instance so the
 * call can sit inside a request expression.
 */
package com.ralbetec.jalnoren.account.core.bean.jalnoren

/**
 * Body of User/login: the device, then a password login, an SMS code login or a third-party login.
 */
class PostLoginBodyBean {
    var device_id: String? = null
    var platform: String? = null
    var device_model: String? = null
    var phone: String? = null
    var password: String? = null
    var code: String? = null
    var third: PostLoginThirdLoginBodyBean? = null

    /**
     * Only the three builders call this; returning this lets each builder end with it.
     */
    private fun device(deviceId: String?, platform: String?, deviceModel: String?): PostLoginBodyBean {
        device_id = deviceId
        this.platform = platform
        device_model = deviceModel
        return this
    }

    /**
     * Nothing clears fields set earlier, so calling a second builder on the same instance sends
     * both sets of credentials.
     */
    fun login(deviceId: String?, platform: String?, deviceModel: String?, phone: String?, password: String?): PostLoginBodyBean {
        this.phone = phone
        this.password = password
        return device(deviceId, platform, deviceModel)
    }

    fun smsLogin(deviceId: String?, platform: String?, deviceModel: String?, phone: String?, code: String?): PostLoginBodyBean {
        this.phone = phone
        this.code = code
        return device(deviceId, platform, deviceModel)
    }

    fun thirdLogin(deviceId: String?, platform: String?, deviceModel: String?, third: PostLoginThirdLoginBodyBean): PostLoginBodyBean {
        this.third = third
        return device(deviceId, platform, deviceModel)
    }
}
