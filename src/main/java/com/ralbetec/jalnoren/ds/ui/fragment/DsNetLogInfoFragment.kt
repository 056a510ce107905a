/*
 * Detail view of a network LogData that arrives as JSON, with its layout built in code: a
 * fixed-width menu column next to a scrolling vertical column of NetworkContentView rows. The two
 * menu toggles write isDecryptionDisplay and isFormatting into logData and then call loadData.
 * loadData clears the column and rebuilds all six rows, passing the request and response bodies
 * through NetLogManager.parsingContent with the current flags. initData must run before initView
 * so the toggles start from the flags that were received.
 */
package com.ralbetec.jalnoren.ds.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.data.IconRadioMenuData
import com.ralbetec.jalnoren.ds.database.data.LogData
import com.ralbetec.jalnoren.ds.base.BaseFragment
import com.ralbetec.jalnoren.ds.manager.NetLogManager
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter
import com.ralbetec.jalnoren.ds.ui.adapter.message.NetworkContentView

/**
 * One network log in full: address, method, code, time taken, request and response. The menu
 * switches decryption and JSON formatting of the request and response.
 */
class DsNetLogInfoFragment : BaseFragment() {

    companion object {
        const val LOG_KEY = "log"

        fun toFragment(view: View, data: LogData) {
            val bundle = Bundle()
            bundle.putString(LOG_KEY, Gson().toJson(data))
            Navigation.findNavController(view).navigate(R.id.actionToNetLogInfo, bundle)
        }
    }

    lateinit var rvMenu: RecyclerView
    lateinit var llContent: LinearLayout
    var logData = LogData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context)
        rvMenu = RecyclerView(inflater.context)
        rvMenu.setBackgroundColor(resources.getColor(R.color.ds_color_menu_bg))
        // The menu column is 72 dp converted to pixels, e.g. 144 px at density 2.0, and it fills
        // the height.
        root.addView(rvMenu, LinearLayout.LayoutParams((72 * resources.displayMetrics.density).toInt(), ViewGroup.LayoutParams.MATCH_PARENT))
        val scrollView = ScrollView(inflater.context)
        llContent = LinearLayout(inflater.context)
        llContent.orientation = LinearLayout.VERTICAL
        scrollView.addView(llContent)
        // Width 0 with weight 1 gives the scroll view all the width left after the menu column.
        root.addView(scrollView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        return root
    }

    override fun initData() {
        arguments?.getString(LOG_KEY)?.let { logData = Gson().fromJson(it, LogData::class.java) }
    }

    override fun initView() {
        rvMenu.layoutManager = LinearLayoutManager(context)
        rvMenu.adapter = CommonAdapter(listOf<Any>(
            object : IconRadioMenuData(R.drawable.ds_ic_baseline_lock_open_24, "解密", logData.isDecryptionDisplay) {
                override fun onClick(isCheck: Boolean) {
                    // The flag is kept on logData, so parse reads it when loadData renders again.
                    logData.isDecryptionDisplay = isCheck
                    loadData()
                }
            },
            object : IconRadioMenuData(R.drawable.ds_ic_baseline_text_fields_24, "格式化", logData.isFormatting) {
                override fun onClick(isCheck: Boolean) {
                    logData.isFormatting = isCheck
                    loadData()
                }
            }
        ))
    }

    override fun loadData() {
        val net = logData.netLogging
        // The old rows are removed first, so a toggle rebuilds the list instead of adding a second
        // copy.
        llContent.removeAllViews()
        addContent("地址", net.url ?: "")
        addContent("方法", net.method ?: "")
        addContent("状态码", net.code.toString())
        // The duration is shown with a unit suffix, e.g. 250 becomes 250ms.
        addContent("耗时", "${net.timeConsuming}ms")
        addContent("请求", parse(net.requestParameters))
        addContent("响应", parse(net.responseData))
    }

    private fun parse(content: String?): String {
        // Null or empty bodies skip parsing and show as empty text, so parsingContent never
        // receives them.
        if (content.isNullOrEmpty()) {
            return ""
        }
        return NetLogManager.parsingContent(content, logData.isDecryptionDisplay, logData.isFormatting)
    }

    private fun addContent(name: String, content: String) {
        // requireContext throws if the fragment is not attached, so rows can only be added while
        // it is.
        val view = NetworkContentView(requireContext())
        view.setData(name, content)
        llContent.addView(view)
    }
}
