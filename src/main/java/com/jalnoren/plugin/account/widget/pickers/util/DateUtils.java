/*
 * Helpers for the date wheels: parse and pad two-digit numbers and count the days in a month.
 */
package com.jalnoren.plugin.account.widget.pickers.util;

import java.util.Calendar;

/**
 * 日期选择用到的数字与日期换算
 */
public class DateUtils {

    /** "05" -> 5；不是数字时为 0 */
    public static int trimZero(String text) {
        try {
            // trim lets padded text such as " 07 " parse to 7; null or non-numeric text throws
            // inside the try and yields 0.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** 5 -> "05" */
    public static String fillZero(int number) {
        // Pads only to two digits; 123 stays "123".
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    /** 某年某月（1-12）的天数 */
    public static int calculateDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time so only year and month decide the result, and month is
        // shifted to Calendar's zero-based months; February of a leap year gives 29.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
