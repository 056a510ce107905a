package com.jalnoren.plugin.parentcenter.ui.presenter

import com.jalnoren.plugin.parentcenter.base.BasePresenter
import com.jalnoren.plugin.parentcenter.interfaces.view.ParentCenterView

/** Presenter of the eye-rest page; its two tabs keep their own settings. */
class EyeRestPresenter : BasePresenter<ParentCenterView>()
