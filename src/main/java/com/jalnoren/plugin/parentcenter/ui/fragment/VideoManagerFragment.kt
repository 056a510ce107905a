/*
 * Lists cached videos largest first and lets the user check entries and delete them after a
 * confirmation dialog. refreshData loads the cache list, sorts it, writes each item's description,
 * switches between the list and the empty layout, and passes used and free space to the adapter.
 * The adapter reports check changes through selectionListener to updateSelection. That method
 * recounts the checked items and their size and slides the bottom delete bar in or out. Deleting
 * shows a non-cancelable loading dialog and removes the files on a new thread. It then posts back
 * through handler to refresh the list and dismiss the dialog.
 */
package com.jalnoren.plugin.parentcenter.ui.fragment

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnoren.analytics.AiolosAnalytics
import com.jalnoren.bean.VideoCacheBean
import com.jalnoren.plugin.parentcenter.adapter.VideoCacheAdapter
import com.jalnoren.plugin.parentcenter.base.BaseFragment
import com.jalnoren.plugin.parentcenter.base.BasePresenter2
import com.jalnoren.plugin.parentcenter.common.CommonUtil2
import com.jalnoren.plugin.parentcenter.databinding.FragmentVideoManagerBinding
import com.jalnoren.plugin.parentcenter.dialog.DeleteConfirmDialog
import com.jalnoren.plugin.parentcenter.dialog.LoadingDialog2
import com.jalnoren.plugin.parentcenter.interfaces.view.ConfirmListener
import com.jalnoren.plugin.parentcenter.interfaces.view.ParentCenterView
import com.jalnoren.plugin.parentcenter.util.TabHelper
import com.jalnoren.plugins.pao.VideoOlPao
import com.jalnoren.utils.ApkUtil
import com.jalnoren.utils.SdUtil
import java.util.ArrayList
import java.util.Collections

/**
 * @desc：视频管理界面
 */

class VideoManagerFragment : BaseFragment<ParentCenterView?, BasePresenter2<ParentCenterView?>?>() {
    /** 绑定 */
    private val binding by lazy { FragmentVideoManagerBinding.inflate(layoutInflater) }

    /**
     * Exists only while a delete runs; it is created in deleteSelected and dismissed and cleared
     * in onDeleteFinished.
     */
    private var loadingDialog: LoadingDialog2? = null

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment; bar animations and the post-delete refresh run there.
     */
    private var handler: Handler = Handler()

    /**
     * Null until initView runs, so every use of it is null-safe.
     */
    var adapter: VideoCacheAdapter? = null

    /**
     * Recounted from scratch in updateSelection; taps on delete are ignored while it is 0.
     */
    var selectedCount: Int = 0

    /**
     * Formatted total size of the checked videos, shown in the confirmation dialog.
     */
    var sizeText: String = ""

    /**
     * The current bar animation, cancelled before a new one starts so two animations never set
     * translationY at once.
     */
    var animator: ValueAnimator? = null

    /** 选中的监听 */
    var selectionListener: ConfirmListener = ConfirmListener { updateSelection() }


    /**
     * 删除选已选中视频
     */
    private fun deleteSelected() {
        // Returns without deleting if the fragment has no context.
        val context = context ?: return
        loadingDialog = LoadingDialog2(context)
        loadingDialog?.setCancelable(false)
        loadingDialog?.show()
        Thread { deleteCheckedInBackground() }.start()
    }

    /**
     * 滑动底部菜单栏
     * @param show 是否展示
     */
    private fun slideBottomBar(show: Boolean) {
        // Always posted, because deleteCheckedInBackground calls this from the worker thread.
        handler.post { animateBarTo(show) }
    }

    override fun initView() {
        val rootLayout = rootView
        val list: MutableList<VideoCacheBean> = ArrayList<VideoCacheBean>()
        // Starts empty; the refreshData call at the end of initView fills it.
        adapter = VideoCacheAdapter(rootLayout!!.context, list, selectionListener)
        /** 设置布局管理器 */
        binding.recyclerView.layoutManager = LinearLayoutManager(rootLayout.context)
        /** 设置适配器 */
        binding.recyclerView.adapter = adapter
        /** 不做操作 */
        binding.bottomLayout.setOnClickListener { view: View? -> }
        /** 开始删除 */
        binding.deleteLayout.setOnClickListener { view: View? ->
            if (CommonUtil2.isFastClick() || selectedCount <= 0) return@setOnClickListener
            // For example, three checked videos show "3" and their combined formatted size.
            val dialog = DeleteConfirmDialog(rootLayout.context, selectedCount.toString(), sizeText)
            // Confirming starts the delete, then logs two events, the second carrying the number
            // of selected videos as text.
            dialog.confirmListener = View.OnClickListener { _: View? ->
                deleteSelected()
                /** 用户确认删除视频 */
                AiolosAnalytics.get().recordEvent("7c03424c-a961-41d7-9e4e-471f26f81e9e", "视频", "确定")
                /** 视频删除数量 */
                AiolosAnalytics.get().recordEvent("d6ba3da5-41ea-4b60-80b3-34ac644a2b93", "视频", selectedCount.toString())
            }
            // Cancelling only logs an event; the selection stays as it was.
            dialog.cancelListener = View.OnClickListener { _: View? ->
                /** 用户选择不删除视频 */
                AiolosAnalytics.get().recordEvent("7c03424c-a961-41d7-9e4e-471f26f81e9e", "视频", "取消")
            }
            // The open event is logged as soon as the dialog shows, before the user chooses.
            dialog.show()
            /** 用户主动删除生产文件 */
            AiolosAnalytics.get().recordEvent("9b7d1a72-8e41-4dc6-bd39-686003b415d8", "视频")
        }
        /** 刷新数据 */
        refreshData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setRootView(binding.root)
        // The binding is inflated and set as the root view before initCommon runs.
        initCommon()
    }

    override fun onResume() {
        // The entry event is logged on every resume, not only the first.
        super.onResume()
        /** 进入视频管理界面 */
        AiolosAnalytics.get().recordEvent("b28635a0-f932-4f42-a0cd-c281d12478cd", "视频")
    }

    /**
     * 在后台线程删除已选中视频
     */
    private fun deleteCheckedInBackground() {
        /** 隐藏底部导航栏 */
        slideBottomBar(false)
        // Only checked items are collected, from the adapter's list at the moment the worker
        // thread runs.
        val list: MutableList<VideoCacheBean> = ArrayList<VideoCacheBean>()
        adapter?.videoList?.forEach { videoCacheBean ->
            /** 被选中 */
            if (videoCacheBean.isChecked) {
                list.add(videoCacheBean)
            }
        }
        /** 删除已选中的数据 */
        VideoOlPao.deleteVideoCache(list)
        // Posted back so the refresh and the dialog dismissal run on the handler's thread.
        handler.post { onDeleteFinished() }
    }

    /** 删除结束 */
    private fun onDeleteFinished() {
        // The list is reloaded before the dialog closes, so the deleted items are already gone
        // when it disappears.
        refreshData()
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * 刷新界面数据
     */
    fun refreshData() {
        // A null list from the cache is treated as empty.
        var list = VideoOlPao.getVideoCacheList() ?: ArrayList<VideoCacheBean>()
        /** 排序 */
        Collections.sort(list, PackSizeComparator())
        // International builds show the size and last-used text only; other builds put a size
        // label in front.
        list.forEach { videoCacheBean ->
            /** 国际化版 */
            if (ApkUtil.isInternationalApp()) {
                videoCacheBean.setDescribe(SdUtil.getFormatSize(videoCacheBean.getPackSize()) + " " + TabHelper.formatLastUsed(videoCacheBean.getUseTime()))
            } else {
                videoCacheBean.setDescribe("大小: " + SdUtil.getFormatSize(videoCacheBean.getPackSize()) + " " + TabHelper.formatLastUsed(videoCacheBean.getUseTime()))
            }
        }
        // An empty list hides the list and the bottom bar and shows the empty layout instead.
        if (list.size == 0) {
            binding.recyclerView.visibility = View.GONE
            binding.bottomLayout.visibility = View.GONE
            binding.noDataLayout.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.bottomLayout.visibility = View.VISIBLE
            binding.noDataLayout.visibility = View.GONE
        }
        adapter?.updateVideoList(list)


        // Sums the sizes of all listed videos, not only the checked ones, for the used-space
        // figure; free space comes from the SD card query.
        var videoSize: Long = 0
        list.forEach { videoCacheBean ->
            videoSize += videoCacheBean.getPackSize()
        }

        adapter?.usedSize = SdUtil.getFormatSize(videoSize)
        adapter?.totalSize = SdUtil.getFormatSize(SdUtil.getSDAvailableSizeByte())
    }

    /**
     * 更新底部数据展示
     */
    private fun updateSelection() {
        // Does nothing before the adapter exists.
        adapter?.let { it ->
            selectedCount = 0
            var videoSize: Long = 0

            it.videoList.forEach { videoCacheBean ->
                if (videoCacheBean.isChecked) {
                    selectedCount++
                    videoSize += videoCacheBean.getPackSize()
                }
            }

            val formatVideoSize = SdUtil.getFormatSize(videoSize)
            sizeText = formatVideoSize
            // The delete button shows the size in parentheses, for example "(15 MB)".
            binding.deleteText.text = "(${formatVideoSize})"
            // The bar is shown while at least one item is checked and hidden at zero.
            slideBottomBar(selectedCount != 0)
        }
    }

    /**
     * 底部动画
     * @param show 是否展示
     */
    private fun animateBarTo(show: Boolean) {
        animator?.cancel()
        // Showing moves the bar up by its own height, so a 120 px bar goes to -120; hiding returns
        // it to 0.
        val targetY: Float = if (show) {
            -binding.bottomLayout.height.toFloat()
        } else {
            0f
        }
        // Starting from the current translationY lets a reversal midway continue from where the
        // bar is.
        animator = ValueAnimator.ofFloat(binding.bottomLayout.translationY, targetY)
        animator!!.addUpdateListener { animation: ValueAnimator ->
            val animatedValue = animation.animatedValue
            val translationY = animatedValue as Float
            binding.bottomLayout.translationY = translationY
        }
        // Each slide takes 300 ms.
        animator!!.duration = 300
        animator!!.start()
    }

    override fun createPresenter(): BasePresenter2<ParentCenterView?>? {
        return null
    }

    /**
     * 根据占用空间从大到小排序
     */
    class PackSizeComparator : Comparator<VideoCacheBean> {
        /**
         * Larger sizes sort first: sizes 500 and 200 return -1, placing 500 ahead; equal sizes
         * return 0.
         */
        override fun compare(videoCacheBean1: VideoCacheBean, videoCacheBean2: VideoCacheBean): Int {
            if (videoCacheBean1.getPackSize().toDouble() < videoCacheBean2.getPackSize()) {
                return 1
            } else if (videoCacheBean1.getPackSize() == videoCacheBean2.getPackSize()) {
                return 0
            } else {
                return -1
            }
        }
    }


    companion object {
        fun newInstance(): VideoManagerFragment {
            return VideoManagerFragment()
        }
    }
}
