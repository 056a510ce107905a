/*
 * Singleton implementing IJalnorenAccountModule as a thin facade. Reads and most actions go
 * straight to AccountRepository, and the coupon request goes to LoginRepository. The two one-shot
 * flags are read from JalnorenAccountConfig. Member status comes from JalnorenAccountManager's
 * user info. Each dialog method builds and shows a fresh dialog. No state is kept here, so every
 * answer reflects whatever those objects hold at the time of the call.
 */
package com.ralbetec.jalnoren.account.jalnoren

import android.content.Context
import com.ralbetec.jalnoren.account.jalnoren.login.Login
import com.ralbetec.jalnoren.account.jalnoren.login.LogoutDialog
import com.ralbetec.jalnoren.account.jalnoren.login.member.MemberChangePhoneCheckDialog
import com.ralbetec.jalnoren.account.jalnoren.login.member.MemberModifyPasswordDialog
import com.ralbetec.jalnoren.account.jalnoren.login.member.MemberSetupPasswordDialog
import com.ralbetec.jalnoren.account.jalnoren.login.normal.ChangePhoneCheckDialog
import com.ralbetec.jalnoren.account.jalnoren.repository.AccountRepository
import com.ralbetec.jalnoren.account.jalnoren.repository.LoginRepository
import com.ralbetec.jalnoren.account.core.bean.jalnoren.BabyInfoBean
import com.ralbetec.jalnoren.account.core.bean.jalnoren.InAppOrderBean
import com.ralbetec.jalnoren.account.core.bean.jalnoren.ThirdBindInfoBean
import com.ralbetec.jalnoren.account.core.bean.jalnoren.UcenterBean
import com.ralbetec.jalnoren.account.core.bean.jalnoren.UserInfoBean
import com.ralbetec.jalnoren.account.core.interfaces.IJalnorenAccountModule
import com.ralbetec.jalnoren.account.core.interfaces.ICheckUserCallback
import com.ralbetec.jalnoren.account.core.manager.JalnorenAccountManager
import com.ralbetec.jalnoren.account.base.base.BaseLogin

/**
 * @Description 账号服务
 */
object JalnorenAccountImpl : IJalnorenAccountModule {
	// 获取账号id
	override fun getAccountId(): String? {
		// Identity and sign values are read from the repository on each call and may be null.
		// Nothing is cached in this object.
		return AccountRepository.accountId
	}

	override fun getAccountSignType(): String? {
		return AccountRepository.accountSignType
	}

	override fun getAccountSign(): String? {
		return AccountRepository.accountSign
	}

	override fun getUserInfo(): UserInfoBean? {
		return AccountRepository.userInfo
	}

	override fun getBabyInfo(): BabyInfoBean? {
		return AccountRepository.babyInfo
	}

	override fun getUcenter(): UcenterBean? {
		return AccountRepository.ucenter
	}

	override fun getThirdBindInfo(): ThirdBindInfoBean? {
		return AccountRepository.bindInfo
	}

	/**
	 * Returns the repository's own nullable mutable list as it stands.
	 */
	override fun getInAppOrders(): MutableList<InAppOrderBean>? {
		return AccountRepository.inAppOrders
	}

	override fun updateBabyInfo(baby: BabyInfoBean) {
		AccountRepository.updateBabyInfo(baby)
	}

	/**
	 * This is the only action routed to LoginRepository; the other writes go to AccountRepository.
	 */
	override fun gainCoupon() {
		LoginRepository.gainCoupon()
	}

	/**
	 * Setter paired with isUpdateUserInfo below. Both read and write the same repository state.
	 */
	override fun updateUserInfoVar(isUpdate: Boolean) {
		AccountRepository.updateUserInfoVar(isUpdate)
	}

	override fun isUpdateUserInfo(): Boolean {
		return AccountRepository.isUpdateUserInfo()
	}

	override fun initAccountData() {
		AccountRepository.initAccountData()
	}

	override fun clearUserData() {
		AccountRepository.clearUserData()
	}

	/**
	 * Login state is read from the repository property, not from JalnorenAccountManager as
	 * isMembers does.
	 */
	override fun isLogin(): Boolean {
		return AccountRepository.isLogin
	}

	override fun getUserInfoJson(): String? {
		return AccountRepository.userInfoJson
	}

	override fun getLoginInfoJson(): String? {
		return AccountRepository.loginInfoJson
	}

	override fun isMembers(): Boolean {
		// Null user info makes run return null, and null == true is false. Otherwise either
		// membership kind is enough: regular false and super-regular true gives true.
		return JalnorenAccountManager.get().userInfo?.run {
				this.isRegularMembers || this.isSuperRegularMembers
		} == true
	}

	override fun updateUserAndCheckUser() {
		AccountRepository.updateUserAndCheckUser()
	}

	/**
	 * Retries use JalnorenAccountConfig's MAX_CHECKUSER_COUNT and CHECKUSER_DELAYED constants only
	 * if the repository reads them; this method just delegates.
	 */
	override fun checkUserThreeTimes() {
		AccountRepository.checkUserThreeTimes()
	}

	/**
	 * The callback is passed on unchanged, including null, to postCheckUser.
	 */
	override fun checkUser(callback: ICheckUserCallback?) {
		AccountRepository.postCheckUser(callback)
	}

	override fun updateUser() {
		AccountRepository.updateUser()
	}

	override fun logout() {
		AccountRepository.logout()
	}

	/**
	 * Both flags delegate to JalnorenAccountConfig. With cleanState true, a stored true is cleared
	 * after it is read, so only the first such call sees it.
	 */
	override fun isLogHasExpired(cleanState: Boolean): Boolean {
		return JalnorenAccountConfig.isLogHasExpired(cleanState)
	}

	override fun isAccountEach(cleanState: Boolean): Boolean {
		return JalnorenAccountConfig.isAccountEach(cleanState)
	}

	/**
	 * A new Login is built on every call.
	 */
	override fun login(): BaseLogin {
		return Login()
	}

	/**
	 * Despite the get prefix, each dialog method returns nothing. It builds a new dialog from the
	 * given context and shows it immediately, so repeated calls open separate dialogs.
	 */
	override fun getLogoutDialog(context: Context) {
		LogoutDialog(context).show()
	}

	override fun getModifyPasswordDialog(context: Context) {
		MemberModifyPasswordDialog(context).show()
	}

	override fun getSetupPasswordDialog(context: Context) {
		MemberSetupPasswordDialog(context).show()
	}

	/**
	 * The phone-change flow uses ChangePhoneCheckDialog here. The member version below uses
	 * MemberChangePhoneCheckDialog.
	 */
	override fun getChangePhoneDialog(context: Context) {
		ChangePhoneCheckDialog(context).show()
	}

	override fun getMemberModifyPasswordDialog(context: Context) {
		MemberModifyPasswordDialog(context).show()
	}

	override fun getMemberSetupPasswordDialog(context: Context) {
		MemberSetupPasswordDialog(context).show()
	}

	override fun getMemberChangePhoneDialog(context: Context) {
		MemberChangePhoneCheckDialog(context).show()
	}

}
