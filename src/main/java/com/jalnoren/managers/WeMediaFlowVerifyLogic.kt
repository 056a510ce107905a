/*
 * Tracks whether traffic verification is shown, using three flags. isShowFlowVerify is the value
 * for the current run. spIsShowFlowVerify is read from SpUtil once, when the object loads, and is
 * written back whenever it changes. isShowFlowVerifySetting is saved on every assignment.
 * flowVerifySucceed copies the saved flag into the current-run flag, unless checkDownloadMarket
 * returns true.
 */
package com.jalnoren.managers

import com.jalnoren.utils.BusinessMarketUtil
import com.jalnoren.utils.SpUtil

/**
 * @desc: 自媒体渠道的流量验证逻辑
 */
object WeMediaFlowVerifyLogic {

    private const val SP_KEY_IS_SHOW_FLOW_VERIFY = "SP_KEY_IS_SHOW_FLOW_VERIFY"
    private const val SP_KEY_IS_SHOW_FLOW_REMIND_SETTING = "SP_KEY_IS_SHOW_FLOW_REMIND_SETTING"

    /**
     * @desc: 运行时流量开关，用类内部参数记录，在退出时修改
     */
    var isShowFlowVerify: Boolean = true

    /**
     * @desc: 获取SP中记录的流量开关
     */
    private var spIsShowFlowVerify: Boolean =
        SpUtil.getInstance().getBoolean(SP_KEY_IS_SHOW_FLOW_VERIFY, true)

    /**
     * @desc: 设置项中的流量提醒开关，修改时同步保存到SP
     */
    var isShowFlowVerifySetting: Boolean =
        SpUtil.getInstance().getBoolean(SP_KEY_IS_SHOW_FLOW_REMIND_SETTING, true)
        set(isShow) {
            field = isShow
            SpUtil.getInstance().putBoolean(SP_KEY_IS_SHOW_FLOW_REMIND_SETTING, isShow)
        }

    /**
     * @desc: 记录流量验证开关，等待退出时使用
     */
    private fun setSpIsShowFlowVerify(isShow: Boolean) {
        spIsShowFlowVerify = isShow
        SpUtil.getInstance().putBoolean(SP_KEY_IS_SHOW_FLOW_VERIFY, spIsShowFlowVerify)
    }

    /**
     * @desc: 流量验证通过后更新运行时开关
     */
    fun flowVerifySucceed() {
        isShowFlowVerify = if (BusinessMarketUtil.checkDownloadMarket()) {//巴士市场屏蔽流量验证
            false
        } else {
            // Reflects the value loaded at startup or the last flowVerifySettingComplete call.
            spIsShowFlowVerify
        }
    }

    /**
     * @desc: 退出时改当次流量开关
     */
    fun flowVerifySettingComplete(isShow: Boolean) {
        setSpIsShowFlowVerify(isShow)
        // Saves the choice for later runs and also applies it to the current run.
        isShowFlowVerify = isShow
    }
}
