/*
 * onCreate inflates the binding, stretches the window to full size and feeds the JSON text to
 * rvItemJson. It then fills rvMenu with two IconMenuData rows whose onClick either dismisses the
 * dialog or copies the text.
 */
package com.ralbetec.jalnoren.ds.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.data.IconMenuData
import com.ralbetec.jalnoren.ds.databinding.DsDialogJsonFormatBinding
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter
import com.ralbetec.jalnoren.ds.utils.StringUtil

/**
 * Shows obj as indented JSON (a String is taken as JSON text) with a menu to copy it or close.
 * Given the application context (TraceLogManager), it opens over the current activity.
 */
class JsonFormatDialog(context: Context, private val obj: Any) :
    Dialog(if (context is Activity) context else BBHelper.getCurActivity() ?: context) {

    /**
     * Set only in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DsDialogJsonFormatBinding

    /**
     * Recomputed on every read, so a non-String object is serialized again for the display and
     * again on each copy click.
     */
    private val json: String
        get() = if (obj is String) obj else JsonUtil.toJson(obj)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DsDialogJsonFormatBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // The safe call skips resizing when the dialog has no window.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.rvItemJson.bindData(json)
        binding.rvMenu.layoutManager = LinearLayoutManager(context)
        // Menu rows appear in list order, close first and copy second; CommonAdapter receives them
        // as List<Any>.
        binding.rvMenu.adapter = CommonAdapter(listOf<Any>(
            object : IconMenuData(R.drawable.ds_ic_baseline_close_24, "关闭") {
                override fun onClick() {
                    dismiss()
                }
            },
            object : IconMenuData(R.drawable.ds_ic_baseline_list_alt_24, "复制") {
                override fun onClick() {
                    StringUtil.copy(context, json)
                }
            }
        ))
    }
}
