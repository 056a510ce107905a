/*
 * Shows the parent center's account screen, with rows to close it, set or change the login
 * password, change the bound phone number, or log out. Each row's click opens the matching dialog
 * from JalnorenAccountManager and records a show event with ParentAnalysis. While resumed, the
 * fragment listens on the RxBus "LOGIN" channel, registering in onResume and unregistering in
 * onPause. A false login event, or finding no logged-in user on resume, hands control to the
 * listener through navigateToLogin; a true event refreshes the password row label.
 */
package com.jalnoren.plugin.parentcenter.ui.fragment

import android.os.Bundle
import android.view.View
import com.jalnoren.plugin.parentcenter.base.BaseFragment
import com.jalnoren.plugin.parentcenter.base.BasePresenter2
import com.jalnoren.plugin.parentcenter.common.CommonUtil2
import com.jalnoren.plugin.parentcenter.databinding.FragmentAccountManagerBinding
import com.jalnoren.plugin.parentcenter.analysis.ParentAnalysis
import com.jalnoren.plugin.parentcenter.interfaces.FragmentLoadListener
import com.jalnoren.plugin.parentcenter.interfaces.view.ParentCenterView
import com.ralbetec.jalnoren.account.base.AccountManager
import com.ralbetec.jalnoren.account.core.manager.JalnorenAccountManager
import com.ralbetec.jalnoren.utils.RxBus
import rx.Observable

// 账号管理
class AccountManagerFragment : BaseFragment<ParentCenterView, BasePresenter2<ParentCenterView>>(),
        View.OnClickListener {

    private val binding: FragmentAccountManagerBinding by lazy { FragmentAccountManagerBinding.inflate(layoutInflater) }
    var listener: FragmentLoadListener? = null
    /**
     * Kept so onPause can unregister the same observable that onResume registered; it stays null
     * until the first resume.
     */
    private var loginSubscription: Observable<Boolean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setRootView(binding.root)
    }

    override fun onPause() {
        super.onPause()
        if (null != loginSubscription)
        //取消监听登录
            RxBus.get().unregister("LOGIN", loginSubscription)
    }

    override fun onResume() {
        super.onResume()
        // Registering again on every resume replaces the registration removed in onPause.
        loginSubscription = RxBus.get().register("LOGIN", Boolean::class.java)
        loginSubscription?.subscribe {
            if (!it) {
                //跳转登录
                navigateToLogin()
            } else {
                updatePasswordText()
            }
        }
        // This check runs on each resume as well as through the event, so a user who is already
        // logged out when the screen returns is also sent to login.
        if (!AccountManager.getUserData().isLogin()) {
            //跳转登录
            navigateToLogin()
        }
        ParentAnalysis.recordClick()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun initEvents() {
        updatePasswordText()
        // The empty listener makes the root clickable, so taps on blank space are consumed here
        // instead of reaching views below.
        binding.rootLayout.setOnClickListener { }
        binding.relClose.setOnClickListener(this)
        binding.tvLogout.setOnClickListener(this)
        binding.relSetPwd.setOnClickListener(this)
        binding.relChangePhone.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Rapid repeat taps return here before any dialog opens.
        if (CommonUtil2.isFastClick()) return
        if (v == binding.relClose) {
            //跳转登录
            navigateToLogin()
        } else if (v == binding.relSetPwd) {
            // 设置密码
            showPasswordDialog()
        } else if (v == binding.relChangePhone) {
            // 更换手机号
            JalnorenAccountManager.get().getChangePhoneDialog(requireContext())
            ParentAnalysis.recordShow("更改绑定手机号")
        } else if (v == binding.tvLogout) {
            // 退出登录
            JalnorenAccountManager.get().getLogoutDialog(requireContext())
            ParentAnalysis.recordShow("退出登录")
        }
    }

    /**
     * 更改密码文字
     */
    private fun updatePasswordText() {
        val ucenter = JalnorenAccountManager.get().ucenter
        // A null ucenter counts as having no password, so the row offers setup; showPasswordDialog
        // uses the same test, which keeps the label and the dialog it opens in step.
        if (ucenter != null && ucenter.isPassword) {
            binding.tvSetPwd.text = "更改登录密码"
        } else {
            binding.tvSetPwd.text = "设置登录密码"
        }
    }

    /**
     * 显示密码弹窗
     */
    private fun showPasswordDialog() {
        val ucenter = JalnorenAccountManager.get().ucenter
        if (ucenter != null && ucenter.isPassword) {
            //修改密码
            JalnorenAccountManager.get().getModifyPasswordDialog(requireContext())
            ParentAnalysis.recordShow("修改密码")
        } else {
            //设置密码
            JalnorenAccountManager.get().getSetupPasswordDialog(requireContext())
            ParentAnalysis.recordShow("设置密码")
        }
    }

    override fun createPresenter(): BasePresenter2<ParentCenterView>? {
        return null
    }

    /**
     * 跳转到登录
     */
    private fun navigateToLogin() {
        // Does nothing when no listener has been set.
        listener?.onFragmentReady(this)
    }

}
