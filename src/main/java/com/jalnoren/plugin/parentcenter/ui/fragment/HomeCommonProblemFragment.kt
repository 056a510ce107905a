/*
 * Shows the parent-center help screen as an expandable question list, with a keyword search box
 * and a footer carrying the version line and feedback entries. On creation the list is filled with
 * five built-in questions plus cancellation and refund entries. A server request then rebuilds it
 * from fetched questions when it returns a successful, non-empty result. The `problems` list is
 * shared by the adapter, the search watcher and the network callback, while search copies matches
 * into `filteredProblems` and swaps the adapter's data. Click handlers in the companion object
 * open dialogs through FifoDialogManager and ask for the feedback page through an RxBus event.
 */
package com.jalnoren.plugin.parentcenter.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.jalnoren.analytics.AiolosAnalytics
import com.jalnoren.app.App
import com.jalnoren.bean.BaseRespBean
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.adapter.ProblemAdapter
import com.jalnoren.plugin.parentcenter.api.ParentServiceHolder
import com.jalnoren.plugin.parentcenter.base.BaseFragment
import com.jalnoren.plugin.parentcenter.base.BasePresenter2
import com.jalnoren.plugin.parentcenter.bean.LoadFramgentBean
import com.jalnoren.plugin.parentcenter.bean.QuestionBean
import com.jalnoren.plugin.parentcenter.common.CommonUtil2
import com.jalnoren.plugin.parentcenter.databinding.FragmentCommonProblemBinding
import com.jalnoren.plugin.parentcenter.dialog.ContactDialog
import com.jalnoren.plugin.parentcenter.dialog.FeedbackDialog
import com.jalnoren.plugin.parentcenter.interfaces.view.ParentCenterView
import com.jalnoren.plugin.parentcenter.manager.ContactManager
import com.jalnoren.plugin.parentcenter.manager.FifoDialogManager
import com.jalnoren.utils.BusinessMarketUtil
import com.jalnoren.utils.NetUtil
import com.jalnoren.utils.ToastUtil
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.utils.RxBus
import com.superdo.magina.autolayout.AutoLayout

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class HomeCommonProblemFragment : BaseFragment<ParentCenterView, BasePresenter2<ParentCenterView>>(),
    ParentCenterView {

    /**
     * Stays null until setupProblemList creates it, which is why later uses go through `?.` or
     * `!!`.
     */
    var adapter: ProblemAdapter? = null
    /**
     * Inflated on first access, which is the bindSafeArea call in onCreate, so every later use
     * sees the same view tree.
     */
    private val binding: FragmentCommonProblemBinding by lazy { FragmentCommonProblemBinding.inflate(layoutInflater) }
    /**
     * Master list that the adapter, the search filter and the server callback all read or rewrite
     * in place.
     */
    var problems: MutableList<ProblemAdapter.ProblemItem> = ArrayList()
    /**
     * Cleared and refilled on every non-empty search, then handed to the adapter as its data.
     */
    var filteredProblems: MutableList<ProblemAdapter.ProblemItem> = ArrayList()//过滤后的数据

    /**
     * No presenter is used, because questions are fetched directly through ParentServiceHolder.
     */
    override fun getPresenter(): BasePresenter2<ParentCenterView>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindSafeArea(binding.root)
        // loadData must run after the binding exists, because every step in it touches views.
        registerView()
        loadData()
    }


    override fun onResume() {
        super.onResume()
    }

    /**
     * The list and adapter are built first so the asynchronous question request has an adapter to
     * update. ContactManager.loadContacts is called here with an empty callback; onContactClick
     * calls it again with a callback that opens the dialog.
     */
    override fun loadData() {
        setupProblemList()
        loadQuestions()
        ContactManager.loadContacts { }
        setupListeners()
    }

    /**
     * Errors and completion are ignored, so on failure the built-in questions stay on screen.
     */
    private fun loadQuestions() {
        ParentServiceHolder.getService().getQuestions()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseRespBean<List<QuestionBean>>> {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable) {

                }

                override fun onNext(respBean: BaseRespBean<List<QuestionBean>>?) {
                    if (respBean?.isSuccess() == true) {
                        if (respBean.data != null && respBean.data.isNotEmpty()) {
                            // Clearing drops the built-in items as well, so a successful response
                            // fully replaces them rather than adding to them.
                            problems.clear()
                            respBean.data.forEach {
                                // Each fetched question becomes one item with a single answer.
                                problems.add(ProblemAdapter.ProblemItem(it.name, arrayListOf(it.answer)))
                            }
                            // Cancellation is appended before refund, as in setupProblemList, so
                            // these two stay the last entries in either case.
                            addCancellationQuestion(problems)

                            addRefundQuestion(problems)

                            adapter?.setData(problems)
                            adapter?.notifyDataSetChanged()
                        }
                    }
                }
            })
    }


    private fun setupProblemList() {
        // 1. 构建内置的问题项
        val problem1 = ProblemAdapter.ProblemItem(
            UIUtil.getString(R.string.problem1),
            arrayListOf("1.请先登录应用商店查看当前应用是否更新到最新版本；\n2.如果已经是最新版本，请重新打开应用试试。")
        )
        val problem2 = ProblemAdapter.ProblemItem(
            UIUtil.getString(R.string.problem2),
            arrayListOf(
                "•若使用安卓设备：可能是同时开启的应用数量太多，请先退出其他。\n" +
                        "•若使用苹果设备：请登录苹果商店，更新应用到最新版本或重新下载。"
            )
        )
        val problem3 = ProblemAdapter.ProblemItem(
            UIUtil.getString(R.string.problem3),
            arrayListOf("1.请先确保您的设备正常连接WiFi或流量网络；\n2.部分视频内容在服务器繁忙状态下会出现无法播放的情况，请换个时段再次尝试。")
        )
        val problem4 = ProblemAdapter.ProblemItem(
            UIUtil.getString(R.string.problem4),
            arrayListOf("1.请先确认使用的手机号没有欠费停机；\n2.请确认手机没有设置短信拦截功能；\n3.请确保手机信号良好可以正常接收短信。")
        )
        val problem5 = ProblemAdapter.ProblemItem(
            UIUtil.getString(R.string.problem5),
            arrayListOf(
                "•若使用华为的手机/平板，请点击“设置”-“权限管理”，找到您希望自动登录帐号的小象乐园产品，打开“存储”选项。\n" +
                        "•若使用其他品牌的手机/平板，请将您的手机信息反馈给我们。"
            )
        )
        // 2. 将问题添加到主列表中
        problems.add(problem1)
        problems.add(problem2)
        problems.add(problem3)
        problems.add(problem4)
        problems.add(problem5)

        // 3. 添加注销和退款相关的问题
        addCancellationQuestion(problems)
        addRefundQuestion(problems)
        // The group from getRootGroup only supplies the context for the feedback dialog.
        val group = getRootGroup()

        val footerView = LayoutInflater.from(activity).inflate(R.layout.item_bottom_view, binding.lvHelp, false)
        val tvVersion = footerView.findViewById<TextView>(R.id.tv_version)
        // For example, a version name of 3.2.0 and a channel of store gives 版本号3.2.0 store.
        tvVersion?.text = "版本号${CommonUtil2.getAppVersionName(App.get().packageName)} ${App.get().channel}"

        // 为 Footer 里的按钮设置点击监听器也在这里
        footerView.findViewById<TextView>(R.id.btn_feedback_about)
            .setOnClickListener { onFeedbackClick(it) }
        footerView.findViewById<TextView>(R.id.btn_feedback_qq)
            .setOnClickListener { showFeedbackDialog(group,it) }
        // The footer sits after the groups and is not counted in adapter.groupCount.
        binding.lvHelp.addFooterView(footerView)

        adapter = ProblemAdapter(activity!!, problems)
        binding.lvHelp.setAdapter(adapter)
        // 4. 设置 ListView 的一些行为
        binding.lvHelp.setGroupIndicator(null)
        binding.lvHelp.setVerticalScrollBarEnabled(false)
        // 设置“互斥展开”逻辑
        binding.lvHelp.setOnGroupExpandListener { groupPosition ->
            // 遍历并闭合所有其他组
            for (i in 0 until adapter!!.groupCount) {
                if (groupPosition != i) {
                    binding.lvHelp.collapseGroup(i)
                }
            }
        }
    }

    private fun setupListeners() {
        val group = getRootGroup()

        binding.imgContact.setOnClickListener { onContactClick(group, it) }

        binding.ivScore?.setOnClickListener { onPraiseClick(it) }

        binding.etSearch.setOnClickListener { onSearchClick(it) }
        // Text size is given in pixels as 36 AutoLayout units, so it scales with the AutoLayout
        // unit size.
        binding.etSearch.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoLayout.getUnitSize() * 36)
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Reads the whole trimmed field rather than the change arguments, so edits at any
                // position give the same result.
                val searchWords = binding.etSearch.text.toString().trim()
                // Blank or whitespace-only input restores the full list.
                if (TextUtils.isEmpty(searchWords)) {
                    adapter?.setData(problems)
                } else {
                    filteredProblems.clear()
                    problems.forEach { problem ->
                        // 在问题本身或答案中搜索关键词
                        if (problem.question.contains(searchWords)) {
                            filteredProblems.add(problem)
                        } else {
                            // Each item built in this file carries one answer, so an item is added
                            // at most once.
                            problem.answers.forEach { answer ->
                                if (answer.contains(searchWords)) {
                                    // 如果在答案中找到，也添加整个问题项
                                    filteredProblems.add(problem)
                                }
                            }
                        }
                    }
                    adapter?.setData(filteredProblems)
                    // Recorded on every keystroke that leaves non-blank text, not once per search.
                    AiolosAnalytics.get().recordEvent("f76f4860-dd8b-499c-a776-07d044efc72b", "完成搜索")
                }
                adapter?.notifyDataSetChanged()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * These handlers hold no fragment reference, so any context they need comes from the ViewGroup
     * passed in.
     */
    companion object {
        private fun onSearchClick(v: View?) {
            AiolosAnalytics.get().recordEvent("f76f4860-dd8b-499c-a776-07d044efc72b", "点击搜索")
        }


        private fun onContactClick(group: ViewGroup, v: View?) {

            // A rapid second tap is dropped before any contact load starts.
            if(CommonUtil2.isFastClick()){
                return
            }
            // The dialog opens only once the callback runs, and it receives the callback's value
            // as its unused view argument.
            ContactManager.loadContacts {
                // 在回调中创建并显示联系方式弹窗
                showContactDialog(group,it)
            }
        }

        private fun showContactDialog(group: ViewGroup, v: View?) {
            // Builds the dialog from whatever ContactManager.contacts holds when the callback
            // fires.
            val contactDialog = ContactDialog(group.context, ContactManager.contacts)
            FifoDialogManager.showDialog(contactDialog)
        }


        private fun onPraiseClick(v: View?) {
            // Without an active network only a toast is shown and no praise request is made.
            if (!NetUtil.isNetActive()) {
                ToastUtil.toastShort("网络不给力！请检查网络设置")
                return
            }
            BusinessMarketUtil.giveMePraise(App.get().getPackageName())
        }

        private fun onFeedbackClick(v: View?) {
            if(CommonUtil2.isFastClick()){
                return
            }
            // Opening the feedback page is left to whichever subscriber handles
            // LOAD_FRAGMENT_FRAGMENT.
            RxBus.get().post("LOAD_FRAGMENT_FRAGMENT", LoadFramgentBean("FEEDBACK_FRAGMENT"))
        }

        private fun showFeedbackDialog(group: ViewGroup, v: View?) {
            if(CommonUtil2.isFastClick()){
                return
            }
            val feedbackDialog = FeedbackDialog(group.context)
            // Display is queued through FifoDialogManager rather than shown directly.
            FifoDialogManager.showDialog(feedbackDialog)
        }
    }


    /**
     * 添加退款相关的问题
     */
    private fun addRefundQuestion(problems: MutableList<ProblemAdapter.ProblemItem>) {
        // Always appends to the end of the given list, so callers control its position by call
        // order.
        val refundAnswers = ArrayList<String>()
        refundAnswers.add(UIUtil.getString(R.string.refund_answer))
        val refundGroup = ProblemAdapter.ProblemItem(UIUtil.getString(R.string.refund_problem), refundAnswers)
        problems.add(refundGroup)
    }

    /**
     * 添加注销相关的问题
     */
    private fun addCancellationQuestion(problems: MutableList<ProblemAdapter.ProblemItem>) {
        // The local names reuse the refund wording, but the strings are the cancellation question
        // and answer.
        val refundAnswers = ArrayList<String>()
        refundAnswers.add(UIUtil.getString(R.string.cancellation_account_answer))
        val refundGroup = ProblemAdapter.ProblemItem(UIUtil.getString(R.string.cancellation_account_problem), refundAnswers)
        problems.add(refundGroup)
    }


}
