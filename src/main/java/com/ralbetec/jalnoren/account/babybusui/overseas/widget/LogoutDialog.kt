/*
 * Asks the user to confirm logging out, with a back button and a confirm button. Confirm calls
 * RequestHelper.logout. Its callback overrides run LogoutCallback's own handling through super
 * first, then drive this dialog's loading view, pass the outcome to the optional listener and
 * close the dialog.
 */
package com.ralbetec.jalnoren.account.babybusui.overseas.widget

import android.content.Context
import android.view.View
import com.ralbetec.jalnoren.account.jalnoren.repository.callback.LogoutCallback
import com.ralbetec.jalnoren.account.babybusui.overseas.R
import com.ralbetec.jalnoren.account.babybusui.overseas.helper.AnalyticsHelper
import com.ralbetec.jalnoren.account.babybusui.overseas.helper.RequestHelper
import com.ralbetec.jalnoren.account.base.interfaces.ILogoutListener
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import com.ralbetec.jalnoren.network.bean.ErrorEntity
import com.superdo.magina.autolayout.widget.AutoTextView

/**
 * 退出登录弹窗
 */
class LogoutDialog(context: Context, private val listener: ILogoutListener?) :
    BaseRequestDialog(
        context
    ), View.OnClickListener {
    override fun setContentViewResID(): Int {
        return R.layout.account_overseas_dialog_logout
    }

    override fun initViews() {
        findViewById<AutoTextView>(R.id.tvBack).setOnClickListener(this)
        findViewById<AutoTextView>(R.id.tvConfirm).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Taps inside the double-click window are ignored, so a quick second tap cannot start a
        // second logout request.
        if (CommonUtil.isFastDoubleClick()) {
            return
        }
        // The clicked view is matched by comparing it to the views found by id, because one
        // listener serves both buttons.
        if (v == findViewById<AutoTextView?>(R.id.tvBack)) {
            dismiss()
        } else if (v == findViewById<AutoTextView?>(R.id.tvConfirm)) {
            RequestHelper.logout(object : LogoutCallback() {
                override fun showLoadingDialog() {
                    super.showLoadingDialog()
                    showLoading()
                }

                override fun hideLoadingDialog() {
                    super.hideLoadingDialog()
                    hideLoading()
                }

                // The success and error paths both hide the loading view and dismiss, so the
                // dialog closes however the request ends; with a null listener only the dialog
                // closes.
                override fun logoutSuccess() {
                    super.logoutSuccess()
                    hideLoading()
                    if (listener != null) {
                        listener.success()
                    }
                    dismiss()
                }

                // The listener receives only errMsg, not the whole ErrorEntity.
                override fun fullErrorInfo(errorEntity: ErrorEntity) {
                    super.fullErrorInfo(errorEntity)
                    hideLoading()
                    if (listener != null) {
                        listener.fail(errorEntity.errMsg)
                    }
                    dismiss()
                }

                // The logout analytics event is sent from onAfter, not from the success or error
                // override.
                override fun onAfter() {
                    super.onAfter()
                    AnalyticsHelper.sendLogoutEvent()
                }
            })
        }
    }
}
