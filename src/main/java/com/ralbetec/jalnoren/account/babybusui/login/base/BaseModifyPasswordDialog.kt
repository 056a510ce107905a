package com.ralbetec.jalnoren.account.babybusui.login.base

import android.content.Context
import com.jalnoren.net.observer.BaseObserver
import com.ralbetec.jalnoren.account.base.interfaces.IModifyPasswordListener
import com.ralbetec.jalnoren.account.core.base.BaseDialog
import com.ralbetec.jalnoren.account.core.dialog.LoadingDialog
import com.ralbetec.jalnoren.account.core.utils.ToastUtil
import com.ralbetec.jalnoren.account.jalnoren.repository.LoginRepository

/**
 * 样式修改密码弹窗的基类：提交新旧密码，把结果告诉监听器；成功时关闭
 */
abstract class BaseModifyPasswordDialog(context: Context, private val listener: IModifyPasswordListener?) :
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

                override fun onError(e: Throwable) {
                    loadingDialog.dismiss()
                    ToastUtil.showToastShort(e.message)
                    listener?.fail(e.message)
                }
            })
    }
}
