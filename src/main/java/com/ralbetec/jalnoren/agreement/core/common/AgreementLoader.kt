/*
 * Delivers agreement page text to an RxJava 1 Observer, choosing a remote fetch when the bean has
 * a URL, the network is active and an SSL API exists, and a local read otherwise. Remote results
 * pass through ResponseObserver, which may cache the body in the files directory at the same path
 * local reads check first, then fills placeholders; an empty body falls back to the local read.
 * The shared subscription field holds only the latest remote request, so each new remote load
 * cancels the one before it.
 */
package com.ralbetec.jalnoren.agreement.core.common

import android.text.TextUtils
import com.ralbetec.jalnoren.agreement.core.bean.AgreementBean
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.jalnoren.utils.NetUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import rx.Observer

object AgreementLoader {
    private var subscription: Disposable? = null

    private fun resolveAssetPath(path: String): String = when {
        path.startsWith(AgreementFiles.ASSET_URL_PREFIX + AgreementFiles.WEB_DIR) -> {
            AgreementFiles.getFilesDirPath() + AgreementFiles.WEB_DIR +
                path.replace(AgreementFiles.ASSET_URL_PREFIX + AgreementFiles.WEB_DIR, "")
        }
        path.startsWith(AgreementFiles.ASSET_URL_PREFIX) -> {
            AgreementFiles.getFilesDirPath() + AgreementFiles.WEB_DIR +
                path.replace(AgreementFiles.ASSET_URL_PREFIX, "")
        }
        else -> path
    }

    /**
     * Disposes the previous request so that only the latest load delivers a remote result. load
     * has already checked the url and the API for null.
     */
    private fun loadRemote(info: AgreementBean, observer: Observer<String>) {
        if (subscription != null && !subscription!!.isDisposed) {
            subscription!!.dispose()
        }
        val urlValue = info.getUrl()!!

        AgreementApiProvider.getSslApi()!!.fetchPage(urlValue)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResponseObserver(observer, info))
    }

    private fun loadLocal(info: AgreementBean, observer: Observer<String>) {
        val path = info.getPath()
        if (!path.isNullOrEmpty()) {
            val content = when {
                // Same mapping as resolveAssetPath, so a copy cached by ResponseObserver is read
                // before the bundled asset.
                path.startsWith("file:///android_asset/") -> {
                    val filePath = path.replace(
                        "file:///android_asset/",
                        if (path.startsWith(AgreementFiles.ASSET_URL_PREFIX + AgreementFiles.WEB_DIR)) {
                            AgreementFiles.getFilesDirPath()
                        } else {
                            AgreementFiles.getFilesDirPath() + AgreementFiles.WEB_DIR
                        }
                    )
                    if (AgreementFiles.fileExists(filePath)) {
                        AgreementFiles.readFile(filePath)
                    } else {
                        // 回退到从 assets 目录读取
                        val assetPath = path.replace("file:///android_asset/", "")
                        AgreementFiles.readAssetFile(assetPath)
                    }
                }
                else -> AgreementFiles.readFile(path)
            }
            // Null or empty content from any source is reported as an error, and onCompleted
            // follows in every case.
            if (!content.isNullOrEmpty()) {
                observer.onNext(AgreementFiles.fillPlaceholders(content, info))
            } else {
                observer.onError(Throwable("load local fail,path is empty"))
            }
        } else {
            observer.onError(Throwable("load local fail,path is empty"))
        }
        observer.onCompleted()
    }

    /**
     * The choice is made on each call, so a missing SSL API or no network falls back to local
     * content without an error.
     */
    fun load(info: AgreementBean, observer: Observer<String>) {
        val url = info.getUrl()
        
        if (url.isNullOrEmpty() || !NetUtil.isNetActive() || AgreementApiProvider.getSslApi() == null) {
            loadLocal(info, observer)
        } else {
            loadRemote(info, observer)
        }
    }

    class ResponseObserver(
        private val mObserver: Observer<String>,
        private val mInfoBean: AgreementBean
    ) : io.reactivex.Observer<ResponseBody> {
        /**
         * Stored so the next loadRemote can dispose this request.
         */
        override fun onSubscribe(d: Disposable) {
            subscription = d
        }

        override fun onComplete() {}

        override fun onNext(responseBody: ResponseBody) {
            val content = responseBody.string()
            // 缓存文件
            if (mInfoBean.isCache() && !TextUtils.isEmpty(mInfoBean.getPath()) && !TextUtils.isEmpty(content)) {
                AgreementFiles.writeFile(
                    resolveAssetPath(mInfoBean.getPath()!!),
                    content.toByteArray(Charsets.UTF_8)
                )
            }
            if (!TextUtils.isEmpty(content)) {
                mObserver.onNext(AgreementFiles.fillPlaceholders(content, mInfoBean))
                mObserver.onCompleted()
            } else {
                // 若在线文本获取错误,直接读取本地存储接口
                loadLocal(mInfoBean, mObserver)
            }
        }

        /**
         * Network errors are passed on with no local fallback, unlike an empty body.
         */
        override fun onError(e: Throwable) {
            LogUtil.e("[agreement]", e.message)
            mObserver.onError(e)
            mObserver.onCompleted()
        }
    }
}
