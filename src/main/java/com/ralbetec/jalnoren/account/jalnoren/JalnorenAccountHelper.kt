package com.ralbetec.jalnoren.account.jalnoren

import android.app.Activity
import com.ralbetec.android.base.ModuleExistException
import com.ralbetec.jalnoren.account.jalnoren.interfaces.IAccountListener
import com.ralbetec.jalnoren.analysis.core.AnalysisManagerImpl
import com.ralbetec.jalnoren.base.ModuleManager
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager

object JalnorenAccountHelper {

	/**
	 * 注册账号模块
	 */
	@Throws(ModuleExistException::class)
	fun init() {
		// Registered under the fixed name "jalnorenAccount". init declares ModuleExistException, so
		// callers must handle it.
		ModuleManager.addModule("jalnorenAccount", JalnorenAccountModule())
	}

	/**
	 * 设置账号回调监听
	 * @param accountLintener
	 */
	fun setAccountLintener(accountLintener: IAccountListener) {
		JalnorenAccountCallback.setAccountListener(accountLintener)
	}

	/**
	 * @Title: toUserAgreementTitle
	 * @Description: 用户协议
	 * @param activity
	 * @return 是否显示成功
	 */
	fun toUserAgreementTitle(activity:Activity?):Boolean{
		// The analytics view event is sent only when show() reports success. The same boolean is
		// returned either way, and a null activity is passed through to show().
		return if (AgreementManager.get().showAgreement(2)
				.asTitleView().setScreenLandscape().show(activity)){
			AnalysisManagerImpl.getInstance().aiolos().viewActivating("用户协议")
			true
		}else{
			false
		}
	}

	/**
	 * @Title: toPrivacyAgreementTitle
	 * @Description: 隐私政策
	 * @param activity
	 * @return 是否显示成功
	 */
	fun toPrivacyAgreementTitle(activity:Activity?):Boolean{
		// Same flow as toUserAgreementTitle with agreement 1. The builder calls are chained in the
		// other order.
		return if (AgreementManager.get().showAgreement(1)
				.setScreenLandscape().asTitleView().show(activity)){
			AnalysisManagerImpl.getInstance().aiolos().viewActivating("隐私政策页面")
			true
		}else{
			false
		}
	}
}
