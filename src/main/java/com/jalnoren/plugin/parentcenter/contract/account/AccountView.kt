package com.jalnoren.plugin.parentcenter.contract.account

import com.jalnoren.plugin.parentcenter.interfaces.view.ParentCenterView

/** The account page as its presenter sees it. */
interface AccountView : ParentCenterView
