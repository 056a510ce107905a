/*
 * Dialog with cancel and confirm buttons. Cancel only closes it. If WeChat is installed, confirm
 * copies a fixed text to the clipboard and opens WeChat; otherwise it shows a short toast. The
 * dialog has no presenter, and the constructor's context!! throws if the context is null.
 */
package com.jalnoren.plugin.parentcenter.widget

import android.content.Context
import android.widget.TextView
import com.jalnoren.app.App
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.base.BaseNewDialog
import com.jalnoren.plugin.parentcenter.base.BasePresenter
import com.jalnoren.plugin.parentcenter.common.CommonUtil
import com.jalnoren.plugin.parentcenter.interfaces.view.BaseView
import com.jalnoren.utils.ToastUtil

class WechatDialog(context: Context?, var text:String) : BaseNewDialog<BaseView, BasePresenter<BaseView>?>(context!!),BaseView {

		override fun getLayoutId(): Int {
				return R.layout.dialog_wechat
		}

		override fun initViews() {
				// With ?.run, a layout that lacks this view simply gets no listener instead of
				// failing.
				findViewById<TextView>(R.id.tv_cancel)?.run {
						setOnClickListener {
								dismiss()
						}
				}
				findViewById<TextView>(R.id.tv_confirm)?.run {
						setOnClickListener {
								// The check, copy and launch all use the app-wide context from
								// App.get(), not the dialog's own context.
								if (CommonUtil.isWeChatInstalled(App.get())) {
										CommonUtil.copyToClipboard(App.get(), "示例公众号")
										CommonUtil.launchWeChat(App.get())
								}else{
										ToastUtil.showToastShort("检查到您手机没有安装微信，请安装后使用该功能")
								}
								// Both branches reach this dismiss(), so the dialog closes whether
								// or not WeChat could be opened.
								dismiss()
						}
				}
		}

		override fun createPresenter(): BasePresenter<BaseView>? {
				return null
		}
}
