package com.jalnoren.plugin.parentcenter.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** One eye-care mode choice (recommended, outdoor, sleeping); selected when the mode is on. */
class EyecareModelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
