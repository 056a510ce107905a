package com.jalnoren.plugin.parentcenter.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.jalnoren.plugin.parentcenter.R

/**
 * Base of the parent center pages: holds the page's root view and presenter, shows a child page
 * in the root's `fl_fragment` container, and runs the init steps once the view exists.
 */
abstract class BaseFragment<V, P> : Fragment() {

    var rootView: View? = null
        private set
    private var mPresenter: P? = null
    private var presenterCreated = false
    private var initialized = false

    open fun createPresenter(): P? = null

    open fun getPresenter(): P? {
        if (!presenterCreated) {
            presenterCreated = true
            mPresenter = createPresenter()
        }
        return mPresenter
    }

    fun setRootView(view: View) {
        rootView = view
    }

    fun attachRootView(view: View) = setRootView(view)

    fun setContentLayout(layoutId: Int) {
        rootView = LayoutInflater.from(requireContext()).inflate(layoutId, FrameLayout(requireContext()), false)
    }

    fun rootView(): View = rootView!!

    fun getRootGroup(): ViewGroup = rootView as ViewGroup

    /** the root is laid out inside the activity's safe area already */
    fun bindSafeArea(view: View) = setRootView(view)

    fun registerView() {
        @Suppress("UNCHECKED_CAST")
        (getPresenter() as? BasePresenter<Any>)?.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (rootView?.parent as? ViewGroup)?.removeView(rootView)
        return rootView ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCommon()
    }

    /**
     * Runs the page's init steps once.
     */
    fun initCommon() {
        if (initialized || rootView == null) return
        initialized = true
        initView()
        initViews()
        initEvents()
        setupTabs()
    }

    open fun initView() {}

    open fun initViews() {}

    open fun initEvents() {}

    open fun setupTabs() {}

    open fun selectTab(index: Int) {}

    open fun loadData() {}

    /**
     * Shows fragment in this page's `fl_fragment` container.
     */
    fun addFragment(fragment: Fragment?) {
        if (fragment == null) return
        childFragmentManager.beginTransaction().replace(R.id.fl_fragment, fragment).commitAllowingStateLoss()
    }

    fun showFragment(fragment: Fragment?) = addFragment(fragment)

    fun attachFragment(fragment: Fragment?) = addFragment(fragment)

    override fun onDestroy() {
        super.onDestroy()
        @Suppress("UNCHECKED_CAST")
        (mPresenter as? BasePresenter<Any>)?.detachView()
    }
}
