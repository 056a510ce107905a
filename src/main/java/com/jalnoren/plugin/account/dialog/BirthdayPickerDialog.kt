/*
 * Wraps a DatePickerDialog opened at the given birthday and forwards its picked-date callback,
 * with the same five values in the same order, to BirthdayPickedListener. Callers thus depend only
 * on this wrapper's interface; show just opens the dialog, and a pick reaches the caller only once
 * a listener has been set.
 */
package com.jalnoren.plugin.account.dialog

import android.content.Context

/**
 * 宝宝生日选择（横屏）：DatePickerDialog 的结果以毫秒时间戳回调
 */
class BirthdayPickerDialog(context: Context, birthday: Long) {

    interface BirthdayPickedListener {
        fun onBirthdayPicked(dateStamp: Long, birthday: String, year: String, month: String, day: String)
    }

    private val dialog = DatePickerDialog(context, birthday)

    fun setBirthdayPickedListener(listener: BirthdayPickedListener) {
        dialog.setOnDatePickerListeners(object : DatePickerDialog.OnDatePickerListeners {
            override fun onDatePicked(ts: Long, time: String, yearText: String, monthText: String, dayText: String) {
                listener.onBirthdayPicked(ts, time, yearText, monthText, dayText)
            }
        })
    }

    fun show() {
        dialog.show()
    }
}
