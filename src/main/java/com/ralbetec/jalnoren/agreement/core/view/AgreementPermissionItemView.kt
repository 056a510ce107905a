/*
 * Displays one row describing a runtime permission: an icon, a title and a description. Every
 * constructor inflates the same row layout into this RelativeLayout. Callers then pass a
 * permission string to fill the row. The titles and descriptions are fixed Chinese text written in
 * the code, so they do not change with the device locale.
 */
package com.ralbetec.jalnoren.agreement.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ralbetec.jalnoren.agreement.core.R

class AgreementPermissionItemView : RelativeLayout {

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Shared by all three constructors so that the child views exist before setPermission can look
     * them up.
     */
    private fun init() {
        View.inflate(context, R.layout.agreement_permission_item, this)
    }

    /**
     * The three child views are looked up again on every call. A permission not listed below
     * matches no branch, so the row keeps whatever it showed before, or the layout's defaults on
     * first use.
     */
    fun setPermission(permission: String) {
        val iconView = findViewById<ImageView>(R.id.iv_icon)
        val titleView = findViewById<TextView>(R.id.tv_title)
        val desView = findViewById<TextView>(R.id.tv_des)
        when (permission) {
            android.Manifest.permission.ACCESS_COARSE_LOCATION -> {
                iconView.setImageResource(R.mipmap.agreement_permission_icon_local)
                titleView.text = "位置权限"
                desView.text = "用于进行个性化推荐、促销活动服务。"
            }
            android.Manifest.permission.READ_PHONE_STATE -> {
                iconView.setImageResource(R.mipmap.agreement_permission_icon_phone)
                titleView.text = "电话权限"
                desView.text = "用于确认您的身份，以方便我们为您提供一致的服务。"
            }
            // Write and read storage fill the row identically, so either permission gives the same
            // storage row.
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                iconView.setImageResource(R.mipmap.agreement_permission_icon_sd)
                titleView.text = "储存权限"
                desView.text = "用于储存您在产品使用过程中产生的数据。"
            }
            android.Manifest.permission.READ_EXTERNAL_STORAGE -> {
                iconView.setImageResource(R.mipmap.agreement_permission_icon_sd)
                titleView.text = "储存权限"
                desView.text = "用于储存您在产品使用过程中产生的数据。"
            }
            android.Manifest.permission.CAMERA -> {
                iconView.setImageResource(R.mipmap.agreement_permission_icon_camera)
                titleView.text = "相机权限"
                desView.text = "用于产品使用过程中的拍照互动环节。"
            }
            android.Manifest.permission.RECORD_AUDIO -> {
                iconView.setImageResource(R.mipmap.agreement_permission_icon_audio)
                titleView.text = "麦克风权限"
                desView.text = "如您使用互动对话功能，我们会请求您的麦克风权限。"
            }
            "com.android.permission.GET_INSTALLED_APPS" -> {
                iconView.setImageResource(R.mipmap.agreement_permission_icon_installed_list)
                titleView.text = "获取已安装应用列表"
                desView.text = "用于跳转至其他应用，以及打开第三方支付和分享。"
            }
        }
    }
}
