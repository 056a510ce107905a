/*
 * Opened full-screen by ParentCenterActivity on its back stack, and every close control pops that
 * back stack. Confirm trims the advice, shows a toast when nothing is left, and otherwise posts it
 * through RatePao. It then shows the success panel without waiting for any result.
 */
package com.jalnoren.plugin.parentcenter.ui.fragment

import android.os.Bundle
import android.view.View
import com.jalnoren.plugin.parentcenter.base.BaseFragment
import com.jalnoren.plugin.parentcenter.base.BasePresenter
import com.jalnoren.plugin.parentcenter.databinding.FragmentFeedbackBinding
import com.jalnoren.plugin.parentcenter.interfaces.view.ParentCenterView
import com.jalnoren.plugins.pao.RatePao
import com.jalnoren.utils.ToastUtil

/**
 * The feedback page over the parent center: the advice is posted as feedback (the feedback API
 * carries no contact, and no game waits for its result), then the thank-you panel shows.
 */
class FeedbackFragment : BaseFragment<ParentCenterView, BasePresenter<ParentCenterView>>(), ParentCenterView {

    private val binding by lazy { FragmentFeedbackBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        attachRootView(binding.root)
    }

    override fun initView() {
        // The success panel stays hidden until a post has been made.
        binding.laySuccessfulPage.visibility = View.GONE
        binding.closePageLayout.setOnClickListener { close() }
        binding.closePage.setOnClickListener { close() }
        binding.closeSuccessfulPage.setOnClickListener { close() }
        binding.btnBackFeedbackAbout.setOnClickListener { close() }
        binding.tvConfirm.setOnClickListener {
            // Trimming makes whitespace-only input count as empty.
            val advice = binding.etSuggest.text.toString().trim()
            if (advice.isEmpty()) {
                ToastUtil.showToastShort("请输入反馈内容")
                return@setOnClickListener
            }
            // The two other arguments are passed as empty strings; the panel is shown right after
            // the call returns.
            RatePao.postFeedback(advice, "", "")
            binding.laySuccessfulPage.visibility = View.VISIBLE
        }
    }

    private fun close() {
        // This page is added to the back stack of this manager, so popping removes it and shows
        // the tabs underneath again.
        parentFragmentManager.popBackStack()
    }
}
