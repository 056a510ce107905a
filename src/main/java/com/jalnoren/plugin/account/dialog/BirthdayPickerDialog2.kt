/*
 * Wraps a DatePickerVerticalDialog opened at the given birthday and passes each selected date,
 * with its millisecond time and text parts unchanged and in order, on to DateSelectListener.
 * Callers see only this wrapper's interface; show just opens the dialog, and selections reach the
 * caller only after a listener is set.
 */
package com.jalnoren.plugin.account.dialog

import android.content.Context

/**
 * 宝宝生日选择（竖屏）：DatePickerVerticalDialog 的结果以毫秒时间戳回调
 */
class BirthdayPickerDialog2(context: Context, birthday: Long) {

    interface DateSelectListener {
        fun onDateSelected(birthdayMillis: Long, birthday: String, year: String, month: String, day: String)
    }

    private val dialog = DatePickerVerticalDialog(context, birthday)

    fun setOnDateSelectListener(listener: DateSelectListener) {
        dialog.setOnDatePickerListeners(object : DatePickerVerticalDialog.OnDatePickerListeners {
            override fun onDateSelected(time: Long, date: String, year: String, month: String, day: String) {
                listener.onDateSelected(time, date, year, month, day)
            }
        })
    }

    fun show() {
        dialog.show()
    }
}
