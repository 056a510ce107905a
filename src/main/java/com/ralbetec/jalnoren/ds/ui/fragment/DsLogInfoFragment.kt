/*
 * Shows a single LogData that arrives as JSON: toFragment serializes it with Gson into the bundle,
 * and initData parses it back into logData. initView builds two lists from it: a one-item menu
 * whose click copies the message, and four label and value rows. initData must run before initView
 * because both lists read logData; without the argument, a default LogData() is shown.
 */
package com.ralbetec.jalnoren.ds.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.BaseFragment
import com.ralbetec.jalnoren.ds.base.widget.WidgetPair
import com.ralbetec.jalnoren.ds.data.IconMenuData
import com.ralbetec.jalnoren.ds.database.data.LogData
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter
import com.ralbetec.jalnoren.ds.utils.StringUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One app log in full: time, type, tags and message, with a menu to copy the message.
 */
class DsLogInfoFragment : BaseFragment() {

    companion object {
        const val LOG_KEY = "log"

        /**
         * The whole object is passed as one JSON string under LOG_KEY and parsed back with Gson in
         * initData.
         */
        fun toFragment(view: View, data: LogData) {
            val bundle = Bundle()
            bundle.putString(LOG_KEY, Gson().toJson(data))
            Navigation.findNavController(view).navigate(R.id.actionToLogInfo, bundle)
        }
    }

    lateinit var rvMenu: RecyclerView
    lateinit var rvContent: RecyclerView
    var logData = LogData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.ds_fragment_list, container, false)
        rvMenu = view.findViewById(R.id.rvMenu)
        rvContent = view.findViewById(R.id.rvContent)
        return view
    }

    override fun initData() {
        // If the argument is missing, logData stays the default LogData() from its declaration.
        arguments?.getString(LOG_KEY)?.let { logData = Gson().fromJson(it, LogData::class.java) }
    }

    override fun initView() {
        rvMenu.layoutManager = LinearLayoutManager(context)
        rvMenu.adapter = CommonAdapter(listOf<Any>(
            object : IconMenuData(R.drawable.ds_ic_baseline_list_alt_24, "复制") {
                override fun onClick() {
                    // A null message is copied as the empty string.
                    StringUtil.copy(context, logData.msgs ?: "")
                }
            }
        ))
        rvContent.layoutManager = LinearLayoutManager(context)
        rvContent.adapter = CommonAdapter(listOf<Any>(
            WidgetPair("时间", SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(Date(logData.time))),
            WidgetPair("类型", logData.type),
            WidgetPair("标签", logData.subTagList.joinToString(" ")),
            WidgetPair("内容", logData.msgs)
        ))
    }
}
