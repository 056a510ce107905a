package com.jalnoren.plugin.parentcenter.ui.presenter

import com.jalnoren.bean.BaseRespBean
import com.jalnoren.plugin.parentcenter.api.ParentServiceHolder
import com.jalnoren.plugin.parentcenter.base.BasePresenter
import com.jalnoren.plugin.parentcenter.bean.VideoZipBean
import com.jalnoren.plugin.parentcenter.common.VideoZipHelper
import com.jalnoren.plugin.parentcenter.ui.view.DownloadView
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Asks the server for the baby-alarm video zip (v2/Feedback/get_zip_address); the first entry is
 * saved as the zip info (VideoZipHelper) and handed to the dialog to download.
 */
class DownloadPresenter(downloadView: DownloadView) : BasePresenter<DownloadView>() {

    init {
        // the dialog creates its presenter while it is being shown, after show() attached nothing
        view = downloadView
    }

    fun requestVideoZip() {
        addSubscription(ParentServiceHolder.getService().getZipAddress()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseRespBean<List<VideoZipBean>>> {
                override fun onCompleted() {}

                override fun onError(e: Throwable) {
                    view?.showError(e.message ?: "")
                }

                override fun onNext(resp: BaseRespBean<List<VideoZipBean>>?) {
                    val bean = resp?.data?.firstOrNull()
                    if (resp == null || !resp.isSuccess) {
                        view?.showError(resp?.info ?: "")
                    } else if (bean == null) {
                        view?.onEmptyState()
                    } else {
                        VideoZipHelper.setZipBean(bean)
                        view?.showVideo(bean)
                    }
                }
            }))
    }
}
