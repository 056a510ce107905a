/*
 * Shows the list of downloaded packages, lets the user tick several and deletes the ticked ones
 * after confirmation, and slides a bottom bar in and out as the selection changes. The presenter
 * loads data and answers through showPackages and showError, which are posted to the handler
 * before they touch views. Deletion runs on a worker thread behind a loading dialog, then reloads
 * through the presenter. The bottom bar animation and dismissing the dialog also go through the
 * handler, so the worker thread never touches views directly.
 */
package com.jalnoren.plugin.parentcenter.ui.fragment

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnoren.analytics.AiolosAnalytics
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.adapter.DownloadAdapter
import com.jalnoren.plugin.parentcenter.base.BaseFragment
import com.jalnoren.plugin.parentcenter.bean.SonPackageBean
import com.jalnoren.plugin.parentcenter.common.CommonUtil2
import com.jalnoren.plugin.parentcenter.databinding.PcFragmentDownloadManagerBinding
import com.jalnoren.plugin.parentcenter.dialog.DeleteConfirmDialog
import com.jalnoren.plugin.parentcenter.dialog.LoadingDialog2
import com.jalnoren.plugin.parentcenter.interfaces.view.ConfirmListener
import com.jalnoren.plugin.parentcenter.interfaces.view.PackageListView
import com.jalnoren.plugin.parentcenter.ui.presenter.DownloadManagerPresenter
import com.jalnoren.utils.SdUtil
import com.ralbetec.jalnoren.packmanager.PackManager

class HomeDownloadManagerFragment : BaseFragment<PackageListView, DownloadManagerPresenter>(),
    PackageListView {
    
    private val binding: PcFragmentDownloadManagerBinding by lazy { PcFragmentDownloadManagerBinding.inflate(layoutInflater) }
    
    private var loadingDialog: LoadingDialog2? = null
    var adapter: DownloadAdapter? = null
    
    var selectedCount = 0
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that builds the
     * fragment; every view update from presenter callbacks or the worker thread goes through it.
     */
    private var handler = Handler()
    /**
     * Formatted total size of the ticked packages, set by updateSelection and passed to the
     * confirm dialog.
     */
    var sizeText = ""
    
    /**
     * Kept so a running slide can be cancelled before a new one starts.
     */
    var bottomAnimator: ValueAnimator? = null
    
    override fun createPresenter(): DownloadManagerPresenter = DownloadManagerPresenter(this)
    
    override fun showPackages(list: MutableList<SonPackageBean>) {
        // Posted because loadDownloads is also called from the deletion worker thread, so this
        // callback may arrive off the UI thread.
        handler.post {
            refreshList(list)
        }
    }
    
    override fun showError(dataSize: String) {
        handler.post {
            updateDataSize(dataSize)
        }
    }
    
    override fun initViews() {
        val root = getRootGroup()
        
        // Starts empty; the adapter's rows are replaced later by refreshList through
        // updatePackages.
        var list = ArrayList<SonPackageBean>()
        
        adapter = DownloadAdapter(root.context, list, selectionListener)
        
        val recyclerView = getRootGroup().findViewById<RecyclerView>(R.id.pc_recy_view)
        recyclerView.layoutManager = LinearLayoutManager(root.context)
        recyclerView.adapter = adapter
        getRootGroup().findViewById<View>(R.id.pc_recy_view).setOnClickListener {
            // 点击列表本身不做处理
        }
        getRootGroup().findViewById<View>(R.id.rel_delete).setOnClickListener {
            onDeleteClicked(root, list, it)
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The root view must be set before initCommon and the first load, since the callbacks look
        // up views through getRootGroup.
        setRootView(binding.root)
        initCommon()
        getPresenter()!!.loadDownloads()
    }
    
    override fun onResume() {
        super.onResume()
        AiolosAnalytics.get().recordEvent("b28635a0-f932-4f42-a0cd-c281d12478cd","子包")
    }
    
    /**
     * 批量删除子包
     */
    private fun deletePackages() {
        val runnable = Runnable {
            removeSelectedPacks()
        }
        // Not cancelable, so the user cannot interact while packs are being removed;
        // removeSelectedPacks dismisses it when done.
        loadingDialog = LoadingDialog2(requireContext())
        loadingDialog?.setCancelable(false)
        loadingDialog?.show()
        Thread(runnable).start()
    }
    
    /**
     * 清除已选中
     */
    private fun removeSelectedPacks() {
        // Runs on the worker thread, so it only posts to the handler; the bar slides back down
        // while deletion proceeds.
        animateBottomBar(false)
        
        val data: MutableList<String> = mutableListOf()
        adapter?.packages?.forEach {
            if (it.isChecked) {
                data.add(it.gameInfo.key)
            }
        }
        
        // Packs are removed by their game key, then the list is reloaded so the deleted rows
        // disappear.
        PackManager.getInstance().removePack(data)
        getPresenter()!!.loadDownloads()
        
        handler.post {
            dismissLoading()
        }
    }
    
    /**
     * 选择后的更新显示内容
     */
    var selectionListener = ConfirmListener {
        updateSelection()
    }
    
    private fun updateSelection() {
        adapter?.let {
            // Recomputed from scratch on each change. For example, ticked packs of 1024 and 2048
            // bytes give selectedCount 2 and dataSize 3072, which is formatted into sizeText and
            // shown in parentheses.
            selectedCount = 0
            var dataSize: Long = 0
            it.packages.forEachIndexed { _, element ->
                if (element.isChecked) {
                    selectedCount++
                    dataSize += element.packSize
                }
            }
            sizeText = SdUtil.getFormatSize(dataSize)
            binding.tvDelete.text = "($sizeText)"
            // The bar slides up whenever at least one pack is ticked and back down when none are.
            animateBottomBar(selectedCount != 0)
        }
    }
    
    /**
     * 关闭加载框
     */
    private fun dismissLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }
    
    private fun updateDataSize(dataSize: String) {
        adapter?.usedSize=dataSize
        // The total is the free SD space in bytes, formatted the same way as the selection size.
        adapter?.totalSize= SdUtil.getFormatSize(SdUtil.getSDAvailableSizeByte())
    }
    
    private fun refreshList(list: MutableList<SonPackageBean>) {
        val root = getRootGroup()
        val recyclerView = root.findViewById<View>(R.id.pc_recy_view)
        val rel_bttom = root.findViewById<View>(R.id.rel_bttom)
        val ivNoDataTip = root.findViewById<View>(R.id.iv_no_data_tip)
        // An empty list hides both the list and the delete bar and shows the no-data tip instead.
        if (list.size == 0) {
            recyclerView.visibility = View.GONE
            rel_bttom.visibility = View.GONE
            ivNoDataTip.visibility = View.VISIBLE
        } else {
            recyclerView.visibility = View.VISIBLE
            rel_bttom.visibility = View.VISIBLE
            ivNoDataTip.visibility = View.GONE
        }
        adapter?.updatePackages(list)
    }
    
    /**
     * 点击删除按钮
     */
    private fun onDeleteClicked(
        root: ViewGroup,
        list: List<SonPackageBean>,
        view: View,
    ) {
        // Ignores rapid repeat taps and taps with nothing ticked, so the dialog never shows a
        // count of zero.
        if (CommonUtil2.isFastClick() || selectedCount <= 0) {
            return
        }
        
        val dialog = DeleteConfirmDialog(root.context, selectedCount.toString(), sizeText)
        dialog.confirmListener = View.OnClickListener {
            onDeleteConfirmed(it)
        }
        dialog.cancelListener = View.OnClickListener {
            trackCancelClick(it)
        }
        dialog.show()
        list.size
        
        AiolosAnalytics.get().recordEvent("9b7d1a72-8e41-4dc6-bd39-686003b415d8",
            "子包")
    }
    
    /**
     * 确认删除
     */
    private fun onDeleteConfirmed(@Suppress("UNUSED_PARAMETER") view: View) {
        deletePackages()
        AiolosAnalytics.get().recordEvent("7c03424c-a961-41d7-9e4e-471f26f81e9e",
            "子包","确定")
        // Records the selectedCount that was computed before the worker thread started.
        AiolosAnalytics.get().recordEvent("d6ba3da5-41ea-4b60-80b3-34ac644a2b93",
            "子包",selectedCount.toString())
    }
    
    private fun trackCancelClick(@Suppress("UNUSED_PARAMETER") view: View) {
        AiolosAnalytics.get().recordEvent("7c03424c-a961-41d7-9e4e-471f26f81e9e",
            "子包","取消")
    }
    
    private fun animateBottomBar(flag: Boolean) {
        handler.post {
            // 更新动画或布局
            runBottomBarAnimation(flag)
        }
    }
    
    private fun runBottomBarAnimation(flag: Boolean) {
        val root = getRootGroup()
        // The previous animator is cancelled before a new one replaces it.
        bottomAnimator?.cancel()
        val rel_bttom = root.findViewById<View>(R.id.rel_bttom)
        // Each slide starts from the current translationY, so a reversal midway stays smooth. For
        // example, with a 120 px bar at -60, hiding animates from -60 to 0, while showing from 0
        // animates to -120.
        bottomAnimator = if (flag) {
            ValueAnimator.ofFloat(
                rel_bttom.translationY, -rel_bttom.height.toFloat()
            )
        } else {
            ValueAnimator.ofFloat(
                rel_bttom.translationY, 0f
            )
        }
        
        bottomAnimator?.let {
            it.addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                rel_bttom.translationY = value
            }
            it.duration = 300
            it.start()
        }
    }
    
    companion object {
        // 创建HomeDownloadManagerFragment实例
        fun createFragment(): HomeDownloadManagerFragment {
            return HomeDownloadManagerFragment()
        }
    }
}
