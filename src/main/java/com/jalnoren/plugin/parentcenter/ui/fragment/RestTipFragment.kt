package com.jalnoren.plugin.parentcenter.ui.fragment

import android.os.Bundle
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.base.BaseFragment
import com.jalnoren.plugin.parentcenter.base.BasePresenter
import com.jalnoren.plugin.parentcenter.databinding.FragmentResttipBinding
import com.jalnoren.plugin.parentcenter.interfaces.view.ParentCenterView
import com.jalnoren.plugin.parentcenter.widget.EyecareModelView
import com.jalnoren.utils.PCKeyChainUtils
import com.jalnoren.utils.SpUtil

/**
 * Eye-care settings: the baby alarm, the eye-care mask with its mode (1 recommended, 2 outdoor,
 * 3 sleeping) and the night rest switch.
 */
class RestTipFragment : BaseFragment<ParentCenterView, BasePresenter<ParentCenterView>>(), ParentCenterView {

    private val binding by lazy { FragmentResttipBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        attachRootView(binding.root)
    }

    override fun initView() {
        binding.cbBabyAlarm.setOnClickListener { toggleKey(KEY_BABY_ALARM) }
        binding.cbNightRest.setOnClickListener { toggleKey(KEY_NIGHT_REST) }
        binding.cbEyecare.setOnClickListener {
            SpUtil.getInstance().putBoolean(KEY_EYECARE, !SpUtil.getInstance().getBoolean(KEY_EYECARE, false))
            refresh()
        }
        bindModel(binding.emRecommended, 1)
        bindModel(binding.emOutdoor, 2)
        bindModel(binding.emSleeping, 3)
        refresh()
    }

    private fun bindModel(view: EyecareModelView, model: Int) {
        view.setOnClickListener {
            SpUtil.getInstance().putInt(KEY_EYECARE_MODEL, model)
            refresh()
        }
    }

    private fun toggleKey(key: String) {
        PCKeyChainUtils.setKeyData(key, if (isOn(key)) "0" else "1")
        refresh()
    }

    private fun isOn(key: String) = PCKeyChainUtils.getValues(key, "0") == "1"

    private fun refresh() {
        binding.cbBabyAlarm.setImageResource(switchRes(isOn(KEY_BABY_ALARM)))
        binding.cbNightRest.setImageResource(switchRes(isOn(KEY_NIGHT_REST)))
        val eyecare = SpUtil.getInstance().getBoolean(KEY_EYECARE, false)
        binding.cbEyecare.setImageResource(switchRes(eyecare))
        val model = SpUtil.getInstance().getInt(KEY_EYECARE_MODEL, 1)
        binding.emRecommended.isSelected = eyecare && model == 1
        binding.emOutdoor.isSelected = eyecare && model == 2
        binding.emSleeping.isSelected = eyecare && model == 3
    }

    private fun switchRes(on: Boolean) = if (on) R.drawable.pc_switch_on else R.drawable.pc_switch_off

    companion object {
        private const val KEY_BABY_ALARM = "PC_BabyAlarm"
        private const val KEY_NIGHT_REST = "PC_NightRest"
        private const val KEY_EYECARE = "PC_Eyecarerest"
        private const val KEY_EYECARE_MODEL = "PC_EyecareModel"
    }
}
