/*
 * Holds account constants and two persisted one-shot flags stored through SpUtil. Each flag has a
 * setter and a reader. A reader returns false when nothing has been stored. With cleanState true,
 * a reader resets a stored true, so the first such call consumes the signal.
 */
package com.ralbetec.jalnoren.account.jalnoren

import com.ralbetec.jalnoren.account.core.utils.SpUtil

object JalnorenAccountConfig {

	   /**
        * 平台号
        */
	const val platform = "2"

       // 时间
	const val CHECKUSER_DELAYED = 1000L

      //最大查询次数
	const val MAX_CHECKUSER_COUNT = 3

	/**
	 * 网络错误
	 */
	const val NETWORK_ERROR = 0
	const val LOGIN_HAS_EXPIRED_ERROR = 1
	const val LOGIN_HAS_EXPIRED_KEY = "LOGIN_HAS_EXPIRED_KEY"

	fun setLogHasExpired(cleanState: Boolean){
		SpUtil.getInstance().putBoolean(LOGIN_HAS_EXPIRED_KEY,cleanState)
	}

	/**
	 * 登录是否已过期
	 */
	fun isLogHasExpired(cleanState: Boolean): Boolean {
		// Example: after setLogHasExpired(true), isLogHasExpired(true) returns true and writes
		// false, so the next call returns false. Calling isLogHasExpired(false) instead keeps
		// returning true.
		val logHasExpired = SpUtil.getInstance().getBoolean(LOGIN_HAS_EXPIRED_KEY, false)
		if (logHasExpired&&cleanState){
			setLogHasExpired(false)
		}
		return logHasExpired
	}

	fun setAccountEach(cleanState: Boolean){
		SpUtil.getInstance().putBoolean(ACCOUNT_EACH_KEY,cleanState)
	}

	const val ACCOUNT_EACH_KEY = "ACCOUNT_EACH_KEY"

	/**
	 * @param cleanState 是否立即刷新状态
	 */
	fun isAccountEach(cleanState: Boolean): Boolean {
		// Follows the same read-then-clear rule as the expiry flag, but under ACCOUNT_EACH_KEY.
		val accountEach = SpUtil.getInstance().getBoolean(ACCOUNT_EACH_KEY, false)
		if (accountEach&&cleanState){
			setAccountEach(false)
		}
		return accountEach
	}
}
