package com.jalnoren.plugin.parentcenter.presenter.account

import com.jalnoren.plugin.parentcenter.base.BasePresenter
import com.jalnoren.plugin.parentcenter.contract.account.AccountView

/** The account page's presenter type; the page itself reads the account stack and makes none. */
abstract class AccountPresenter : BasePresenter<AccountView>()
