/*
 * Builds the download-management list. It takes each locally stored package from PackManager and
 * wraps it in a SonPackageBean with a one-line description. It also adds up the package sizes. It
 * then hands the formatted total and the list to the view given to the constructor.
 */
package com.jalnoren.plugin.parentcenter.ui.presenter

import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.base.BasePresenter
import com.jalnoren.plugin.parentcenter.bean.SonPackageBean
import com.jalnoren.plugin.parentcenter.interfaces.view.DownloadManagerView
import com.jalnoren.plugin.parentcenter.util.TabLayoutUtils
import com.jalnoren.utils.ApkUtil
import com.jalnoren.utils.SdUtil
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.packmanager.PackManager

class DownloadManagerPresenter(private val view:DownloadManagerView):BasePresenter<DownloadManagerView>() {
		/**
		 * @Title: loadDownloads
		 * @Description: 下载管理
		 */
		fun loadDownloads(){
				// Running sum of raw package sizes. It is formatted only once, after the loop.
				var totalSize = 0L
				val list = ArrayList<SonPackageBean>()
				val localNDownloadInfo = PackManager.getInstance()
						.getAllLocalNDownloadInfo(false, true, false)

				for (bean in localNDownloadInfo){
						val sonPackageBean = SonPackageBean(bean)
						// Sizes are added before any formatting. For example, packages with
						// packSize 10 and 20 give totalSize 30, and SdUtil formats that once at
						// the end.
						totalSize += sonPackageBean.packSize

						// An installed package shows its size and last-used time. Any other
						// package shows its size and the uninstalled string. In both cases the two
						// parts are separated by four spaces.
						if (PackManager.getInstance().isInstall(bean.key)) {
								sonPackageBean.describe =
										SdUtil.getFormatSize(sonPackageBean.packSize) + "    " +
												TabLayoutUtils.formatLastUsedTime(sonPackageBean.timestamp)
						}else{
								sonPackageBean.describe = SdUtil.getFormatSize(sonPackageBean.packSize) + "    " +
										UIUtil.getString(R.string.pc_download_resource_uninstall)
						}
						// Outside the international build, a Chinese size label is put in front of
						// the whole description built above.
						if (!ApkUtil.isInternationalApp()){
								sonPackageBean.describe = "大小: ${sonPackageBean.describe}"
						}
						list.add(sonPackageBean)
				}
				// The formatted total goes to the view through showError before showPackages, so
				// the view receives it first.
				view.showError(SdUtil.getFormatSize(totalSize))
				view.showPackages(list)
		}
}
