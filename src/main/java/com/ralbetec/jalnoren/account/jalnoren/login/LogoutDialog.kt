/*
 * A confirm dialog for logging out. Back just closes it. Confirm posts the logout request through
 * LoginRepository and closes the dialog at once, without waiting for the answer, which later
 * arrives as a short toast.
 */
package com.ralbetec.jalnoren.account.jalnoren.login

import android.content.Context
import android.view.View
import com.jalnoren.net.observer.BaseObserver
import com.ralbetec.jalnoren.account.core.base.BaseDialog
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import com.ralbetec.jalnoren.account.core.utils.ToastUtil
import com.ralbetec.jalnoren.account.jalnoren.R
import com.ralbetec.jalnoren.account.jalnoren.repository.LoginRepository

/**
 * 手机号帐号的退出登录确认弹窗
 */
class LogoutDialog(context: Context) : BaseDialog(context), View.OnClickListener {

    override fun setContentViewResID(): Int = R.layout.account_overseas_dialog_logout

    override fun initViews() {
        findViewById<View>(R.id.tvBack).setOnClickListener(this)
        findViewById<View>(R.id.tvConfirm).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // When CommonUtil.isFastDoubleClick reports a repeated tap, the click is ignored entirely:
        // the dialog stays open and no second logout request is sent.
        if (CommonUtil.isFastDoubleClick()) {
            return
        }
        if (v.id == R.id.tvConfirm) {
            LoginRepository.postLogout().subscribe(object : BaseObserver<String>() {
                override fun onNext(msg: String) {
                    ToastUtil.showToastShort(msg)
                }
            })
        }
        dismiss()
    }
}
