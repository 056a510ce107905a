/*
 * Edits eye-care settings kept in three stores: PCKeyChainUtils holds the baby-alarm and
 * night-rest switches as "1"/"0" strings, SpUtil holds the eye-care switch and mode, and
 * RestTimeHelper holds the routine times. Each control writes its store and then calls refresh.
 * refresh redraws every switch, mode and time from the stores, so the screen shows only what was
 * saved. Eye-care changes also call EyecareModelManager.showEyecareMask, so the mask follows the
 * new setting at once. Wake and sleep times are picked in a TimeSelectPopupWindow opened below the
 * tapped text.
 */
package com.jalnoren.plugin.parentcenter.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import com.jalnoren.managers.RestTimeHelper
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.base.BaseFragment
import com.jalnoren.plugin.parentcenter.base.BasePresenter
import com.jalnoren.plugin.parentcenter.common.AppConstants
import com.jalnoren.plugin.parentcenter.databinding.FragmentResttipBinding
import com.jalnoren.plugin.parentcenter.dialog.TimeSelectPopupWindow
import com.jalnoren.plugin.parentcenter.interfaces.SelectTimeInterface
import com.jalnoren.plugin.parentcenter.interfaces.view.ParentCenterView
import com.jalnoren.plugin.parentcenter.manager.EyecareModelManager
import com.jalnoren.plugin.parentcenter.widget.EyecareModelView
import com.jalnoren.utils.PCKeyChainUtils
import com.jalnoren.utils.SpUtil

/**
 * Eye-care settings: the baby alarm (with the brush, meal and lunch-break times the account
 * syncs), the eye-care mask with its mode (1 recommended, 2 outdoor,
 * 3 sleeping; shown at once over the parent center), and the night rest switch with its wake and
 * sleep times (chosen in a TimeSelectPopupWindow).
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
            // Flips the stored flag, which reads as false when absent.
            SpUtil.getInstance().putBoolean(KEY_EYECARE, !SpUtil.getInstance().getBoolean(KEY_EYECARE, false))
            refresh()
            // Runs after the flag is saved, so the mask reflects the new value.
            EyecareModelManager.showEyecareMask(requireActivity())
        }
        // The numbers 1–3 must match the checks in refresh.
        bindModel(binding.emRecommended, 1)
        bindModel(binding.emOutdoor, 2)
        bindModel(binding.emSleeping, 3)
        // The chosen option string is stored as is through RestTimeHelper.
        bindTime(binding.tvWaketime, AppConstants.wakeTimeResIds) { RestTimeHelper.setWakeUpTime(it) }
        bindTime(binding.tvSleeptime, AppConstants.sleepTimeResIds) { RestTimeHelper.setSleepTime(it) }
        refresh()
    }

    /**
     * A mode tap stores the mode even while eye-care is off. refresh then selects no mode, because
     * selection also requires the switch to be on.
     */
    private fun bindModel(view: EyecareModelView, model: Int) {
        view.setModel(model)
        view.setOnClickListener {
            SpUtil.getInstance().putInt(KEY_EYECARE_MODEL, model)
            refresh()
            EyecareModelManager.showEyecareMask(requireActivity())
        }
    }

    private fun bindTime(view: TextView, resIds: IntArray, save: (String) -> Unit) {
        view.setOnClickListener {
            // String ids are resolved on each tap, in the current locale.
            val times = resIds.map { getString(it) }
            // The y passed is the bottom edge of the text on screen: a view at y 400 with height
            // 60 gives 460. The current text goes along as the preselected option.
            val location = IntArray(2).also { view.getLocationOnScreen(it) }
            val popup = TimeSelectPopupWindow(requireContext(), times, location[1] + view.height, view.text.toString())
            popup.setSelectTimeListener(object : SelectTimeInterface {
                override fun onTimeSelected(timeRange: String) {
                    // Saving comes before refresh, so the label shows the stored value.
                    save(timeRange)
                    popup.dismiss()
                    refresh()
                }
            })
            popup.showAsDropDown(view)
        }
    }

    private fun toggleKey(key: String) {
        // A missing key reads as "0", so the first tap stores "1".
        PCKeyChainUtils.setKeyData(key, if (isOn(key)) "0" else "1")
        refresh()
    }

    /**
     * Only exactly "1" counts as on; any other stored value is off.
     */
    private fun isOn(key: String) = PCKeyChainUtils.getValues(key, "0") == "1"

    private fun refresh() {
        binding.cbBabyAlarm.setImageResource(switchRes(isOn(KEY_BABY_ALARM)))
        binding.cbNightRest.setImageResource(switchRes(isOn(KEY_NIGHT_REST)))
        val eyecare = SpUtil.getInstance().getBoolean(KEY_EYECARE, false)
        binding.cbEyecare.setImageResource(switchRes(eyecare))
        // Mode 1 is the default when none is stored.
        val model = SpUtil.getInstance().getInt(KEY_EYECARE_MODEL, 1)
        // At most one mode is selected, and none while eye-care is off.
        binding.emRecommended.isSelected = eyecare && model == 1
        binding.emOutdoor.isSelected = eyecare && model == 2
        binding.emSleeping.isSelected = eyecare && model == 3
        // These three times are shown as RestTimeHelper gives them, with no default, and cannot be
        // edited here.
        binding.tvBrushtime.text = RestTimeHelper.getBrushTeethTime()
        binding.tvEattime.text = RestTimeHelper.getHaveMealTime()
        binding.tvNoontime.text = RestTimeHelper.getLunchBreakTime()
        // A null or empty stored time shows DEFAULT_WAKE; the default is only displayed, never
        // saved.
        binding.tvWaketime.text = RestTimeHelper.getWakeUpTime().takeUnless { TextUtils.isEmpty(it) } ?: DEFAULT_WAKE
        // The same rule applies here with DEFAULT_SLEEP.
        binding.tvSleeptime.text = RestTimeHelper.getSleepTime().takeUnless { TextUtils.isEmpty(it) } ?: DEFAULT_SLEEP
    }

    private fun switchRes(on: Boolean) = if (on) R.drawable.pc_switch_on else R.drawable.pc_switch_off

    companion object {
        private const val KEY_BABY_ALARM = "PC_BabyAlarm"
        private const val KEY_NIGHT_REST = "PC_NightRest"
        private const val KEY_EYECARE = "PC_Eyecarerest"
        private const val KEY_EYECARE_MODEL = "PC_EyecareModel"
        private const val DEFAULT_WAKE = "07:00"
        private const val DEFAULT_SLEEP = "21:00"
    }
}
