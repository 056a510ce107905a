/*
 * Compound view that inflates its own name-and-content layout and exposes the binding; setData
 * fills both text fields.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.message

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.ralbetec.jalnoren.ds.databinding.DsAdapterNetworkContentBinding

/**
 * 网络相关内容的window布局
 *
 */
class NetworkContentView : RelativeLayout {
    lateinit var binding: DsAdapterNetworkContentBinding

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    /**
     * Every constructor calls this, so the lateinit binding is assigned before setData or outside
     * code reads it. Passing true attaches the inflated layout as this view's child.
     */
    private fun init(context: Context) {
        binding = DsAdapterNetworkContentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setData(name: String, content: String) {
        binding.tvName.text = name
        binding.tvContent.text = content
    }
}
