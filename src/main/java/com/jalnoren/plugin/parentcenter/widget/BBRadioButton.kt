package com.jalnoren.plugin.parentcenter.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton

/** A tab of the parent center's left column. */
class BBRadioButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RadioButton(context, attrs)
