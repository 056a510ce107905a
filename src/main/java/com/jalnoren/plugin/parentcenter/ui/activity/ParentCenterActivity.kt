/*
 * Hosts the parent center. A radio group picks one of five page slots, and each page fragment is
 * built once by reflection from its class name, then reused in the right-hand container. onCreate
 * reads the "tab" extra to choose the first page. It also subscribes to RxBus, so a feedback
 * request opens FeedbackFragment in the full-screen container on the back stack; onDestroy
 * unregisters that subscription. The static inPC flag is set in onCreate and cleared in onDestroy,
 * and start() is the entry point that passes the tab as a string.
 */
package com.jalnoren.plugin.parentcenter.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.jalnoren.plugin.parentcenter.bean.LoadFramgentBean
import com.jalnoren.plugin.parentcenter.common.AppConstants
import com.jalnoren.plugin.parentcenter.databinding.PcParentcenterActivityBinding
import com.jalnoren.plugin.parentcenter.ui.fragment.FeedbackFragment
import com.jalnoren.plugins.pao.RatePao
import com.ralbetec.jalnoren.utils.RxBus
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

/**
 * The parent center: a left column of tabs (eye rest, settings, storage, account, help) and the
 * selected page on the right; pages asked for over RxBus "LOAD_FRAGMENT_FRAGMENT" open full screen.
 */
class ParentCenterActivity : FragmentActivity() {

    private lateinit var binding: PcParentcenterActivityBinding
    /**
     * Kept so onDestroy can unregister the same observable that was registered; it is null until
     * onCreate registers it.
     */
    private var loadObservable: Observable<LoadFramgentBean>? = null
    /**
     * One cached page per tab index 0..4. A slot stays null until showTab builds it, and stays
     * null if building fails.
     */
    private val pages = arrayOfNulls<Fragment>(TAB_COUNT)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cleared again in onDestroy, so other code can read inPC to see whether an instance is
        // between onCreate and onDestroy.
        inPC = true
        binding = PcParentcenterActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backButton.setOnClickListener { finish() }
        binding.rateButton.setOnClickListener { RatePao.showRateDialog("家长中心") }
        binding.leftGroup.setOnCheckedChangeListener { _, checkedId ->
            tabOf(checkedId)?.let { showTab(it, 0) }
        }
        // A missing or non-numeric extra gives tab 0.
        val tab = intent.getStringExtra(EXTRA_TAB)?.toIntOrNull() ?: 0
        val (index, subIndex) = if (tab == TAB_BABY_INFO) TAB_ACCOUNT to 1 else tab.coerceIn(0, TAB_COUNT - 1) to 0
        showTab(index, subIndex)
        radioOf(index).isChecked = true
        loadObservable = RxBus.get().register(AppConstants.RxBus.loadFragmentEventTag, LoadFramgentBean::class.java).also {
            // Beans are handled on the main thread, and bus errors are only printed.
            it.observeOn(AndroidSchedulers.mainThread()).subscribe({ bean -> loadFullScreen(bean) }, { e -> e.printStackTrace() })
        }
    }

    /**
     * Any index other than 0..3 falls through to the feedback radio, which covers 4.
     */
    private fun radioOf(index: Int) = when (index) {
        TAB_REST -> binding.restTab
        TAB_TRAFFIC -> binding.trafficTab
        TAB_DOWNLOAD -> binding.downloadTab
        TAB_ACCOUNT -> binding.accountTab
        else -> binding.feedbackTab
    }

    /**
     * Inverse of radioOf; it returns null for ids that are not one of the five radios.
     */
    private fun tabOf(checkedId: Int): Int? = when (checkedId) {
        binding.restTab.id -> TAB_REST
        binding.trafficTab.id -> TAB_TRAFFIC
        binding.downloadTab.id -> TAB_DOWNLOAD
        binding.accountTab.id -> TAB_ACCOUNT
        binding.feedbackTab.id -> TAB_FEEDBACK
        else -> null
    }

    /**
     * The "index" argument reaches a page only when it is first built; later calls reuse the
     * cached instance unchanged. Any failure is caught by runCatching: a missing class, a class
     * that is not a Fragment, or a throwing constructor. In that case the method returns without
     * touching the container.
     */
    private fun showTab(index: Int, subIndex: Int) {
        // a page whose class is not in the build leaves its tab empty
        val page = pages[index] ?: runCatching {
            (Class.forName(PAGE_CLASSES[index]).newInstance() as Fragment)
                .apply { arguments = Bundle().apply { putInt("index", subIndex) } }
        }.getOrNull()?.also { pages[index] = it } ?: return
        // commitAllowingStateLoss keeps a replace after state saving from throwing. Replaced pages
        // survive in pages, so going back to a tab shows the same instance.
        supportFragmentManager.beginTransaction().replace(binding.rightFragment.id, page).commitAllowingStateLoss()
    }

    /**
     * Only the feedback tag is handled; other tags are ignored. addToBackStack lets Back, or
     * FeedbackFragment's popBackStack, remove the page again.
     */
    private fun loadFullScreen(bean: LoadFramgentBean) {
        if (bean.fragmentTag == AppConstants.FragmentModule.feedbackFragmentTag) {
            supportFragmentManager.beginTransaction()
                .replace(binding.fullScreenContainer.id, FeedbackFragment())
                .addToBackStack(bean.fragmentTag)
                .commitAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        loadObservable?.let { RxBus.get().unregister(AppConstants.RxBus.loadFragmentEventTag, it) }
        inPC = false
    }

    companion object {
        const val EXTRA_TAB = "tab"
        const val TAB_REST = 0
        const val TAB_TRAFFIC = 1
        const val TAB_DOWNLOAD = 2
        const val TAB_ACCOUNT = 3
        const val TAB_FEEDBACK = 4
        const val TAB_BABY_INFO = 5
        /**
         * Size of both pages and PAGE_CLASSES. TAB_BABY_INFO is not a slot; it is only translated
         * in onCreate.
         */
        private const val TAB_COUNT = 5
        private const val PAGES = "com.jalnoren.plugin.parentcenter.ui.fragment."
        /**
         * The order must match TAB_REST..TAB_FEEDBACK, because showTab indexes this array by tab.
         */
        private val PAGE_CLASSES = arrayOf(
            PAGES + "HomeEyeRestFragment", PAGES + "HomeDataTrafficProtectionFragment",
            PAGES + "SpaceManagerFragment", PAGES + "HomeAccountFragment", PAGES + "HomeCommonProblemFragment"
        )

        /**
         * Volatile so reads on other threads see the latest write; the private setter leaves only
         * this class able to change it.
         */
        @Volatile
        @JvmStatic
        var inPC = false
            private set

        @JvmStatic
        fun start(context: Context, tab: String?) {
            val intent = Intent(context, ParentCenterActivity::class.java).putExtra(EXTRA_TAB, tab)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
