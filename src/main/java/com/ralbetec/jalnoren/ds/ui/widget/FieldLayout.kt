/*
 * A removable key/value input row: the key is the field hint and the value its text. The close
 * icon hands the row to funClose and an editor action calls funChange. getContent and setContent
 * turn the row into and out of a "key":"value" fragment.
 */
package com.ralbetec.jalnoren.ds.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.ralbetec.jalnoren.ds.databinding.DsLayoutFieldBinding

/**
 * 描述：自定义负责传参填写布局
 */
class FieldLayout(context: Context, var key: String, value: String, funChange: () -> Unit, funClose: (View) -> Unit) : LinearLayout(
    context
) {
    var binding: DsLayoutFieldBinding

    init {
        binding = DsLayoutFieldBinding.inflate(LayoutInflater.from(context), this, true)
        binding.tilView.hint = key
        binding.tieView.setText(value)
        binding.ivClose.setOnClickListener {
            // Inside this lambda this is the FieldLayout, so funClose receives the whole row, not
            // the icon.
            funClose(this)
        }
        binding.tieView.setOnEditorActionListener { v, actionId, event ->
            funChange()
            // Returning false leaves the action unconsumed, so default editor handling still runs
            // after funChange.
            false
        }
    }

    fun getContent(): String {
        return "\"${key}\":\"${binding.tieView.text}\""
    }

    fun setContent(content: String) {
        if (content.isEmpty()) {
            return
        }
        val list = content.split(":")
        // Exactly two parts are needed, so a key or value containing ':' leaves the row unchanged;
        // "a":"1" gives key a and value 1.
        if (list.size != 2) {
            return
        }
        val key = list[0].replace("\"", "")
        val value = list[1].replace("\"", "")
        this.key = key
        binding.tilView.hint = key
        binding.tieView.setText(value)
    }
}
