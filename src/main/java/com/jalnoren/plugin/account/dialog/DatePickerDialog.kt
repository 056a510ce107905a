/*
 * Shows a dialog with three wheels for year, month and day, covering minYear up to the current
 * year, and hands the confirmed date to an OnDatePickerListeners callback. initView scales the
 * sizes, then initDate builds the year, month and day lists in that order and wires each
 * WheelListView. Each wheel's selection listener rebuilds the lists that depend on it and pushes
 * them back into the wheels with setItems. When beginTime is 0, every list ends with a selected
 * "未设置" entry, and its hasUnset flag stays true until the user moves that wheel off it. Confirm is
 * refused while any flag is set; otherwise the text is parsed as yyyy-MM-dd into milliseconds.
 */
package com.jalnoren.plugin.account.dialog

import android.content.Context
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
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
import jonathanfinerty.once.Once
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * beginTime is read in seconds; 0 means there is no starting date and the wheels open on their
 * placeholder entries.
 */
class DatePickerDialog(mContext: Context, beginTime: Long) : BaseDialog(mContext) {


    /**
     * 上下文
     */
    private val context: Context
    /**
     * Seconds since the epoch: initDate multiplies it by 1000 before handing it to Calendar.
     */
    var beginTime: Long = 0
    /**
     * The default constructor uses the default locale and time zone, so the parsed value is local
     * midnight of the chosen day.
     */
    private var dateFormat: SimpleDateFormat

    private var canLoop = false//轮子是否循环滚动
    /**
     * Only read by the year wheel, where false limits a year change to rebuilding the day list
     * when the second month is selected.
     */
    private var scrolling = false  // 正在滚动

    /**
     * 监听
     */
    private var datePickerListeners: OnDatePickerListeners? = null
    /**
     * When non-null, gets the index and text of each wheel's new selection.
     */
    private var wheelListener: OnWheelListener? = null

    //年月日
    private var minYear: Int = 0
    /**
     * Range bounds: init sets the lower end to 2009-01-01, initDate replaces maxYear with the
     * current year, and every updateDays call overwrites daysInMonth.
     */
    private var minMonth: Int = 0
    private var minDay: Int = 0
    private var maxYear: Int = 0
    private var maxMonth: Int = 0
    private var daysInMonth: Int = 0
    /**
     * Backing lists for the wheels; the update methods rebuild them in place, so the matching
     * wheel has to get setItems again after each rebuild.
     */
    private val years = ArrayList<String>()
    private val months = ArrayList<String>()
    private val days = ArrayList<String>()
    /**
     * Indices into those lists, which may point at the trailing "未设置" entry.
     */
    private var selectedYearIndex: Int = 0
    private var selectedMonthIndex: Int = 0
    private var selectedDayIndex: Int = 0

    /**
     * 轮子的样式参数
     */
    private var textSize = 0
    /**
     * Raw defaults; initView replaces both with unitSize-scaled values before any wheel is styled.
     */
    private var normalTextSize = 0
    private var selectedTextColor: Int = 0
    private var unSelectedTextColor: Int = 0
    private var lineConfig: LineConfig
    private var offset = 0

    /**
     * True while that list still carries the "未设置" entry; only its wheel's listener clears it, and
     * confirm is blocked while any of the three is true.
     */
    private var hasUnsetYear: Boolean = false
    private var hasUnsetMonth: Boolean = false
    private var hasUnsetDay: Boolean = false

    /**
     * initDate later resets the hasUnset flags and maxYear from beginTime and the clock, so these
     * values only hold until initView runs.
     */
    init {
        this.context = mContext
        this.beginTime = beginTime
        dateFormat=SimpleDateFormat("yyyy-MM-dd")
        minYear = 2009
        minMonth = 1
        minDay = 1
        maxYear = 2020
        maxMonth = 12
        daysInMonth = 31
        selectedYearIndex = 0
        selectedMonthIndex = 0
        selectedDayIndex = 0

        //设置轮子样式相关
        textSize = 48
        normalTextSize = 42
        selectedTextColor = ContextCompat.getColor(mContext, R.color.account_text)
        unSelectedTextColor = -0xacacac
        lineConfig = LineConfig()
        offset = 1
        hasUnsetYear = true
        hasUnsetMonth = true
        hasUnsetDay = true
    }

    override fun setContentViewResID(): Int {
        return R.layout.dialog_datepicker
    }

    /**
     * LayoutUtil sizes the card, the wheel row and the buttons from fixed design values before the
     * wheels are filled.
     */
    override fun initView() {
        LayoutUtil.initRelWH(findViewById<LinearLayout>(R.id.dialog_lay), 984f, 0f) //984
        LayoutUtil.initPadding(findViewById<LinearLayout>(R.id.dialog_lay), 104f, 82f, 104f, 34f)

        LayoutUtil.initLinView(findViewById<LinearLayout>(R.id.lay_wheellist), 0f, 420f, 0f, 0f, 0f, 56f)
        LayoutUtil.initLinMargins(findViewById<WheelListView>(R.id.year_view), 0f, 0f, 80f, 0f)
        LayoutUtil.initLinMargins(findViewById<WheelListView>(R.id.month_view), 40f, 0f, 40f, 0f)
        LayoutUtil.initLinMargins(findViewById<WheelListView>(R.id.day_view), 80f, 0f, 0f, 0f)

        LayoutUtil.initLinWH(findViewById<TextView>(R.id.tv_cancel), 230f, 110f)
        LayoutUtil.initLinView(findViewById<TextView>(R.id.tv_confirm), 230f, 110f, 80f, 0f, 0f, 0f)

        LayoutUtil.initTs(findViewById<TextView>(R.id.tv_cancel), 40)
        LayoutUtil.initTs(findViewById<TextView>(R.id.tv_confirm), 40)

        // Scaled here because the setup*Wheel methods read textSize and normalTextSize, and they
        // run inside initDate.
        textSize = (App.getPhoneConf().unitSize * 48).toInt() //默认48
        normalTextSize = (App.getPhoneConf().unitSize * 42).toInt() //默认42

        initDate()

        setupListeners()
    }

    /**
     * Styles the day wheel the same way as the other two, then loads days at selectedDayIndex and
     * reports each selection.
     */
    private fun setupDayWheel() {
        findViewById<WheelListView>(R.id.day_view).setTextSize(textSize)
        findViewById<WheelListView>(R.id.day_view).setNormalTextSize(normalTextSize)
        findViewById<WheelListView>(R.id.day_view).setSelectedTextColor(selectedTextColor)
        findViewById<WheelListView>(R.id.day_view).setUnSelectedTextColor(unSelectedTextColor)
        findViewById<WheelListView>(R.id.day_view).setLineConfig(lineConfig)
        findViewById<WheelListView>(R.id.day_view).setOffset(offset)
        // The item height uses the same 420 design value as the height of lay_wheellist.
        findViewById<WheelListView>(R.id.day_view).setItemHeight((App.getPhoneConf().unitSize * 420f).toInt())
        findViewById<WheelListView>(R.id.day_view).setCanLoop(canLoop)
        // Ten times the system scroll friction, so a fling stops sooner.
        findViewById<WheelListView>(R.id.day_view).setFriction(ViewConfiguration.getScrollFriction() * 10)

        // The index returned by setItems becomes the stored selection.
        selectedDayIndex = findViewById<WheelListView>(R.id.day_view).setItems(days, selectedDayIndex)
        findViewById<WheelListView>(R.id.day_view).setEndText("日")
        findViewById<WheelListView>(R.id.day_view).setOnWheelChangeListener(object : WheelListView.OnWheelChangeListener {
            override fun onItemSelected(index: Int, text: String?) {
                // The unset state is cleared only when the wheel moves to a different day that is
                // not the trailing "未设置".
                if (hasUnsetDay && index != days.size - 1 && index != selectedDayIndex) {
                    hasUnsetDay = false
                    days.remove("未设置")
                    selectedDayIndex = findViewById<WheelListView>(R.id.day_view).setItems(days, index)
                }
                // Stored after any reload, so later calls to getSelectedDayText read the wheel's
                // index.
                selectedDayIndex = index
                if (wheelListener != null) {
                    wheelListener!!.onDayWheeled(selectedDayIndex, text)
                }
            }
        })
    }

    private fun setupListeners() {
        // A tap on the backdrop closes the dialog; the empty listener below makes dialog_lay
        // clickable, so it consumes its own taps.
        findViewById<RelativeLayout>(R.id.rel_dialog).setOnClickListener { dismiss() }

        findViewById<LinearLayout>(R.id.dialog_lay).setOnClickListener { }

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }

        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // A second confirm within 800 ms of the last one is ignored; clearAndMarkDone then
                // records this tap as the new start of that window.
                if (Once.beenDone(800L,
                        DatePickerVerticalDialog::class.toString())) {
                    return
                }
                Once.clearAndMarkDone(DatePickerVerticalDialog::class.toString())
                // Shows a toast and keeps the dialog open until all three wheels have left their
                // placeholders.
                if (hasUnsetYear || hasUnsetMonth || hasUnsetDay) {
                    val toast = Toast.makeText(App.get(), "", Toast.LENGTH_SHORT)
                    toast.setText("年龄设置不全，请您设置完整的年龄~")
                    toast.show()
                    return
                }
                if (datePickerListeners != null) {
                    // Joins the three texts with dashes, for example a year text, "03" and "07"
                    // give year-03-07, which matches dateFormat.
                    val birthday = getSelectedYearText() + "-" + getSelectedMonthText() + "-" + getSelectedDayText()
                    // The ts passed on is in milliseconds, whereas beginTime was read in seconds.
                    val date = dateFormat.parse(birthday)
                    val time = date.time

                    datePickerListeners!!.onDatePicked(time, birthday, getSelectedYearText(), getSelectedMonthText(), getSelectedDayText())
                }
                // Dismisses even when no listener is set.
                dismiss()

            }
        })
    }

    /**
     * Loads months at selectedMonthIndex, and after each selection rebuilds the days for the
     * chosen year and month.
     */
    private fun setupMonthWheel() {
        findViewById<WheelListView>(R.id.month_view).setTextSize(textSize)
        findViewById<WheelListView>(R.id.month_view).setNormalTextSize(normalTextSize)
        findViewById<WheelListView>(R.id.month_view).setSelectedTextColor(selectedTextColor)
        findViewById<WheelListView>(R.id.month_view).setUnSelectedTextColor(unSelectedTextColor)
        findViewById<WheelListView>(R.id.month_view).setLineConfig(lineConfig)
        findViewById<WheelListView>(R.id.month_view).setOffset(offset)
        findViewById<WheelListView>(R.id.month_view).setItemHeight((App.getPhoneConf().unitSize * 420f).toInt())
        findViewById<WheelListView>(R.id.month_view).setCanLoop(canLoop)
        findViewById<WheelListView>(R.id.month_view).setFriction(ViewConfiguration.getScrollFriction() * 10)

        selectedMonthIndex = findViewById<WheelListView>(R.id.month_view).setItems(months, selectedMonthIndex)
        findViewById<WheelListView>(R.id.month_view).setEndText("月")
        findViewById<WheelListView>(R.id.month_view).setOnWheelChangeListener(object : WheelListView.OnWheelChangeListener {
            override fun onItemSelected(index: Int, text: String?) {
                // Unlike the day wheel, this clears the unset state on any index other than the
                // placeholder, even the same one.
                if (hasUnsetMonth && index != months.size - 1) {
                    hasUnsetMonth = false
                    months.remove("未设置")
                    selectedMonthIndex = findViewById<WheelListView>(R.id.month_view).setItems(months, index)
                }
                selectedMonthIndex = index
                if (wheelListener != null) {
                    wheelListener!!.onMonthWheeled(selectedMonthIndex, text)
                }
                // updateDays appends the placeholder again and selects it while hasUnsetDay is
                // still true, so a month change keeps the day wheel on "未设置".
                val trimZero = DateUtils.trimZero(getSelectedYearText())
                updateDays(trimZero, DateUtils.trimZero(getSelectedMonthText()))
                selectedDayIndex = findViewById<WheelListView>(R.id.day_view).setItems(days, selectedDayIndex)
            }
        })
    }

    /**
     * Loads years at selectedYearIndex and rebuilds the months and days that depend on the chosen
     * year.
     */
    private fun setupYearWheel() {
        findViewById<WheelListView>(R.id.year_view).setTextSize(textSize)
        findViewById<WheelListView>(R.id.year_view).setNormalTextSize(normalTextSize)
        findViewById<WheelListView>(R.id.year_view).setSelectedTextColor(selectedTextColor)
        findViewById<WheelListView>(R.id.year_view).setUnSelectedTextColor(unSelectedTextColor)
        findViewById<WheelListView>(R.id.year_view).setLineConfig(lineConfig)
        findViewById<WheelListView>(R.id.year_view).setOffset(offset)
        findViewById<WheelListView>(R.id.year_view).setItemHeight((App.getPhoneConf().unitSize * 420f).toInt())
        findViewById<WheelListView>(R.id.year_view).setCanLoop(canLoop)
        findViewById<WheelListView>(R.id.year_view).setFriction(ViewConfiguration.getScrollFriction() * 10)

        selectedYearIndex = findViewById<WheelListView>(R.id.year_view).setItems(years, selectedYearIndex)
        findViewById<WheelListView>(R.id.year_view).setEndText("年")
        findViewById<WheelListView>(R.id.year_view).setOnWheelChangeListener(object : WheelListView.OnWheelChangeListener {
            override fun onItemSelected(index: Int, text: String?) {
                if (hasUnsetYear && index != years.size - 1) {
                    hasUnsetYear = false
                    years.remove("未设置")
                    selectedYearIndex = findViewById<WheelListView>(R.id.year_view).setItems(years, index)
                }
                selectedYearIndex = index
                if (wheelListener != null) {
                    wheelListener!!.onYearWheeled(selectedYearIndex, text)
                }
                // On this path only the second month, index 1, rebuilds the day list, because only
                // that month's length is made to depend on the year here.
                if (!scrolling) {
                    if (selectedMonthIndex == 1) {
                        val trimZero = DateUtils.trimZero(getSelectedYearText())
                        updateDays(trimZero, DateUtils.trimZero(months[selectedMonthIndex]))
                        selectedDayIndex = findViewById<WheelListView>(R.id.day_view).setItems(days, selectedDayIndex)
                    }
                    return
                }
                // This path rebuilds the months for the new year first, because the day list is
                // then built from the month at selectedMonthIndex.
                val trimZero = DateUtils.trimZero(getSelectedYearText())
                updateMonths(trimZero)
                selectedMonthIndex = findViewById<WheelListView>(R.id.month_view).setItems(months, selectedMonthIndex)
                updateDays(trimZero, DateUtils.trimZero(months[selectedMonthIndex]))
                selectedDayIndex = findViewById<WheelListView>(R.id.day_view).setItems(days, selectedDayIndex)
            }
        })
    }


    /**
     * Builds the three lists and their selections from beginTime or from today, then sets up the
     * wheels; the lists must exist before setItems is called.
     */
    private fun initDate() {
        //线宽
        lineConfig.setThick(App.getPhoneConf().unitSize * 3) //默认3
        val calendar = Calendar.getInstance()
        maxYear = calendar.get(Calendar.YEAR)
        // Temporary: the updateDays call below overwrites it with the month length.
        daysInMonth = calendar.get(Calendar.DAY_OF_MONTH)

        if (beginTime != 0L) {
            calendar.time = Date(beginTime * 1000)
            hasUnsetYear = false
            hasUnsetMonth = false
            hasUnsetDay = false
            // Calendar.MONTH is 0-based, which matches an index into a month list that starts at
            // month 1; for example, March gives 2.
            selectedMonthIndex = calendar.get(Calendar.MONTH)
        } else {
            hasUnsetYear = true
            hasUnsetMonth = true
            hasUnsetDay = true
            selectedMonthIndex = 11
        }

        // Years come first, because the selected year text decides the month list, and the year
        // and month texts decide the day list.
        updateYears(calendar.get(Calendar.YEAR))
        val trimZero = DateUtils.trimZero(getSelectedYearText())
        updateMonths(trimZero)
        updateDays(trimZero, DateUtils.trimZero(getSelectedMonthText()))

        // Set after updateDays, which may have moved it to the placeholder. For example, the 7th
        // gives index 6.
        selectedDayIndex = calendar.get(Calendar.DAY_OF_MONTH) - 1
        // Points at the placeholder again, because the calendar-based indices above are
        // meaningless when no starting date was given.
        if (hasUnsetMonth) {
            selectedMonthIndex = months.size - 1
        }
        if (hasUnsetDay) {
            selectedDayIndex = days.size - 1
        }

        setupYearWheel()
        setupMonthWheel()
        setupDayWheel()
    }

    /**
     * Clamps a stale index to the last entry. On the placeholder it returns the entry before it:
     * with 12 months plus "未设置", index 12 yields months[11].
     */
    private fun getSelectedMonthText(): String {
        if (months.size <= selectedMonthIndex) {
            selectedMonthIndex = months.size - 1
        }
        return if (hasUnsetMonth && selectedMonthIndex == months.size - 1) {
            months[selectedMonthIndex - 1]
        } else {
            months[selectedMonthIndex]
        }
    }

    /**
     * Same clamp and placeholder fallback as getSelectedMonthText, so trimZero and the date parse
     * only see real days.
     */
    private fun getSelectedDayText(): String {
        if (days.size <= selectedDayIndex) {
            selectedDayIndex = days.size - 1
        }
        return if (hasUnsetDay && selectedDayIndex == days.size - 1) {
            days[selectedDayIndex - 1]
        } else {
            days[selectedDayIndex]
        }
    }

    /**
     * Same clamp and placeholder fallback as getSelectedMonthText, applied to the years list.
     */
    private fun getSelectedYearText(): String {
        if (years.size <= selectedYearIndex) {
            selectedYearIndex = years.size - 1
        }
        return if (hasUnsetYear && selectedYearIndex == years.size - 1) {
            years[selectedYearIndex - 1]
        } else {
            years[selectedYearIndex]
        }
    }

    fun setOnDatePickerListeners(onDatePickerListeners: OnDatePickerListeners) {
        this.datePickerListeners = onDatePickerListeners
    }

    /**
     * With the defaults minMonth 1 and maxMonth 12, every branch produces the same 12 entries; the
     * branches only differ when those bounds change.
     */
    private fun updateMonths(year: Int) {
        months.clear()

        if (minMonth < 1 || maxMonth < 1 || minMonth > 12 || maxMonth > 12) {
            throw IllegalArgumentException("Month out of range [1-12]")
        }
        // When the range is a single year, months run from minMonth to maxMonth. Otherwise the
        // first year starts at minMonth, the last year ends at maxMonth, and any other year gets
        // all 12.
        if (minYear == maxYear) {
            if (minMonth > maxMonth) {
                if (maxMonth >= minMonth) {
                    for (i in maxMonth downTo minMonth) {
                        months.add(DateUtils.fillZero(i))
                    }
                }
            } else {
                if (minMonth <= maxMonth) {
                    for (i in minMonth..maxMonth) {
                        months.add(DateUtils.fillZero(i))
                    }
                }
            }
        } else if (year == minYear) {
            for (i in minMonth..12) {
                months.add(DateUtils.fillZero(i))
            }
        } else if (year == maxYear) {
            if (1 <= maxMonth) {
                for (i in 1..maxMonth) {
                    months.add(DateUtils.fillZero(i))
                }
            }
        } else {
            for (i in 1..12) {
                months.add(DateUtils.fillZero(i))
            }
        }

        // Adding the placeholder also moves the selection onto it.
        if (hasUnsetMonth) {
            months.add("未设置")
            selectedMonthIndex = months.size - 1
        }
    }

    /**
     * Fills years from minYear to maxYear and sets selectedYearIndex to the position of year. For
     * example, minYear + 3 lands at index 3. If year is outside the range, the index keeps its
     * previous value.
     */
    private fun updateYears(year: Int) {
        years.clear()

        var i = minYear

        if (minYear == maxYear) {
            years.add(Integer.toString(minYear))
            selectedYearIndex = 0
        } else if (minYear < maxYear) {
            if (minYear <= maxYear) {
                while (true) {
                    years.add(Integer.toString(i))
                    if (i == year) {
                        selectedYearIndex = i - minYear
                    }
                    if (i == maxYear) {
                        break
                    }
                    i++
                }
            }
        } else {
            // Descending range: entries count down from minYear, so the index is minYear - year.
            if (minYear >= maxYear) {
                while (true) {
                    years.add(Integer.toString(i))
                    if (i == year) {
                        selectedYearIndex = minYear - i
                    }
                    if (i == maxYear) {
                        break
                    }
                    i--
                }
            }
        }

        // The placeholder goes last and becomes the selection, which overrides the index found
        // above.
        if (hasUnsetYear) {
            years.add("未设置")
            selectedYearIndex = years.size - 1
        }
    }

    /**
     * Rebuilds days for the given year and month, adding the placeholder last while hasUnsetDay is
     * true.
     */
    private fun updateDays(year: Int, month: Int) {
        days.clear()

        // This compares the stored year index with maxYear itself; when they are equal, the list
        // holds only the placeholder.
        if (selectedYearIndex == maxYear) {
            days.add("未设置")
            return
        }
        // The day list runs up to the real length of this month, starting at minDay only in the
        // minimum year and month and ending at today in the maximum year and month.
        daysInMonth = DateUtils.calculateDaysInMonth(year, month)
        if (year == minYear && month == minMonth && year == maxYear && month == maxMonth) {
            if (minDay <= daysInMonth) {
                for (i in minDay..daysInMonth) {
                    days.add(DateUtils.fillZero(i))
                }
            }
        } else if (year == minYear && month == minMonth) {
            if (minDay <= daysInMonth) {
                for (i in minDay..daysInMonth) {
                    days.add(DateUtils.fillZero(i))
                }
            }
        } else if (year == maxYear && month == maxMonth) {
            if (1 <= daysInMonth) {
                // In the maximum year and month, the list stops at today's day of the month
                // instead of daysInMonth.
                for (i in 1..Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
                    days.add(DateUtils.fillZero(i))
                }
            }

        } else {
            if (1 <= daysInMonth) {
                for (i in 1..daysInMonth) {
                    days.add(DateUtils.fillZero(i))
                }
            }
        }

        // Moves the selection onto the placeholder, so callers that want to keep a day index must
        // set it again afterwards.
        if (hasUnsetDay) {
            days.add("未设置")
            selectedDayIndex = days.size - 1
        }
    }

    /**
     * Receives the epoch milliseconds parsed from the yyyy-MM-dd text, that text, and its three
     * parts.
     */
    interface OnDatePickerListeners {
        fun onDatePicked(ts : Long, time: String, yearText: String, monthText: String, dayText: String)
    }



}
