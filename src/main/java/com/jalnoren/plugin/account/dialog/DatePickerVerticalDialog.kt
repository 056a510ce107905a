/*
 * Shows a dialog with three scrolling wheels for year, month and day, and reports the chosen date
 * to a registered listener on confirm. setupWheels fills the year, month and day string lists in
 * that order, because each range depends on the entries before it, and then binds each list to its
 * wheel. When no start time is given, each list ends with a placeholder entry that stays selected
 * until the user scrolls that wheel to a real entry, which removes it. Wheel callbacks keep the
 * selected indexes in step and rebuild the day list when the month changes, or when the year
 * changes with the second month selected. Confirm refuses to close the dialog while any part is
 * still unset.
 */
package com.jalnoren.plugin.account.dialog

import android.content.Context
import android.view.ViewConfiguration
import android.widget.Toast
import androidx.core.content.ContextCompat

import com.jalnoren.app.App
import com.jalnoren.base.BaseDialog
import com.jalnoren.plugin.account.R
import com.jalnoren.plugin.account.widget.pickers.WheelListView
import com.jalnoren.plugin.account.widget.pickers.common.LineConfig
import com.jalnoren.plugin.account.widget.pickers.listeners.OnWheelListener
import com.jalnoren.plugin.account.widget.pickers.util.DateUtils
import com.jalnoren.utils.LayoutUtil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import jonathanfinerty.once.Once

import kotlinx.android.synthetic.main.dialog_datepicker.*

/**
 * 描述：生日选择窗口
 */
class DatePickerVerticalDialog(mContext: Context, beginTime: Long) : BaseDialog(mContext) {
    // Zero-based positions into years, months and days. The getters clamp them to the last entry
    // before reading.
    private var selectedYearIndex = 0
    private var selectedMonthIndex = 0
    private var selectedDayIndex = 0
    private var canLoop = false
    private var wheelSuppressed = false

    private var datePickerListeners: OnDatePickerListeners? = null
    private var wheelListener: OnWheelListener? = null
    private var selectedTextColor: Int = ContextCompat.getColor(mContext, R.color.account_text)

    private val appContext: Context

    // A time in seconds, since setupWheels multiplies it by 1000 before building a Date. A value
    // of 0 means there is no preset date.
    var beginTime: Long = 0
    // The pattern must match the "year-month-day" string built in the confirm handler, or parse
    // fails.
    private var dateFormat = SimpleDateFormat("yyyy-MM-dd")

    // setupWheels overwrites maxYear with the current year and maxDay with today's day of the
    // month. maxMonth keeps 12.
    private var minYear = 2009
    private var minMonth = 1
    private var minDay = 1
    private var maxYear = 2020
    private var maxMonth = 12
    private var maxDay = 31

    private val years = arrayListOf<String>()
    private val months = arrayListOf<String>()
    private val days = arrayListOf<String>()

    // Defaults only. initView replaces both sizes with values scaled by unitSize, for example 48 *
    // 1.5 = 72 when unitSize is 1.5.
    private var textSize = 48
    private var normalTextSize = 42
    private var unselectedTextColor = -0xacacac
    private var lineConfig = LineConfig()
    private var offset = 1
    // Each flag is true while its list ends with the placeholder entry and the date part has not
    // been chosen. Every flag starts true, and setupWheels resets all three from beginTime.
    private var yearUnset = true
    private var monthUnset = true
    private var dayUnset = true

    init {
        appContext = mContext
        this.beginTime = beginTime
    }

    override fun setContentViewResID(): Int {
        return R.layout.dialog_datepicker
    }

    override fun initView() {
        LayoutUtil.initRelWH(dialog_lay, 984f, 0f)
        LayoutUtil.initPadding(dialog_lay, 104f, 82f, 104f, 34f)
        LayoutUtil.initLinView(lay_wheellist, 0f, 420f, 0f, 0f, 0f, 56f)
        LayoutUtil.initLinMargins(year_view, 0f, 0f, 80f, 0f)
        LayoutUtil.initLinMargins(month_view, 40f, 0f, 40f, 0f)
        LayoutUtil.initLinMargins(day_view, 80f, 0f, 0f, 0f)
        LayoutUtil.initLinWH(tv_cancel, 230f, 110f)
        LayoutUtil.initLinView(tv_confirm, 230f, 110f, 80f, 0f, 0f, 0f)
        LayoutUtil.initTs(tv_cancel, 40)
        LayoutUtil.initTs(tv_confirm, 40)

        // Scaling happens here rather than in the field initialisers, so the values come from
        // App.getPhoneConf() at view-setup time.
        textSize = (48 * App.getPhoneConf().unitSize).toInt()
        normalTextSize = (42 * App.getPhoneConf().unitSize).toInt()

        // The wheels are filled before the buttons are bound, so confirm always reads populated
        // lists.
        setupWheels()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        // A tap on the outer layout dismisses the dialog.
        this.rel_dialog.setOnClickListener { dismiss() }
        // consume clicks on the content so the dialog stays open
        this.dialog_lay.setOnClickListener { }

        this.tv_cancel.setOnClickListener { dismiss() }
        this.tv_confirm.setOnClickListener {
            // Once debounces the button: if this class tag was marked done within the last 800 ms,
            // the press is ignored. Otherwise clearAndMarkDone records this press.
            if (Once.beenDone(800, DatePickerVerticalDialog::class.toString())){
                return@setOnClickListener
            }
            Once.clearAndMarkDone(DatePickerVerticalDialog::class.toString())
            // If any part is still unset, a toast is shown and the dialog stays open, so the
            // listener only ever gets a complete date.
            if (yearUnset || monthUnset || dayUnset) {
                val toast = Toast.makeText(App.get(), "", Toast.LENGTH_SHORT)
                toast.setText("年龄设置不全，请您设置完整的年龄~")
                toast.show()
                return@setOnClickListener
            }
            if (datePickerListeners != null) {
                // Example: year "2015", month "06" and day "20" give "2015-06-20". dateFormat
                // turns it into epoch milliseconds using the default time zone.
                val date = getSelectedYear() + "-" + getSelectedMonth() + "-" + getSelectedDay()
                val ms = dateFormat.parse(date).time
                this.datePickerListeners!!.onDateSelected(ms, date, getSelectedYear(), getSelectedMonth(),
                    getSelectedDay())
            }
            dismiss()
        }

    }

    private fun setupWheels() {
        lineConfig.thick = App.getPhoneConf().unitSize*3
        val calendar = Calendar.getInstance()
        // Calendar field 1 is YEAR and field 5 is DAY_OF_MONTH. Both are read from the current
        // time, before the calendar is moved to beginTime.
        maxYear = calendar.get(1)
        maxDay = calendar.get(5)
        if (this.beginTime!=0L){
            // With a preset, the calendar now holds that date, and Calendar.MONTH gives a
            // zero-based month index: June is 5.
            calendar.time = Date(beginTime*1000)
            yearUnset = false
            monthUnset = false
            dayUnset = false
            selectedMonthIndex = calendar.get(Calendar.MONTH)
        } else {
            yearUnset = true
            monthUnset = true
            dayUnset = true
            // Without a preset, the calendar keeps today, and every list later points its index at
            // its placeholder.
            selectedMonthIndex = 11
        }
        // Years come first because the month range depends on the selected year, and the day range
        // depends on both. getSelectedYear returns the entry before the placeholder when the year
        // is unset, so the year passed on is never the placeholder.
        this.populateYears(calendar.get(1))
        var currentYear = DateUtils.trimZero(getSelectedYear())
        this.populateMonths(currentYear)
        currentYear = DateUtils.trimZero(getSelectedYear())
        this.populateDays(currentYear, DateUtils.trimZero(getSelectedMonth()))
        // Converts the one-based day of the month to a zero-based index: day 20 becomes 19.
        selectedDayIndex = calendar[Calendar.DAY_OF_MONTH] - 1
        if (monthUnset){
            selectedMonthIndex = months.size - 1
        }
        // Unset month and day indexes are forced onto their trailing placeholder, overriding the
        // calendar-derived values above.
        if (dayUnset){
            selectedDayIndex = days.size - 1
        }
        // Binding runs after all three lists are filled, because each setItems call reads its list
        // and the stored index.
        bindYearWheel()
        bindMonthWheel()
        bindDayWheel()
    }

    private fun bindDayWheel() {
        day_view.setTextSize(textSize)
        day_view.setNormalTextSize(normalTextSize)
        day_view.setSelectedTextColor(selectedTextColor)
        day_view.setUnSelectedTextColor(unselectedTextColor)
        day_view.setLineConfig(lineConfig)
        day_view.setOffset(offset)
        day_view.setItemHeight((420f * App.getPhoneConf().unitSize).toInt())
        day_view.setCanLoop(canLoop)
        day_view.setFriction(ViewConfiguration.getScrollFriction() * 10)
        // setItems returns an index, which replaces the stored one.
        selectedDayIndex = day_view.setItems(days, selectedDayIndex)
        this.day_view.setEndText("日")
        this.day_view.setOnWheelChangeListener(object : WheelListView.OnWheelChangeListener {
            override fun onItemSelected(index: Int, item: String) {
                if (dayUnset){
                    // Landing on the trailing entry, or the already selected index, leaves the
                    // day unset. Any other position commits it and drops the entry.
                    if (index!=(days.size-1) && index!=selectedDayIndex){
                        dayUnset = false
                        days.remove("未设置")
                        // The list is rebound without the placeholder, keeping the wheel on the
                        // entry the user reached.
                        selectedDayIndex = day_view!!.setItems(days, index)
                    }
                }
                // The wheel-reported index is stored whether or not the placeholder was just
                // removed.
                selectedDayIndex = index
                if (wheelListener != null) {
                    wheelListener!!.onDayWheeled(selectedDayIndex, item)
                }
            }
        })
    }

    /**
     * Get selected month
     *
     * @return its format is "03"
     */
    private fun getSelectedMonth(): String {
        // Clamps a stale index after the list has shrunk. For example, index 11 on a 10-entry list
        // becomes 9.
        if (months.size <= selectedMonthIndex){
            selectedMonthIndex = months.size - 1
        }
        // While unset, the placeholder is last, so the entry before it stands in. With 12 months
        // plus the placeholder, index 12 reads months[11], which is "12".
        return if (monthUnset && selectedMonthIndex == months.size - 1) {
            months[selectedMonthIndex - 1]
        } else {
            months[selectedMonthIndex]
        }
    }

    /**
     * Get selected day
     *
     * @return its format is "08"
     */
    private fun getSelectedDay(): String {
        if (days.size <= selectedDayIndex){
            selectedDayIndex = days.size - 1
        }
        return if (dayUnset && selectedDayIndex == days.size - 1) {
            days[selectedDayIndex - 1]
        } else {
            days[selectedDayIndex]
        }
    }

    /**
     * Get selected year
     *
     * @return its format is "2000"
     */
    private fun getSelectedYear(): String {
        // Same clamp-and-skip rule as the month and day getters, so callers get a real year even
        // while the placeholder is selected.
        if (years.size <= selectedYearIndex){
            selectedYearIndex = years.size - 1
        }
        return if (yearUnset && selectedYearIndex == years.size - 1) {
            years[selectedYearIndex - 1]
        } else {
            years[selectedYearIndex]
        }
    }

    // Rebuilds months for the given year. The minYear year starts at minMonth, the maxYear year
    // ends at maxMonth, and any other year gets 1 through 12. Bounds outside 1 to 12 throw before
    // the list is filled.
    private fun populateMonths(selectedYear: Int) {
        months.clear()
        val start = this.minMonth
        val last = this.maxMonth
        if (start < 1 || last < 1 || start > 12 || last > 12) {
            throw IllegalArgumentException("Month out of range [1-12]")
        } else {
            if (this.minYear == this.maxYear) {
                if (start > last) {
                    if (last >= start) {
                        var j = last
                        while (true) {
                            months.add(DateUtils.fillZero(j))
                            if (j == start) {
                                break
                            }
                            --j
                        }
                    }
                } else if (start <= last) {
                    var j = start
                    while (true) {
                        months.add(DateUtils.fillZero(j))
                        if (j == last) {
                            break
                        }
                        ++j
                    }
                }
            } else if (selectedYear == this.minYear) {
                var j = start
                while (j <= 12) {
                    months.add(DateUtils.fillZero(j))
                    ++j
                }
            } else if (selectedYear == this.maxYear) {
                var j = 1
                if (1 <= last) {
                    while (true) {
                        months.add(DateUtils.fillZero(j))
                        if (j == last) {
                            break
                        }
                        ++j
                    }
                }
            } else {
                for (i in 1..12) {
                    months.add(DateUtils.fillZero(i))
                }
            }
            // The placeholder is appended last and selected, so the month getter's "entry before
            // last" rule holds.
            if (monthUnset){
                months.add("未设置")
                selectedMonthIndex = months.size - 1
            }
            return
        }
    }

    // Builds the year list from minYear toward maxYear, inclusive, ascending or descending
    // depending on which bound is larger. selectedYearIndex moves to the entry equal to
    // selectedYear and keeps its old value if there is none. Example: minYear 2009 and
    // selectedYear 2012 give index 3.
    private fun populateYears(selectedYear: Int) {
        years.clear()
        if (this.minYear == this.maxYear) {
            years.add(this.minYear.toString())
            this.selectedYearIndex = 0
        } else {
            var index: Int
            var year: Int
            if (this.minYear < this.maxYear) {
                index = 0
                year = this.minYear
                if (year <= maxYear) {
                    while (true) {
                        years.add(year.toString())
                        if (year == selectedYear) {
                            this.selectedYearIndex = index
                        }

                        ++index
                        if (year == maxYear) {
                            break
                        }
                        ++year
                    }
                }
            } else {
                index = 0
                year = this.minYear
                if (year >= maxYear) {
                    while (true) {
                        years.add(year.toString())
                        if (year == selectedYear) {
                            this.selectedYearIndex = index
                        }

                        ++index
                        if (year == maxYear) {
                            break
                        }
                        --year
                    }
                }
            }
        }

        // Appending the placeholder after the loop moves the selection onto it, overriding any
        // match found above.
        if (yearUnset){
            years.add("未设置")
            selectedYearIndex = years.size - 1
        }
    }

    private fun bindMonthWheel() {
        month_view.setTextSize(textSize)
        month_view.setNormalTextSize(normalTextSize)
        month_view.setSelectedTextColor(selectedTextColor)
        month_view.setUnSelectedTextColor(unselectedTextColor)
        month_view.setLineConfig(lineConfig)
        month_view.setOffset(offset)
        month_view.setItemHeight((420f*App.getPhoneConf().unitSize).toInt())
        month_view.setCanLoop(canLoop)
        month_view.setFriction(ViewConfiguration.getScrollFriction() * 10)
        // The month wheel gets the same style settings as the year and day wheels. Only its list,
        // index and suffix differ.
        selectedMonthIndex = month_view.setItems(months, selectedMonthIndex)
        this.month_view.setEndText("月")
        this.month_view.setOnWheelChangeListener(object : WheelListView.OnWheelChangeListener {
            override fun onItemSelected(index: Int, item: String) {
                // Scrolling to any entry other than the trailing placeholder commits the month and
                // removes the placeholder.
                if (monthUnset){
                    if (index!=(months.size-1)){
                        monthUnset = false
                        months.remove("未设置")
                        selectedMonthIndex = month_view!!.setItems(months, index)
                    }
                }
                selectedMonthIndex = index
                if (wheelListener != null) {
                    wheelListener!!.onMonthWheeled(selectedMonthIndex, item)
                }
                // The day list is rebuilt for the newly selected month and the day wheel is
                // rebound, so its length follows the month: 31 entries for "01", and 28 or 29 for
                // "02".
                val selectedYear = DateUtils.trimZero(getSelectedYear())
                populateDays(selectedYear, DateUtils.trimZero(getSelectedMonth()))
                selectedDayIndex = day_view!!.setItems(days, selectedDayIndex)
            }
        })
    }

    private fun bindYearWheel() {
        year_view.setTextSize(textSize)
        year_view.setNormalTextSize(normalTextSize)
        year_view.setSelectedTextColor(selectedTextColor)
        year_view.setUnSelectedTextColor(unselectedTextColor)
        year_view.setLineConfig(lineConfig)
        year_view.setOffset(offset)
        year_view.setItemHeight((420f*App.getPhoneConf().unitSize).toInt())
        year_view.setCanLoop(canLoop)
        year_view.setFriction(ViewConfiguration.getScrollFriction() * 10)
        // The year wheel is set up the same way, and its callback below keeps the day list in
        // step.
        selectedYearIndex = year_view.setItems(years, selectedYearIndex)
        this.year_view.setEndText("年")
        this.year_view.setOnWheelChangeListener(object : WheelListView.OnWheelChangeListener {
            override fun onItemSelected(index: Int, item: String) {
                if (yearUnset){
                    if (index!=(years.size-1)){
                        yearUnset = false
                        years.remove("未设置")
                        selectedYearIndex = year_view!!.setItems(years, index)
                    }
                }
                selectedYearIndex = index
                if (wheelListener != null) {
                    wheelListener!!.onYearWheeled(selectedYearIndex, item)
                }
                // Index 1 is the second month in a list starting at "01". Only February's length
                // depends on the year, so only then is the day list rebuilt: 29 days in 2012, 28
                // in 2013.
                if (!wheelSuppressed) {
                    if (selectedMonthIndex == 1) {
                        val trimmedYear = DateUtils.trimZero(getSelectedYear())
                        populateDays(trimmedYear, DateUtils.trimZero(months[selectedMonthIndex]))
                        selectedDayIndex = day_view!!.setItems(days, selectedDayIndex)
                    }
                } else {
                    var trimmedYear = DateUtils.trimZero(getSelectedYear())
                    populateMonths(trimmedYear)
                    selectedMonthIndex = month_view!!.setItems(months, selectedMonthIndex)
                    trimmedYear = DateUtils.trimZero(getSelectedYear())
                    populateDays(trimmedYear, DateUtils.trimZero(months[selectedMonthIndex]))
                    selectedDayIndex = day_view!!.setItems(days, selectedDayIndex)
                }

            }
        })
    }

    // Rebuilds the day list for one year and month. It starts at minDay for the minimum year and
    // month, ends at maxDay for the maximum year and month, and otherwise covers the whole month
    // as given by DateUtils.calculateDaysInMonth.
    private fun populateDays(selectedYear: Int, selectedMonth: Int) {
        days.clear()
        if (this.selectedYearIndex == this.maxYear){
            days.add("未设置")
            return
        }
        // maxDay keeps today's day, which the maxYear/maxMonth branch below uses.
        val dayOfMonth = DateUtils.calculateDaysInMonth(selectedYear, selectedMonth)
        var day: Int
        if (selectedYear == minYear && selectedMonth == minMonth && selectedYear == maxYear && selectedMonth == maxMonth) {
            day = minDay
            if (day <= dayOfMonth) {
                while (true) {
                    days.add(DateUtils.fillZero(day))
                    if (day == dayOfMonth) {
                        break
                    }
                    ++day
                }
            }
        } else if (selectedYear == minYear && selectedMonth == minMonth) {
            day = minDay
            if (day <= dayOfMonth) {
                while (true) {
                    days.add(DateUtils.fillZero(day))
                    if (day == dayOfMonth) {
                        break
                    }
                    ++day
                }
            }
        } else if (selectedYear == maxYear && selectedMonth == maxMonth) {
            day = 1
            if (1 <= maxDay) {
                while (true) {
                    days.add(DateUtils.fillZero(day))
                    if (day == maxDay) {
                        break
                    }
                    ++day
                }
            }
        } else {
            day = 1
            if (1 <= dayOfMonth) {
                while (true) {
                    days.add(DateUtils.fillZero(day))
                    if (day == dayOfMonth) {
                        break
                    }
                    ++day
                }
            }
        }
        // As with months, the placeholder is appended last and becomes the selection while the day
        // is unset.
        if (dayUnset){
            days.add("未设置")
            selectedDayIndex = days.size - 1
        }
    }

    // The listener is called only from the confirm handler, and only when all three parts are set.
    fun setOnDatePickerListeners(onDatePickerListeners: OnDatePickerListeners) {
        this.datePickerListeners = onDatePickerListeners
    }

    /**监听选择结果*/
    interface OnDatePickerListeners {
        /**
         * time is epoch milliseconds at midnight of the chosen date in the default time zone. The
         * three strings are the values returned by the getters, with the formats their docs give.
         */
        abstract  fun onDateSelected(time: Long, date: String, year: String, month: String, day: String)
    }
}
