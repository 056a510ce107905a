/*
 * Builds a settings screen whose rows take their first state from UserManager and whose click
 * handlers write changed choices back to UserManager and record analytics events. onCreate
 * inflates the binding, attaches it as the root view and calls loadData. initView then wires the
 * two traffic-verification rows, which exclude each other. Depending on
 * ApkUtil.isInternationalApp(), it shows either the domestic rows (background music, verification
 * type, permissions, network check, auto-open) or the international rows (sound, background music,
 * auto-play, privacy options). Every check-style row is drawn by updateCheckState, which needs a
 * text view as the first child and an image as the second. Toggle handlers compute the new value
 * by negating the stored one, so each click flips the setting and the icon shows the flipped
 * value.
 */
package com.jalnoren.plugin.parentcenter.ui.fragment

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jalnoren.analytics.AiolosAnalytics
import com.jalnoren.app.App
import com.jalnoren.managers.UserManager
import com.jalnoren.managers.WebAgreementManager
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.analysis.ParentAnalysis
import com.jalnoren.plugin.parentcenter.base.BaseFragment
import com.jalnoren.plugin.parentcenter.base.BasePresenter2
import com.jalnoren.plugin.parentcenter.databinding.PcFragmentTrafficManagementBinding
import com.jalnoren.plugin.parentcenter.interfaces.view.ParentCenterView
import com.jalnoren.plugin.parentcenter.ui.activity.NetCheckActivity
import com.jalnoren.plugins.pao.UmpPao
import com.jalnoren.utils.ApkUtil
import com.jalnoren.utils.ChannelUtil
import com.jalnoren.utils.ClickUtils
import com.jalnoren.utils.UIUtil
import com.jalnoren.utils.permissionsutils.PermissionUtil
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager
import com.ralbetec.jalnoren.base.proxy.AnalysisManager

/**
 * 数据流量fragment
 */
class HomeDataTrafficProtectionFragment :
    BaseFragment<ParentCenterView, BasePresenter2<ParentCenterView>>(), ParentCenterView {


    /**
     * Row for requiring verification on mobile data; it stays null until initView finds it, and
     * updateCheckState skips a null row.
     */
    private var trafficVerifyGroup: ViewGroup? = null // 数据流量验证radio
    private var noVerifyGroup: ViewGroup? = null // 不需要验证radio
    private var permissionJumped: Boolean = false

    /**
     * Inflated from the fragment's layoutInflater on first access, which happens in onCreate;
     * every later binding reference reuses that one instance.
     */
    private val binding: PcFragmentTrafficManagementBinding by lazy {
        createBinding(this)
    }

    private fun createBinding(fragment: HomeDataTrafficProtectionFragment): PcFragmentTrafficManagementBinding {
        return PcFragmentTrafficManagementBinding.inflate(fragment.layoutInflater)
    }

    /**
     * The layout is attached before loadData is called, so the view hierarchy already exists when
     * loading starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 绑定界面
        attachRootView(binding.root)
        // 加载数据
        loadData()
    }
    /**
     * No presenter is used; every setting on this screen is read and written directly through
     * UserManager.
     */
    override fun createPresenter(): BasePresenter2<ParentCenterView>? {
        return null
    }

    override fun initView() {
        // A Boolean stored setting; true shows the verification row checked and the
        // no-verification row unchecked.
        val trafficValue = UserManager.getTrafficVerifySettingValue()

        // 数据流量验证
        trafficVerifyGroup = rootView!!.findViewById<ViewGroup>(R.id.rl_download_verify)
        // The rootView!! lookups throw a NullPointerException if initView runs before a root view
        // exists.
        trafficVerifyGroup!!.setOnClickListener { v: View? ->
            onVerifyClick(
                v
            )
        }

        // 不需要验证
        noVerifyGroup = rootView!!.findViewById<ViewGroup>(R.id.rl_download_no_verify)
        noVerifyGroup!!.setOnClickListener { v: View? ->
            onNoVerifyClick(
                v
            )
        }

        // 更新UI状态
        updateVerifySettings(trafficValue)

        // 国内包设置
        if (!ApkUtil.isInternationalApp()) {
            // 适配 Bgm 设置
            binding.llBgm.visibility = View.VISIBLE
            // The domestic and international blocks test the same condition in opposite senses, so
            // only one set of rows is made visible and wired per run.
            binding.llVerifyType.visibility = View.VISIBLE
            binding.alPermission.visibility = View.VISIBLE
            AiolosAnalysisManager.getInstance().recordEvent(ParentAnalysis.keyRetry)
            // 适配Bgm
            binding.llBgm.setOnClickListener { v: View? ->
                onBgmSettingClick(
                    v
                )
            }
            binding.rlVerifyTypeMulti.setOnClickListener { v: View? ->
                onMultiVerifyClick(
                    v
                )
            }
            binding.rlVerifyTypeImage.setOnClickListener { v: View? ->
                onImageVerifyClick(
                    v
                )
            }

            // 根据内存设置默认选择项
            if (UserManager.getVerifyType() == 0) {
                // Stored type 0 selects the image row; any other value, such as the 1 written by
                // onMultiVerifyClick, selects the multiplication row. Only the chosen row is
                // restyled, so the other keeps the look it has in the layout.
                updateVerifyItem(binding.rlVerifyTypeImage, true)
            } else {
                updateVerifyItem(binding.rlVerifyTypeMulti, true)
            }

            // The icon's selected state mirrors the stored background-music flag;
            // onBgmSettingClick keeps the two in step afterwards.
            binding.ivBgm.isSelected = UserManager.isBgmOn()
            if(UserManager.isBgmDefault()){
                // Reported only while the music setting is still at its default; onBgmSettingClick
                // reports under the same event ID with a change label instead.
                AiolosAnalysisManager.getInstance().recordEvent("Y9AE3E080_0382_8704_BAF1_AC2541DBE2EF", "默认开启") //默认开启
            }
            // Sent only while the verification type is still at its default; the type handlers use
            // the same event ID with change labels.
            if (UserManager.isVerifyDefault()){
                AiolosAnalytics.get()
                    .recordEvent("O6259717A_38A1_8187_3C16_7E608B95DD65", "默认") //默认
            }

            binding.alPermission.setOnClickListener { v: View? ->
                onPermissionClick(
                    v
                )
            }

            binding.alNetCheck.visibility = View.VISIBLE
            binding.alNetCheck.setOnClickListener { v: View? ->
                onNetCheckClick(
                    v
                )
            }

            //下载完成自动打开
            binding.llAutoPlayInland.visibility = View.VISIBLE
            // This reads the same auto-play flag that the international auto-play row toggles, so
            // both rows always show one shared setting.
            binding.ivAutoPlayInland.setSelected(UserManager.isAuto())
            binding.llAutoPlayInland.setOnClickListener { v: View? ->
                onAutoPayClick(
                    v
                )
            }

            // Shares its event ID with onAutoPayClick, which uses change labels instead of the
            // default one.
            if (UserManager.isAutoPayDefault()){
                AiolosAnalysisManager.getInstance().recordEvent("M8D473D64_6F4A_26B7_3A32_474EAC901BE3", "默认开启") //默认开启
            }
            binding.tvAutoPlayInland.text = "下载完成自动打开应用"
        }

        // 国外包需要适配BGm设置
        if (ApkUtil.isInternationalApp()) {
            // International builds get their own sound and music rows; the music row toggles
            // through openBgm rather than turnOnBgm but reads the same isBgmOn flag.
            binding.llSound.visibility = View.VISIBLE
            binding.llGoogleBgm.visibility = View.VISIBLE
            binding.ivSound.setSelected(UserManager.isSoundOn())
            binding.ivGoogleBgm.setSelected(UserManager.isBgmOn())
            binding.llSound.setOnClickListener { v: View? ->
                onSoundClick(
                    v
                )
            }
            binding.llGoogleBgm.setOnClickListener { v: View? ->
                onBgmClick(
                    v
                )
            }

            // 设置按钮可见
            binding.llAutoPlay.visibility = View.VISIBLE
            binding.ivAutoPlay.setSelected(UserManager.isAuto())
            binding.llAutoPlay.setOnClickListener { v: View? ->
                onAutoToggleClick(
                    v
                )
            }
            // The privacy-options row and its exposure event appear only when UmpPao reports the
            // button as enabled.
            if(UmpPao.isPrivacySettingsButtonEnabled()){
                binding.layoutRevocation.visibility = View.VISIBLE
                binding.layoutRevocation.setOnClickListener { v: View? ->
                    onPrivacyOptionsClick(
                        v
                    )
                }
                AnalysisManager.recordEvent("E66B9E914_E559_3AE3_F0EF_5C20231025A4")
            }
        }

        // 根据渠道判断显示
        if (ChannelUtil.isHuaweiInternational()){
            // Agreement links and a version line are shown only for this channel, in addition to
            // whichever build-type rows were set up above.
            rootView!!.findViewById<LinearLayout>(R.id.ll_agreement_content).visibility = View.VISIBLE
            rootView!!.findViewById<LinearLayout>(R.id.ll_app_info).visibility = View.VISIBLE
            // For example, version name 1.2.0 and channel abc give the text "version:V1.2.0
            // channel:abc".
            val appInfo = "version:V" + App.get().versionName + " channel:" + ChannelUtil.getModificationChannel()
            rootView!!.findViewById<TextView>(R.id.tv_version).text = appInfo
            val tvTerms = rootView!!.findViewById<TextView>(R.id.terms_of_service)
            tvTerms.setOnClickListener { v: View? -> onTermsClick(tvTerms,v) }
            // setFlags replaces all of the paint's flags, so only underline and anti-aliasing stay
            // set.
            tvTerms.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
            val tvPrivacy = rootView!!.findViewById<TextView>(R.id.privacy_policy)
            tvPrivacy.setOnClickListener { v: View? -> onPrivacyPolicyClick(tvPrivacy,v) }
            tvPrivacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
        }
    }

    /**
     * 数据流量验证（开启或关闭）
     */
    private fun onVerifyClick(v: View?) {
        // The rows are restyled first and the choice is stored afterwards; clicking a row that is
        // already checked just rewrites the same value.
        updateVerifySettings(true)
        UserManager.setSwitchTrafficVerify(true)
    }

    /**
     * 不需要验证（开启或关闭）
     */
    private fun onNoVerifyClick(v: View?) {
        updateVerifySettings(false)
        UserManager.setSwitchTrafficVerify(false)
    }

    private fun onSoundClick(v: View?) {
        // The icon is set to the negation of the value before the toggle, which equals the value
        // after it; the event then reads the new value to pick its label.
        binding.ivSound.setSelected(!UserManager.isSoundOn())
        UserManager.turnOnSound(!UserManager.isSoundOn())
        AiolosAnalysisManager.getInstance().recordEvent(
            "W5EEB511F_0A9B_42D2_BF1F_28ACCF86B0BD",
            if (UserManager.isSoundOn()) "开启" else "关闭"
        )
    }

    private fun onBgmClick(v: View?) {
        // Same order as onSoundClick: icon from the negated old value, then the toggle, then an
        // event labelled with the new state.
        binding.ivGoogleBgm.setSelected(!UserManager.isBgmOn())
        UserManager.openBgm(!UserManager.isBgmOn())
        AiolosAnalysisManager.getInstance().recordEvent(
            "X159039F6_F182_432C_9976_09674B2B8F64",
            if (UserManager.isBgmOn()) "开启" else "关闭"
        )
    }

    private fun onAutoToggleClick(v: View?) {
        // This toggles the same auto-play flag as onAutoPayClick and differs only in the icon it
        // updates and the event it records.
        binding.ivAutoPlay.setSelected(!UserManager.isAuto())
        UserManager.setAutoPlay(!UserManager.isAuto())
        AiolosAnalysisManager.getInstance().recordEvent(
            "OF5B2BD98_BDDC_4559_9D49_B468C75D9338",
            if (UserManager.isAuto()) "开启" else "关闭"
        )
    }

    /**
     * 跳转到服务条款
     */
    private fun onTermsClick(tv: TextView,v: View?) {
        // Opens the agreement in the activity App reports as current, passing the link's displayed
        // text along.
        WebAgreementManager.showUserAgreement(App.get().getCurAct(), tv.text.toString())
    }

    /**
     * 跳转到隐私协议
     */
    private fun onPrivacyPolicyClick(tv: TextView, v: View?) {
        WebAgreementManager.showPrivacyPolicy(App.get().getCurAct(), tv.text.toString())
    }

    /**
     * 展示隐私选项表单
     */
    private fun onPrivacyOptionsClick(v: View?) {
        // A fast repeated click returns early, so neither the event nor the form is triggered
        // twice.
        if (ClickUtils.isFastDoubleClick(v)) {
            return
        }
        AnalysisManager.recordEvent("E66B9E914_E559_3AE3_F0EF_5C20231025A5")
        UmpPao.showPrivacyOptionsForm()
    }

    /**
     * 权限设置页面
     */
    private fun onPermissionClick(view: View?) {
        AiolosAnalysisManager.getInstance().recordEvent(ParentAnalysis.keyMap)
        // The analytics event is recorded before leaving for the permission page, then the flag is
        // set once the jump call returns.
        PermissionUtil.jumpToPermissionPage()
        permissionJumped = true
    }

    /**
     * 自动打开应用
     */
    private fun onAutoPayClick(v: View?) {
        // Flips the shared auto-play flag; the event reuses the default-state event ID with change
        // labels.
        binding.ivAutoPlayInland.setSelected(!UserManager.isAuto())
        UserManager.setAutoPlay(!UserManager.isAuto())
        AiolosAnalysisManager.getInstance().recordEvent(
            "M8D473D64_6F4A_26B7_3A32_474EAC901BE3",
            if (UserManager.isAuto()) "改成开启" else "改成关闭"
        )
    }

    /**
     * 网络检测
     */
    private fun onNetCheckClick(view: View?) {
        startActivity(Intent(requireContext(), NetCheckActivity::class.java))
    }

    /**
     * bgm设置
     */
    private fun onBgmSettingClick(view: View?) {
        // Unlike the international handlers, this toggles first and then reads the stored value
        // for the icon; the result is the same.
        UserManager.turnOnBgm(!UserManager.isBgmOn())
        binding.ivBgm.setSelected(UserManager.isBgmOn())
        AiolosAnalysisManager.getInstance().recordEvent(
            "Y9AE3E080_0382_8704_BAF1_AC2541DBE2EF",
            if (UserManager.isBgmOn()) "改成开启" else "改成关闭"
        )
    }

    /**
     * 乘法
     */
    private fun onMultiVerifyClick(view: View?) {
        // Restyles both rows so that exactly one is checked, then stores 1, which initView maps
        // back to this row on the next visit.
        updateVerifyItem(binding.rlVerifyTypeMulti, true)
        updateVerifyItem(binding.rlVerifyTypeImage, false)
        UserManager.setCurrentVerifyType(1)
        // 记录事件
        AiolosAnalysisManager.getInstance().recordEvent(
            "O6259717A_38A1_8187_3C16_7E608B95DD65", "改成乘法"
        )
    }

    /**
     * 图文验证
     */
    private fun onImageVerifyClick(view: View?) {
        // Stores 0, the value initView treats as the image type.
        updateVerifyItem(binding.rlVerifyTypeMulti, false)
        updateVerifyItem(binding.rlVerifyTypeImage, true)
        UserManager.setCurrentVerifyType(0)
        // 记录事件
        AiolosAnalysisManager.getInstance().recordEvent(
            "O6259717A_38A1_8187_3C16_7E608B95DD65", "改成图文"
        )
    }

    /**
     * Takes a non-null row and passes it on to updateCheckState.
     */
    private fun updateVerifyItem(vg: ViewGroup, isVerify: Boolean) {
        updateCheckState(vg, isVerify)
    }

    private fun updateCheckState(view: ViewGroup?, isChecked: Boolean) {
        if (view == null) return
        // Child 0 must be a TextView and child 1 an ImageView; any other layout makes these casts
        // throw ClassCastException.
        val txt = view.getChildAt(0) as TextView
        val cb = view.getChildAt(1) as ImageView
        if (isChecked) {
            txt.setTextColor(UIUtil.getColor(R.color.pc_text_color))
            cb.setImageResource(R.mipmap.pc_select_checked)
        } else {
            txt.setTextColor(UIUtil.getColor(R.color.pc_gray2_color))
            cb.setImageResource(R.mipmap.pc_select_unchecked)
        }
    }

    /**
     * Styles the two traffic rows in opposite states so exactly one looks checked: true checks the
     * verification row and unchecks the other, false does the reverse.
     */
    private fun updateVerifySettings(isVerify: Boolean) {
        updateCheckState(trafficVerifyGroup, isVerify)
        updateCheckState(noVerifyGroup, !isVerify)
    }

    companion object {
        /**
         * Returns a fragment with no arguments; all of its state comes from UserManager.
         */
        fun create(): HomeDataTrafficProtectionFragment {
            return HomeDataTrafficProtectionFragment()
        }
    }
}
