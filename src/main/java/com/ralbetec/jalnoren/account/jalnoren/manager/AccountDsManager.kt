/*
 * Shares account credentials with other processes through DSUtil and keeps the last value read or
 * written in memory. loadThirdProcessInfo fetches shared data only while no user is logged in and
 * a stored switch is on, and records an analytics event for each outcome. saveThirdProcessInfo
 * writes new credentials and turns that switch off, so later loads return early.
 * cleanThirdProcessInfo overwrites the shared data with an empty string. The getters read the
 * cached bean and fall back to an empty string when there is none.
 */
package com.ralbetec.jalnoren.account.jalnoren.manager

import android.app.Application
import android.text.TextUtils

import com.ralbetec.android.information_sharing.DSUtil
import com.ralbetec.android.information_sharing.bean.InformationShareBean
import com.ralbetec.android.information_sharing.interfaces.IProcessCallBack
import com.ralbetec.jalnoren.account.jalnoren.repository.AccountRepository
import com.ralbetec.jalnoren.account.core.AccountConfig
import com.ralbetec.jalnoren.account.core.utils.SpUtil
import com.ralbetec.jalnoren.base.proxy.AnalysisManager

object AccountDsManager {

    /**
     * Cached share data. It is set by a load's return value or by a save, and cleared by
     * cleanThirdProcessInfo.
     */
    private var informationShareBean: InformationShareBean? = null

    /**
     * SharedPreferences key for the load switch. A missing value counts as true, and a successful
     * save writes false.
     */
    private const val ENABLE_ACCOUNT_EACH_KEY = "ENABLE_ACCOUNT_EACH_KEY"
    /**
     * These three IDs are only passed as event names to AnalysisManager.recordEvent.
     */
    private const val ACCOUNT_EXCHANGE_SUCCESS = "D9770AA6C_0574_46EE_8A24_4BA17A35E28F"
    private const val ACCOUNT_EXCHANGE_FAILURE = "E1170A0B1_9536_49E2_A408_4473198E3390"
    private const val DATA_PARSING_ERROR = "X6333C959_2E4D_D71B_215F_57513013BD69"

    /*
     * 从信息共享中获取数据
     */
    fun loadThirdProcessInfo() {
        // Example: if a user is already logged in, or a save has already set the switch to false,
        // the method returns without calling DSUtil.
        if (AccountRepository.userInfo != null || !SpUtil.getInstance()
                .getBoolean(ENABLE_ACCOUNT_EACH_KEY, true)) {
            return
        }
        // The cache takes the call's return value, while the callback below only records
        // analytics.
        informationShareBean = DSUtil.getDefault().getThirdProcessInfo(context,
            object : IProcessCallBack {
                override fun fetchInfo(fetchStatus: Boolean, dataFromSdcard: Boolean,
                                       packageName: String?, info: String?, srcInfo: String?,
                                       errInfo: String?) {
                    // On success the event says whether the data came from the public directory or
                    // from another app, and names that app's package.
                    if (fetchStatus) {
                        if (dataFromSdcard) {
                            AnalysisManager.recordEvent(ACCOUNT_EXCHANGE_SUCCESS, "公有目录", "")
                        } else {
                            AnalysisManager.recordEvent(ACCOUNT_EXCHANGE_SUCCESS, "其他App",
                                packageName)
                        }
                    } else {
                        // On failure an empty info means no shared data exists, and only one event
                        // is recorded.
                        if (TextUtils.isEmpty(info)) {
                            AnalysisManager.recordEvent(ACCOUNT_EXCHANGE_FAILURE, "没有互通数据",
                                "")
                        } else {
                            // With info present, an empty srcInfo is logged as a parse error with
                            // info. Otherwise errInfo is logged along with srcInfo.
                            if (TextUtils.isEmpty(srcInfo)) {
                                AnalysisManager.recordEvent(ACCOUNT_EXCHANGE_FAILURE, "数据解析异常",
                                    info)
                                AnalysisManager.recordEvent(DATA_PARSING_ERROR, info, "数据解析异常")
                            } else {
                                AnalysisManager.recordEvent(ACCOUNT_EXCHANGE_FAILURE,
                                    "获取数据失败_$errInfo", info)
                                AnalysisManager.recordEvent(DATA_PARSING_ERROR, srcInfo, errInfo)
                            }
                        }
                    }
                }

                override fun saveInfo(processName: String?) {

                }
            })
    }

    /*
     * 将帐号信息保存到信息共享
     */
    fun saveThirdProcessInfo(accountId: String?, accountSignType: String?, accountSign: String?) {
        try {
            val infoBean = InformationShareBean()
            infoBean.accountID = accountId
            infoBean.signType = accountSignType
            infoBean.sign = accountSign
            // The cache is updated before the save, so the getters return the new values even if
            // the save below throws.
            informationShareBean = infoBean
            // If this call throws, the catch skips the switch reset. Loads stay enabled, and the
            // failure event records the id and sign type but not the sign.
            DSUtil.getDefault().saveProcessInfo(context, informationShareBean, null)
            //保存成功才会重置开关
            SpUtil.getInstance().putBoolean(ENABLE_ACCOUNT_EACH_KEY, false)
        } catch (e: Exception) {
            e.printStackTrace()
            AnalysisManager.recordEvent(DATA_PARSING_ERROR,
                "accountId:" + accountId + " accountSignType:" + accountSignType,
                "互通数据保存异常")
        }
    }

    /*
     * 清空信息共享中保存的数据
     */
    fun cleanThirdProcessInfo() {
        try {
            informationShareBean = null
            // This leaves the load switch unchanged, so after an earlier save, loads stay off even
            // once the data is cleared.
            DSUtil.getDefault().saveProcessInfo(context, "", null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This returns an empty string only when nothing is cached. A cached bean with a null field
     * yields null, and the other two getters behave the same way.
     */
    fun getAccountId(): String? {
        informationShareBean?.let {
            return it.accountID
        }
        return ""
    }

    fun getAccountSignType(): String? {
        informationShareBean?.let {
            return it.signType
        }
        return ""
    }

    fun getAccountSign(): String? {
        informationShareBean?.let {
            return it.sign
        }
        return ""
    }

    /**
     * The application is fetched from AccountConfig on each access and is not stored.
     */
    private val context: Application
        get() = AccountConfig.getApp()

}
