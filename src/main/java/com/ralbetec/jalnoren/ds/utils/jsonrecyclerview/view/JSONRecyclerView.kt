/*
 * A vertical RecyclerView with its own adapter: each entry of lines becomes one selectable 12sp
 * dark TextView, and bindData replaces the lines and redraws them.
 */
package com.ralbetec.jalnoren.ds.utils.jsonrecyclerview.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser

/**
 * Shows a JSON text indented, one line per row. Text that is not JSON is shown as it is.
 */
class JSONRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private val lines = mutableListOf<String>()

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = object : Adapter<ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                val textView = TextView(parent.context)
                textView.textSize = 12f
                textView.setTextColor(0xFF212121.toInt())
                textView.setTextIsSelectable(true)
                return object : ViewHolder(textView) {}
            }

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                (holder.itemView as TextView).text = lines[position]
            }

            override fun getItemCount(): Int = lines.size
        }
    }

    fun bindData(json: String) {
        val text = try {
            // Parsing and then pretty-printing re-indents the text; with HTML escaping off,
            // characters such as < and = stay as typed. If either step throws, the raw text is
            // used.
            GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(JsonParser.parseString(json))
        } catch (e: Exception) {
            json
        }
        lines.clear()
        // Splits on \n only, e.g. {"a":1} becomes three rows: {, the indented "a": 1, and }.
        lines.addAll(text.split("\n"))
        // The whole list is redrawn because every line may have changed.
        adapter?.notifyDataSetChanged()
    }
}
