package com.ralbetec.jalnoren.account.babybusui.overseas.callback

/**
 * 验证码发送回调
 *
 */
interface SendCodeCallback {

    /**
     * 获取输入的邮箱地址
     * @return 邮箱地址
     */
    fun getEmailAddress(): String

    /**
     * 开始发送验证码
     */
    fun onStartSend()

    /**
     * 验证码发送失败
     * @param errMsg 失败原因
     */
    fun onSendFail(errMsg: String?)

}
