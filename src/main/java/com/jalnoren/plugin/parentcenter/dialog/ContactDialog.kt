/*
 * Shows a popup with three contact entries, each made of a QR image and a label. Every view is
 * sized with LayoutUtil at fixed design values. initViews lays out the views, wires the clicks,
 * and then calls loadContactImages. That method fills the images, the labels and qqGroupCode from
 * the first three items of contacts. qqGroupCode is shared state: the QQ entry's click handler
 * reads it when tapped. Tapping the outer layout closes the dialog, while taps inside the content
 * box are consumed and leave it open.
 */
package com.jalnoren.plugin.parentcenter.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.base.BaseNewDialog
import com.jalnoren.plugin.parentcenter.base.BasePresenter
import com.jalnoren.plugin.parentcenter.bean.ContactBean
import com.jalnoren.plugin.parentcenter.interfaces.view.BaseView
import com.jalnoren.plugin.parentcenter.widget.WechatDialog
import com.jalnoren.utils.LayoutUtil
import com.jalnoren.utils.NetUtil
import com.jalnoren.utils.ToastUtil
import com.jalnoren.utils.UrlUtil
import com.jalnoren.utils.UserUtil
import com.ralbetec.jalnoren.core.image.ImageLoaderManager
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig
import com.tencent.mm.opensdk.openapi.IWXAPI

/**
 * Desc: 联系式弹窗
 */
class ContactDialog(context: Context, list: List<ContactBean>?) : BaseNewDialog<BaseView, BasePresenter<BaseView>>(context), BaseView {
    /**
     * Stays empty until loadContactImages copies the first contact's code into it. The QQ click
     * reads it at tap time, so a value set later still takes effect.
     */
    var qqGroupCode = ""  // QQ群编码，由接口下发
    /**
     * Read only by position: index 0 fills the QQ entry, 1 the WeChat entry and 2 the third entry.
     * Items beyond the third are ignored.
     */
    var contacts = list
    private var wxApi: IWXAPI? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_contact
    }

    override fun createPresenter(): BasePresenter<BaseView>? {
        return null
    }

    override fun initViews() {
        findViewById<LinearLayout>(R.id.lin_contact).apply {
            //布局padding
            LayoutUtil.initPadding(
                this, 70f, 68f, 70f, 40f
            )
            //布局margin
            LayoutUtil.initRelMargins(
                this, 0f, 0f, 0f, 254f      // 底部对话框尖尖的位置
            )
        }

        // 对话框的小尖尖
        findViewById<ImageView>(R.id.img_contact_angle).apply {
            LayoutUtil.initRelView(
                this, 100f, 54f, 0f, 0f, 112f, 200f
            )
        }

        // 二维码的宽高
        findViewById<ImageView>(R.id.iv_qqgroup).apply {
            LayoutUtil.initLinWH(this, 312f, 312f)
        }

        findViewById<TextView>(R.id.tv_qqgroup).apply {
            LayoutUtil.initLinMargins(
                this, 0f, 26f, 0f, 0f
            )
            LayoutUtil.initTs(this, 36)
        }

        findViewById<LinearLayout>(R.id.lin_wechat).apply {
            LayoutUtil.initLinMargins(
                this, 60f, 0f, 0f, 0f
            )
        }
        findViewById<ImageView>(R.id.iv_wechat).apply {
            LayoutUtil.initLinWH(this, 312f, 312f)
        }
        findViewById<TextView>(R.id.tv_wechat).apply {
            LayoutUtil.initLinMargins(
                this, 0f, 26f, 0f, 0f
            )
            LayoutUtil.initTs(this, 36)
        }

        findViewById<LinearLayout>(R.id.lin_jalnoren).apply {
            LayoutUtil.initLinMargins(
                this, 60f, 0f, 0f, 0f
            )
        }
        findViewById<ImageView>(R.id.iv_jalnoren).apply {
            LayoutUtil.initLinWH(this, 312f, 312f)

        }
        findViewById<TextView>(R.id.tv_jalnoren).apply {
            LayoutUtil.initLinMargins(
                this, 0f, 26f, 0f, 0f
            )
            LayoutUtil.initTs(this, 36)
        }

        findViewById<View>(R.id.line_contact).apply {
            LayoutUtil.initLinMargins(
                this, 0f, 54f, 0f, 30f
            )
        }

        findViewById<TextView>(R.id.tv_tip).apply {
            LayoutUtil.initTs(this, 36)
        }

        // Tapping anywhere on the outer layout closes the dialog. The empty handlers that follow
        // keep taps on the content box and its pointer from counting as outside taps.
        findViewById<RelativeLayout>(R.id.lay_dialog).setOnClickListener {
            dismiss()
        }
        // 拦截内容区域的点击，避免触发外层的关闭
        findViewById<LinearLayout>(R.id.lin_contact).setOnClickListener {
        }
        findViewById<ImageView>(R.id.img_contact_angle).setOnClickListener {
        }
        // The safe call skips wiring when the layout has no such view. When the network is down it
        // only shows a toast. Otherwise it calls joinQQGroup with no argument while qqGroupCode is
        // empty, and with the code once one has been loaded.
        findViewById<LinearLayout>(R.id.lin_qqgroup)?.setOnClickListener {
            if (!NetUtil.isNetActive()) {
                ToastUtil.toastShort("网络不给力！请检查网络设置")
                return@setOnClickListener
            }
            // 加群
            if (TextUtils.isEmpty(qqGroupCode)) {
                UserUtil.joinQQGroup()
            } else {
                UserUtil.joinQQGroup(qqGroupCode)
            }
        }

        // Also checks the network first, then opens a separate WechatDialog tagged "moreContact"
        // on top of this one.
        findViewById<LinearLayout>(R.id.lin_wechat)?.setOnClickListener {
            if (!NetUtil.isNetActive()) {
                ToastUtil.toastShort("网络不给力！请检查网络设置")
                return@setOnClickListener
            }
            WechatDialog(context, "moreContact").show()
        }

        findViewById<LinearLayout>(R.id.lin_jalnoren)?.setOnClickListener {
        }

        // 加载数据
        loadContactImages()
    }
    // 加载数据
    fun loadContactImages() {
        // Does nothing when contacts is null or holds fewer than three items. In that case the
        // layout's placeholder images and texts stay, and qqGroupCode stays empty.
        this.contacts?.let {
            if (it.size < 3) return

                // Each image URL is the resource base URL followed by the item's relative image
                // path. The same local mipmap serves as placeholder and as error image, so a
                // failed load looks the same as the default picture.
                ImageLoaderManager.getInstance().loadImage(
                        findViewById(R.id.iv_qqgroup),UrlUtil.getUrl4ResourceUrl() + it[0].image, ImageLoadConfig.Builder().setPlaceHolderResId(R.mipmap.iv_qqgroup).setErrorResId(R.mipmap.iv_qqgroup).build()
                )

                ImageLoaderManager.getInstance().loadImage(
                        findViewById(R.id.iv_wechat),UrlUtil.getUrl4ResourceUrl() + it[1].image, ImageLoadConfig.Builder().setPlaceHolderResId(R.mipmap.iv_wechat_qr).setErrorResId(R.mipmap.iv_wechat_qr).build()
                )

                ImageLoaderManager.getInstance().loadImage(
                        findViewById(R.id.iv_jalnoren),UrlUtil.getUrl4ResourceUrl() + it[2].image, ImageLoadConfig.Builder().setPlaceHolderResId(R.mipmap.iv_jalnoren).setErrorResId(R.mipmap.iv_jalnoren).build()
                )

            findViewById<TextView>(R.id.tv_qqgroup).apply {
                text = it[0].name
            }

            findViewById<TextView>(R.id.tv_wechat).apply {
                text = it[1].name
            }

            findViewById<TextView>(R.id.tv_jalnoren).apply {
                text = it[2].name
            }

            // Set after the images and labels. Until this line runs, a QQ tap takes the
            // no-argument join path.
            qqGroupCode = it[0].code
        }
    }
}
