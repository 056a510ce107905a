package com.jalnoren.plugin.parentcenter.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.databinding.LayoutEyecareModelBinding

/**
 * One eye-care mode choice (recommended, outdoor, sleeping): the mask colour of the mode, its name
 * and tip (layout_eyecare_model); its radio is on while the view is selected.
 */
class EyecareModelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val binding = LayoutEyecareModelBinding.inflate(LayoutInflater.from(context), this, true)

    /** Shows the mode: 1 recommended, 2 outdoor, 3 sleeping. */
    fun setModel(model: Int) {
        val (color, name, tip) = when (model) {
            2 -> Triple(R.color.color_eyecare_model_outdoor, R.string.pc_eye_model_outdoor, R.string.pc_eye_model_outdoor_tip)
            3 -> Triple(R.color.color_eyecare_model_sleeping, R.string.pc_eye_model_sleeping, R.string.pc_eye_model_sleeping_tip)
            else -> Triple(R.color.color_eyecare_model_recommended, R.string.pc_eye_model_recommended, R.string.pc_eye_model_recommended_tip)
        }
        binding.ivColor.setBackgroundResource(color)
        binding.tvName.setText(name)
        binding.tvTip.setText(tip)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.radioEyecareModel.setImageResource(if (selected) R.drawable.pc_eye_radio_on else R.drawable.pc_eye_radio_off)
    }
}
