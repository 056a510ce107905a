/*
 * The two seek bars hold indices into USE_STEPS and REST_STEPS, not minutes; the minutes are
 * looked up from the arrays. initView places the bars from the stored minutes. Every move redraws
 * the labels, but values are saved only when a drag ends or the switch is tapped. save writes both
 * values, redraws, and calls TimerPao.resetRestUseTime.
 */
package com.jalnoren.plugin.parentcenter.ui.fragment

import android.os.Bundle
import android.widget.SeekBar
import com.jalnoren.managers.RestTimeHelper
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.base.BaseFragment
import com.jalnoren.plugin.parentcenter.base.BasePresenter
import com.jalnoren.plugin.parentcenter.databinding.FragmentTimeconventionBinding
import com.jalnoren.plugin.parentcenter.interfaces.view.ParentCenterView
import com.jalnoren.plugins.pao.TimerPao

/**
 * Time control: the rest switch and the daily use / rest minutes; a change restarts the use timer.
 */
class TimeConventionFragment : BaseFragment<ParentCenterView, BasePresenter<ParentCenterView>>(), ParentCenterView {

    private val binding by lazy { FragmentTimeconventionBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        attachRootView(binding.root)
    }

    override fun initView() {
        // max = size − 1 limits progress to valid array indices: 0..6 for use and 0..5 for rest.
        binding.everydayUseSeekBar.max = USE_STEPS.size - 1
        binding.everydayRestSeekBar.max = REST_STEPS.size - 1
        // The listener is attached after these assignments, so placing the bars here saves nothing
        // and does not reset the timer.
        binding.everydayUseSeekBar.progress = indexOf(USE_STEPS, RestTimeHelper.getDailyUseTime(), DEFAULT_USE)
        binding.everydayRestSeekBar.progress = indexOf(REST_STEPS, RestTimeHelper.getDailyRestTime(), DEFAULT_REST)
        refresh()
        binding.restSwitch.setOnClickListener {
            // Flips the stored switch. save then also rewrites both times and resets the timer.
            RestTimeHelper.setTimeSetting(if (RestTimeHelper.isRestOn()) "0" else "1")
            save()
        }
        val listener = object : SeekBar.OnSeekBarChangeListener {
            // Also fires on programmatic changes, but only redraws the labels.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) = refresh()
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) = save()
        }
        binding.everydayUseSeekBar.setOnSeekBarChangeListener(listener)
        binding.everydayRestSeekBar.setOnSeekBarChangeListener(listener)
    }

    private fun save() {
        // Values are stored as minute strings, for example progress 3 stores "30".
        RestTimeHelper.setDailyUseTime(USE_STEPS[binding.everydayUseSeekBar.progress].toString())
        RestTimeHelper.setDailyRestTime(REST_STEPS[binding.everydayRestSeekBar.progress].toString())
        refresh()
        TimerPao.resetRestUseTime()
    }

    private fun refresh() {
        binding.restSwitch.setImageResource(if (RestTimeHelper.isRestOn()) R.drawable.pc_switch_on else R.drawable.pc_switch_off)
        binding.useTimeText.text = getString(R.string.pc_minutes, USE_STEPS[binding.everydayUseSeekBar.progress])
        binding.everydayRestTimeText.text = getString(R.string.pc_minutes, REST_STEPS[binding.everydayRestSeekBar.progress])
    }

    /**
     * Example: a stored "25" is not a step, so the index of DEFAULT_USE 20 is used, which is 2. A
     * null or non-numeric value also falls back to the default. The defaults must stay in their
     * step arrays, or this returns −1.
     */
    private fun indexOf(steps: IntArray, value: String?, default: Int): Int {
        val minutes = value?.toIntOrNull() ?: default
        val index = steps.indexOf(minutes)
        return if (index >= 0) index else steps.indexOf(default)
    }

    companion object {
        private const val DEFAULT_USE = 20
        private const val DEFAULT_REST = 5
        private val USE_STEPS = intArrayOf(10, 15, 20, 30, 40, 50, 60)
        private val REST_STEPS = intArrayOf(1, 3, 5, 10, 15, 20)
    }
}
