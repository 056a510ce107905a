/*
 * Saves one downloaded agreement page to local storage. onNext picks a file under the files dir's
 * web folder and two preference keys from the protocol's type. It writes the response body to that
 * file, stores the protocol as JSON under the info key and sets the update flag. ProtocolManager
 * later compares the saved JSON's id with the server's and reads the flag to mark the page as
 * updated.
 */
package com.ralbetec.jalnoren.agreement.core.manager

import android.text.TextUtils
import com.google.gson.Gson
import com.ralbetec.jalnoren.agreement.core.bean.ProtocolInfoBean
import com.ralbetec.jalnoren.agreement.core.common.AgreementFiles
import com.ralbetec.jalnoren.agreement.core.common.AgreementSp
import com.ralbetec.jalnoren.base.proxy.LogUtil
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import okhttp3.ResponseBody

internal class ProtocolDownloadObserver(private val protocol: ProtocolInfoBean) : Observer<ResponseBody> {

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: ResponseBody) {
        var filePath: String?
        var updateKey: String?
        var infoKey: String?
        when {
            TextUtils.equals("1", protocol.type) -> {
                filePath = AgreementFiles.getFilesDirPath() + "web/privacy_agreement.html"
                updateKey = "PROTOCOL_UPDATE_PRIVACY"
                infoKey = "PROTOCOL_INFO_PRIVACY"
            }
            TextUtils.equals("2", protocol.type) -> {
                filePath = AgreementFiles.getFilesDirPath() + "web/user_agreement.html"
                updateKey = "PROTOCOL_UPDATE_USER"
                infoKey = "PROTOCOL_INFO_USER"
            }
            else -> {
                filePath = null
                updateKey = null
                infoKey = null
            }
        }
        // Only types "1" and "2" set filePath; any other type leaves all three values null, so
        // nothing is written and the non-null assertions below are reached only with keys set.
        if (!TextUtils.isEmpty(filePath)) {
            AgreementFiles.writeFile(filePath!!, t.string().toByteArray())
            AgreementSp.putString(infoKey!!, Gson().toJson(protocol))
            AgreementSp.putBoolean(updateKey!!, true)
        }
    }

    /**
     * Failures are only logged. The saved id is unchanged, so the next dispatch tries the
     * download again.
     */
    override fun onError(e: Throwable) {
        LogUtil.e("[agreement]", e.message)
    }

    override fun onComplete() {}
}
