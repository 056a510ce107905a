/*
 * Base dialog for subclasses that call showLoading and hideLoading around requests. It keeps one
 * lazily created LoadingDialog, and both methods post their work through HandlerUtil instead of
 * running it inline.
 */
package com.ralbetec.jalnoren.account.babybusui.overseas.widget

import android.content.Context

import com.ralbetec.jalnoren.account.core.base.BaseDialog
import com.ralbetec.jalnoren.account.core.dialog.LoadingDialog
import com.ralbetec.jalnoren.utils.HandlerUtil

/**
 * 请求Dialog
 *
 */
abstract class BaseRequestDialog(context: Context) : BaseDialog(context) {

    /**
     * Created on the first showLoading and reused afterwards. Until then it is null, so
     * hideLoading does nothing.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * 显示loading
     */
    protected fun showLoading(msg: String? = null) {
        HandlerUtil.post(object : Runnable {
            override fun run() {
                if (null == loadingDialog) {
                    loadingDialog = LoadingDialog(context)
                }
                // msg may be null and is passed on unchanged.
                loadingDialog!!.show(msg)
            }

        })
    }

    /**
     * 隐藏loading
     */
    protected fun hideLoading() {
        HandlerUtil.post(object : Runnable {
            override fun run() {
                if (null != loadingDialog && loadingDialog!!.isShowing) {
                    loadingDialog!!.dismiss()
                }

            }

        })
    }
}
