/*
 * A base dialog that submits a password change through LoginRepository while a loading dialog
 * covers the wait. The outcome goes both to a short toast and to the optional listener. On success
 * the dialog closes itself; on error it stays open so the user can try again.
 */
package com.ralbetec.jalnoren.account.jalnoren.login

import android.content.Context
import com.jalnoren.net.observer.BaseObserver
import com.ralbetec.jalnoren.account.base.interfaces.IModifyPasswordListener
import com.ralbetec.jalnoren.account.core.base.BaseDialog
import com.ralbetec.jalnoren.account.core.dialog.LoadingDialog
import com.ralbetec.jalnoren.account.core.utils.ToastUtil
import com.ralbetec.jalnoren.account.jalnoren.repository.LoginRepository

/**
 * 修改密码弹窗基类：提交新旧密码，成功后提示并关闭（帐号随之退出，需重新登录），结果告诉监听器（有的话）
 */
abstract class BaseModifyPasswordDialog(context: Context, private val listener: IModifyPasswordListener? = null) :
    BaseDialog(context) {

    private val loadingDialog = LoadingDialog(context)

    fun updatePassword(phone: String, oldPassword: String, newPassword: String) {
        loadingDialog.show("请稍后")
        LoginRepository.updatePassword(phone, oldPassword, newPassword)
            .subscribe(object : BaseObserver<String>() {
                override fun onNext(msg: String) {
                    loadingDialog.dismiss()
                    ToastUtil.showToastShort(msg)
                    listener?.success()
                    dismiss()
                }

                // An error dismisses only the loading dialog, so this dialog keeps showing;
                // e.message may be null, and the toast and the listener then get null.
                override fun onError(e: Throwable) {
                    loadingDialog.dismiss()
                    ToastUtil.showToastShort(e.message)
                    listener?.fail(e.message)
                }
            })
    }
}
