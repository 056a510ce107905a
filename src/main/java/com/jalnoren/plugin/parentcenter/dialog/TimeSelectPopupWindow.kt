/*
 * Builds a focusable popup that lists time strings in a RecyclerView, scrolls the current
 * selection into view and caps the height to fit above a given bottom offset. The adapter is
 * created in init, and setSelectTimeListener can be called afterwards to forward a tapped value to
 * a SelectTimeInterface.
 */
package com.jalnoren.plugin.parentcenter.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalnoren.app.App
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.adapter.SelectTimeAdapter
import com.jalnoren.plugin.parentcenter.common.CommonUtil
import com.jalnoren.plugin.parentcenter.interfaces.SelectTimeInterface
import com.jalnoren.plugin.parentcenter.interfaces.ValueListener

/**
 * 描述：选择时间弹窗
 */
class TimeSelectPopupWindow(context: Context, timeList: List<String>?, bottom: Int, selectTime: String) :
    PopupWindow(context) {
    private val adapter: SelectTimeAdapter

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.pop_timeselect, null)
        val rvList = view.findViewById<View>(R.id.rv_list) as RecyclerView
        rvList.layoutManager = LinearLayoutManager(context)
        adapter = SelectTimeAdapter(context, timeList, selectTime)
        rvList.adapter = adapter
        // Scrolls to the first entry equal to selectTime; a null list, an empty selectTime or no
        // match leaves the list at its start.
        if (timeList != null && !TextUtils.isEmpty(selectTime)) {
            for (i in timeList.indices) {
                if (selectTime == timeList[i]) {
                    rvList.scrollToPosition(i)
                    break
                }
            }
        }
        contentView = view
        // 设置弹出窗体的宽
        width = (App.getPhoneConf().unitSize * 260).toInt()
        // The space left is getMinScreenSize() minus bottom minus 70. With 1080 and a bottom of
        // 600 this is 410, and the height becomes 410 whenever unitSize * 363 is larger.
        val windowHeight: Int = CommonUtil.getMinScreenSize() - bottom - 70
        // 设置弹出窗体的高
        if (windowHeight < (App.getPhoneConf().unitSize * 363).toInt()) {
            // 当手机屏幕过小时
            height = windowHeight
        } else {
            height = (App.getPhoneConf().unitSize * 363).toInt()
        }
        // 设置弹出窗体可获得焦点
        isFocusable = true
        // 设置弹出窗体可触摸
        isTouchable = true
        val dw = ColorDrawable(ContextCompat.getColor(context, R.color.black100))
        isOutsideTouchable = true
        // 设置弹出窗体的背景
        setBackgroundDrawable(dw)
    }

    fun setSelectTimeListener(selectTimeInterface: SelectTimeInterface) {
        // Wraps the interface in a ValueListener so that values from the adapter reach
        // onTimeSelected.
        adapter.setListener(object : ValueListener {
            override fun onValue(values: String) = selectTimeInterface.onTimeSelected(values)
        })
    }
}
