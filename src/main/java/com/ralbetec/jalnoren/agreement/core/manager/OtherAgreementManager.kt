/*
 * Adds a pay agreement (type 3) and passes types 1 and 2 straight to NormalAgreementManager. For
 * type 3 the local location is the files directory plus gamecenter/agreement/pay, and the page
 * also carries the agreement content URL from UrlUtil.
 */
package com.ralbetec.jalnoren.agreement.core.manager

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.ralbetec.jalnoren.agreement.core.bean.AgreementInfoBean
import com.ralbetec.jalnoren.agreement.core.common.AgreementHelper
import com.ralbetec.jalnoren.agreement.core.common.FileUtil
import com.ralbetec.jalnoren.agreement.core.common.UrlUtil
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager.Builder

/**
 * 功能：其他协议管理（含付费协议）
 */
object OtherAgreementManager : IAgreementManager {

    private const val payAgreementPath = "gamecenter/agreement/pay"

    override fun getAgreementText(context: Context, agreementType: Int): String {
        return when(agreementType){
            1, 2 -> {
                NormalAgreementManager.getAgreementText(context, agreementType)
            }
            3 -> resolvePayAgreementPath(context)
            else -> ""
        }
    }

    /**
     * Types 1 and 2 return whatever NormalAgreementManager returns. Type 3 always opens a page,
     * even with no local pay file, because buildPayAgreement never returns null. Any other type
     * returns false.
     */
    override fun showAgreement(activity: Activity, builder: Builder): Boolean {
        if(builder.agreementType == 1 || builder.agreementType == 2){
            return NormalAgreementManager.showAgreement(activity, builder)
        }
        val agreementInfoBean: AgreementInfoBean? =
            when(builder.agreementType){
                3 -> buildPayAgreement(activity, builder)
                else -> null
            }
        agreementInfoBean?.let {
            AgreementHelper.jumpToAgreementPage(activity, agreementInfoBean)
            return true
        }
        return false
    }

    /**
     * Forces view type 0 and sets path and h5url regardless of what the builder held and whether
     * the local file exists.
     */
    private fun buildPayAgreement(context: Context, builder: Builder): AgreementInfoBean {
        return AgreementInfoBean(builder).also {
            it.viewType = 0
            if(TextUtils.isEmpty(it.title)){
                it.title = "付费协议"
            }
            it.h5url = UrlUtil.agreementUrl()
            it.path = FileUtil.getFilesDirPath(context) + payAgreementPath
        }
    }

    /**
     * Returns the path only when the file exists, otherwise an empty string, matching the
     * empty-means-missing result of NormalAgreementManager.
     */
    private fun resolvePayAgreementPath(context: Context): String {
        val filePath = FileUtil.getFilesDirPath(context) + payAgreementPath
        if(FileUtil.fileExists(filePath)){
            return filePath
        }
        return ""
    }
}
